/*
 * Hosts the navigation drawer and toolbar, sets up the mobile ads SDK once per process, starts a
 * native ad load and keeps an interstitial ad that may be shown on every second back from a letter
 * screen. The system back button and the toolbar's navigation icon run the same counting logic.
 * When the interstitial is shown, backPending blocks further backs and pendingBack makes the real
 * back one second later, or in onResume if the fragment state was saved in the meantime.
 * ListObservable lets code publish a List<j> to its observers.
 */
package app.mellelin.writegreek;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.ads.AdFailureHandler;
import app.ads.AdLoadedListener;
import app.mellelin.writegreek.ui.group.GroupFragment;
import app.mellelin.writegreek.ui.letter.LetterFragment;

import b.v.u;

import com.google.android.material.navigation.NavigationView;

import d.b.b.b.a.d_2;
import d.b.b.b.a.k;
import d.b.b.b.a.o;
import d.b.b.b.a.t.j;
import d.b.b.b.f.a.ch2;
import d.b.b.b.f.a.fh2;
import d.b.b.b.f.a.gk;
import d.b.b.b.f.a.i_2;
import d.b.b.b.f.a.kg2;
import d.b.b.b.f.a.lh2;
import d.b.b.b.f.a.oi2;
import d.b.b.b.f.a.pa;
import d.b.b.b.f.a.qj2;
import d.b.b.b.f.a.tg2;
import d.b.b.b.f.a.tk2;
import d.b.b.b.f.a.ua;
import d.b.b.b.f.a.wh2;
import d.b.b.b.f.a.wj2;
import d.b.b.b.f.a.xj2;
import d.b.b.b.f.a.yj2;
import d.b.b.b.f.a.ym;
import d.b.b.b.f.a.z4;
import d.b.b.b.f.a.zj2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class MainActivity extends AppCompatActivity {
    public ListObservable dataObservable;
    public k interstitialAd;
    public d_2 adLoader;
    public List<j> nativeAds = new ArrayList<>();
    public boolean firstRun = true;
    /**
     * Counts backs from a letter screen since the last interstitial was shown; it is reset to 0
     * when one is shown.
     */
    public int backPressCount = 0;
    /**
     * True from showing the interstitial until pendingBack performs the delayed back; while it is
     * set, both back paths ignore presses.
     */
    public boolean backPending = false;

    @Override
    public void onBackPressed() {
        Log.d("main activity","back pressed");
        // A back already waits for the interstitial; a second quick press is not a second back.
        if (backPending) {
            return;
        }
        // The first child of the primary navigation fragment is taken as the current screen, so
        // the nav host must be primary and hold at least one child.
        Fragment frag = getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        if(frag instanceof LetterFragment) {
            Log.d("main", "back from letter");
            backPressCount++;
            // The count runs 1, 2, 3 and so on, and the ad is tried on even counts only when
            // interstitialAd.a() is true; if it is false on the 2nd press, the count goes on to 3,
            // so the next chance is the 4th.
            if (backPressCount % 2 == 0 && interstitialAd.a()) {
                Log.d("main activity","show inters ads");
                interstitialAd.f();
                backPressCount = 0;
                backPending = true;
                // The back waits 1000 ms and goes through pendingBack, so the ad comes up first;
                // if the state is saved by then, onResume completes it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pendingBack();
                    }
                },1000);
                return;
            }
        }
        // Other screens, odd counts and an interstitial that is not ready all go back at once.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // use the toolbar as the support action bar
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The start destination of the graph is the only top level destination.
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph())
                .setOpenableLayout(drawer)
                .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Set after setupWithNavController, so it replaces that listener; navigation still
        // happens, and the drawer is closed as well.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        NavigationUI.onNavDestinationSelected(item, navController);
                        drawer.closeDrawer(Gravity.START);
                        return true;
                    }
                });
        // On a letter screen the navigation icon runs the same every-second-back logic as
        // onBackPressed, on a group screen it opens the drawer, and elsewhere it goes back.
        // MainActivity.super is called so that onBackPressed's own count is not raised a second
        // time.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("letter", "click toolbar");
                if (backPending) {
                    return;
                }
                Fragment frag = getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
                if(frag instanceof LetterFragment) {
                    Log.d("main", "back from letter");
                    backPressCount++;
                    if (backPressCount % 2 == 0 && interstitialAd.a()) {
                        Log.d("main activity","show inters ads");
                        interstitialAd.f();
                        backPressCount = 0;
                        backPending = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pendingBack();
                            }
                        },1000);
                    } else {
                        MainActivity.super.onBackPressed();
                    }
                } else if(frag instanceof GroupFragment){
                    drawer.openDrawer(Gravity.START);
                } else {
                    MainActivity.super.onBackPressed();
                }
            }
        });

        // Empty listener, given both to the settings manager and to the fallback post below.
        d.b.b.b.a.w.c_2 initListener = new d.b.b.b.a.w.c_2() {};
        xj2 adsSettings = xj2.c();
        // The c flag is set inside this block, so once setup gets that far, later activity
        // creations skip it.
        synchronized (adsSettings.a) {
            if (!adsSettings.c) {
                try {
                    if (pa.b == null) {
                        pa.b = new pa();
                    }
                    pa.b.b(this, null);
                    adsSettings.b(this);
                    adsSettings.c = true;
                    adsSettings.b_4.T1(adsSettings.new a_2(initListener, null));
                    adsSettings.b_4.d2(new ua());
                    adsSettings.b_4.I0();
                    oi2 settingsService = adsSettings.b_4;
                    wj2 initRunnable = new wj2(adsSettings, this);
                    settingsService.k7(null, new d.b.b.b.d.b_2<>(initRunnable));
                    // The request configuration is sent only when its a or b value differs from
                    // -1.
                    if (adsSettings.e.a != -1 || adsSettings.e.b != -1) {
                        o requestConfiguration = adsSettings.e;
                        try {
                            adsSettings.b_4.R6(new tk2(requestConfiguration));
                        } catch (RemoteException e) {
                            gk.D2("Unable to set request configuration parcel.", e);
                        }
                    }
                    d.b.b.b.f.a.s.a(this);
                    i_2<Boolean> flag = d.b.b.b.f.a.s.v2;
                    // When flag v2 is off and a() does not end in "0", the SDK logs that
                    // initialization is unavailable, stores a yj2 in f and posts the listener
                    // through zj2 instead.
                    if (!lh2.j.f.a(flag).booleanValue() && !adsSettings.a().endsWith("0")) {
                        gk.b3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.f = new yj2(adsSettings);
                        ym.b.post(new zj2(adsSettings, initListener));
                    }
                } catch (RemoteException e) {
                    gk.J2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        dataObservable = new ListObservable();

        String adUnitId = getString(R.string.ad_unit_id);
        u.j(this, "context cannot be null");
        ch2 adClientFactory = lh2.j.b;
        ua adapterCreator = new ua();
        // The native ad loader service for the ad_unit_id unit gets its listeners attached before
        // a2() builds the loader.
        wh2 adLoaderService = (wh2) new fh2(adClientFactory, this, adUnitId, adapterCreator).b(this, false);
        AdLoadedListener adLoadedListener = new AdLoadedListener(this);
        try {
            // A failure here is only logged; the loader is still built, without this listener.
            adLoaderService.n2(new z4(adLoadedListener));
        } catch (RemoteException e) {
            gk.J2("Failed to add google native ad listener", e);
        }
        AdFailureHandler adFailureHandler = new AdFailureHandler(this);
        try {
            adLoaderService.h6(new kg2(adFailureHandler));
        } catch (RemoteException e) {
            gk.J2("Failed to set AdListener.", e);
        }
        d_2 builtLoader;
        try {
            builtLoader = new d_2(this, adLoaderService.a2());
        } catch (RemoteException e) {
            gk.D2("Failed to build AdLoader.", e);
            // A null loader makes the load step below do nothing.
            builtLoader = null;
        }
        adLoader = builtLoader;
        d.b.b.b.a.e_2 adRequest = new d.b.b.b.a.e_2.a_2().a();
        qj2 requestParcel = adRequest.a;
        try {
            // Nothing is loaded when building the loader failed above. The request asks for two
            // native ads.
            if (adLoader != null) {
                adLoader.b.k6(tg2.a(adLoader.a, requestParcel), 2);
            }
        } catch (RemoteException e) {
            gk.D2("Failed to load ads.", e);
        }

        // The unit id is set before the first request, which starts loading at once so the ad can
        // be ready by the second back.
        interstitialAd = new k(this);
        interstitialAd.d(getString(R.string.ad_inter_unit_id));
        interstitialAd.b(new d.b.b.b.a.e_2.a_2().a());
        // The listener's b callback makes a new request, so interstitialAd.a() can become true
        // again for a later back.
        interstitialAd.c(new d.b.b.b.a.c_2() {
            @Override
            public void b() {
                interstitialAd.b(new d.b.b.b.a.e_2.a_2().a());
            }
        });
    }

    /**
     * Goes back once for the interstitial's delayed back; while the interstitial keeps this screen
     * stopped, the back waits for onResume.
     */
    public void pendingBack() {
        // While the state is saved the fragment manager does not allow the back, so the flag stays
        // set and onResume calls this again.
        if (backPending && !getSupportFragmentManager().isStateSaved()) {
            // Cleared before going back, so the timer and onResume together still give a single
            // back.
            backPending = false;
            // Calls the superclass directly, so the back is not counted again.
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a back the timer could not make while the activity was stopped; it does
        // nothing when none is pending.
        pendingBack();
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // NavigationUI opens the drawer at the top-level destination and otherwise pops one
        // destination; the superclass handles the case where it returns false.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * Set in onCreate and read by onSupportNavigateUp.
     */
    public AppBarConfiguration appBarConfiguration;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    /**
     * setChanged is protected in Observable, so publishing goes through this subclass's static
     * method.
     */
    public static class ListObservable extends Observable implements Serializable {
        /**
         * Observers receive the list itself, not a copy.
         */
        public static void publish(ListObservable observable, List<j> notifiedList) {
            // Without setChanged, notifyObservers delivers nothing to observers.
            observable.setChanged();
            observable.notifyObservers(notifiedList);
        }
    }
}
