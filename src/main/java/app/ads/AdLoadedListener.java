/*
 * Each delivered ad j is appended to activity.nativeAds and the running count is logged.
 * Publishing to dataObservable and clearing firstRun wait until activity.adLoader.b.z() returns
 * false.
 */
package app.ads;

import android.os.RemoteException;
import android.util.Log;

import app.mellelin.writegreek.MainActivity;

import d.b.b.b.a.t.j;
import d.b.b.b.f.a.gk;

public class AdLoadedListener implements j.a_2 {
    public final MainActivity activity;

    @Override
    public void a(j ad) {
        activity.nativeAds.add(ad);
        Log.d("admob", "number of ads loaded " + activity.nativeAds.size());
        // Check if the AdLoader has finished loading.
        boolean loading;
        try {
            loading = activity.adLoader.b.z();
        } catch (RemoteException e) {
            gk.J2("Failed to check if ad is loading.", e);
            // A RemoteException counts as false, so the ads gathered so far are published anyway.
            loading = false;
        }
        if (!loading) {
            activity.firstRun = false;
            MainActivity.ListObservable.publish(activity.dataObservable, activity.nativeAds);
        }
    }

    public AdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }
}
