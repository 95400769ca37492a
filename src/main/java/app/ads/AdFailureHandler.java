/*
 * Ad-load failure callback: c logs the failure, ignores its error code and asks
 * activity.adLoader.b.z(). When that returns false, or throws a RemoteException, it clears the
 * activity's firstRun flag and publishes the activity's nativeAds list to dataObservable, so ads
 * loaded before the failure still reach observers.
 */
package app.ads;

import android.os.RemoteException;
import android.util.Log;

import app.mellelin.writegreek.MainActivity;

import d.b.b.b.f.a.gk;

@SuppressWarnings("WeakerAccess")
public class AdFailureHandler  extends d.b.b.b.a.c_2 {

    public final MainActivity activity;

    /**
     * Publishes the ads loaded so far once no other ad is still loading.
     */
    @Override
    public void c(int errorCode) {
        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                + " load another.");
        
        boolean loading;
        try {
            loading = activity.adLoader.b.z();
        } catch (RemoteException e) {
            gk.J2("Failed to check if ad is loading.", e);
            loading = false;
        }
        if (!loading) {
            activity.firstRun = false;
            MainActivity.ListObservable.publish(activity.dataObservable, activity.nativeAds);
        }
    }

    public AdFailureHandler(MainActivity activity) {
        this.activity = activity;
    }
}
