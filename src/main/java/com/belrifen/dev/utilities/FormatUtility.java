package com.belrifen.dev.utilities;

import java.util.Locale;

public class FormatUtility {

    /**
     * Rounds to the given number of decimals, with a point: (5.7, 2) gives "5.70".
     */
    public static String getFormattedNumber(double number, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", number);
    }
}
