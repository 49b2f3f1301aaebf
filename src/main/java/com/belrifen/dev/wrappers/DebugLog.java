package com.belrifen.dev.wrappers;

import android.content.Context;
import android.util.Log;

/**
 * android.util.Log, tagged with the class name of the context that logs.
 */
public class DebugLog {

    public static void w(Context context, String message) {
        Log.w(context.getClass().getSimpleName(), message);
    }

    public static void e(Context context, String message) {
        Log.e(context.getClass().getSimpleName(), message);
    }
}
