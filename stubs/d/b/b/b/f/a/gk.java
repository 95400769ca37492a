// Plain stand-in for the ads SDK: serves test ads, no network.
package d.b.b.b.f.a;

import android.util.Log;

public class gk {
    private static final String TAG = "Ads";

    public static void D2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void J2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void b3(String message) {
        Log.i(TAG, message);
    }
}
