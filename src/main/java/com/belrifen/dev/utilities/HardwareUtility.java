/*
 * Reports whether the device has an active network that is connected.
 */
package com.belrifen.dev.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HardwareUtility {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // With no active network this is null, hence the check; a network still connecting also
        // counts as unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
