/*
 * When run, it starts MainActivity from the SplashActivity held by the given LoadLettersTask and
 * then finishes that splash activity, so back navigation does not return to it.
 */
package app.ads;

import android.content.Intent;

import app.mellelin.writegreek.MainActivity;
import app.mellelin.writegreek.SplashActivity;

public class SplashToMainRunnable implements Runnable {
    public final SplashActivity.LoadLettersTask loadLettersTask;

    public SplashToMainRunnable(SplashActivity.LoadLettersTask loadLettersTask) {
        this.loadLettersTask = loadLettersTask;
    }

    @Override
    public void run() {
        loadLettersTask.splashActivity.startActivity(new Intent(loadLettersTask.splashActivity, MainActivity.class));
        // Finish current activity
        loadLettersTask.splashActivity.finish();
    }
}
