package app.welrivia;

import android.app.Application;

import b.o.a_2;

/**
 * Holds which group entry is selected across configuration changes.
 */
public class WelriViaViewModel extends a_2 {

    public int selectedIndex;

    public WelriViaViewModel(Application application) {
        super(application);
    }
}
