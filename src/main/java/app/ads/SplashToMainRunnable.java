package app.ads;

import android.content.Intent;

import app.mellelin.writegreek.MainActivity;
import app.mellelin.writegreek.SplashActivity;

/**
 * Opens the main screen from the splash screen and finishes the splash so back does not return to
 * it.
 */
public class SplashToMainRunnable implements Runnable {
    public final SplashActivity.LoadLettersTask splashCountdown;

    public SplashToMainRunnable(SplashActivity.LoadLettersTask splashActivityCountdown) {
        this.splashCountdown = splashActivityCountdown;
    }

    @Override
    public void run() {
        splashCountdown.splashActivity.startActivity(new Intent(splashCountdown.splashActivity, MainActivity.class));
        // Finish current activity
        splashCountdown.splashActivity.finish();
    }
}
