/*
 * Writes error messages to the Android log under one fixed tag.
 */
package unnamed;

import android.util.Log;

public final class Logger {
    private static final String TAG = "unnamed";

    public static void error(final String message) {
        Log.e(TAG, message);
    }
}
