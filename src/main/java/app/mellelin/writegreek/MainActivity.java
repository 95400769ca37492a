package app.mellelin.writegreek;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdFailureHandler;
import app.ads.AdLoadedListener;
import app.mellelin.writegreek.ui.group.GroupFragment;
import app.mellelin.writegreek.ui.letter.LetterFragment;

import b.a.k.a_2;
import b.a.k.h_2;
import b.a.k.s;
import b.a.k.v;
import b.l.a.e_2;
import b.r.g_2;
import b.r.h_2$a;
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
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

public class MainActivity extends h_2 {
    public ListObservable dataObservable;
    public k interstitialAd;
    public d_2 adLoader;
    public List<j> nativeAds = new ArrayList<>();
    public boolean firstRun = true;
    public int backPressCount = 0;

    @Override
    public void onBackPressed() {
        Log.d("main activity","back pressed");
        // Takes the first fragment of the nav host's child fragment list as the current screen;
        // throws if that list is empty.
        e_2 frag = (e_2) ((b.l.a.k) i()).s.i().c().get(0);
        if(frag instanceof LetterFragment) {
            Log.d("main", "back from letter");
            backPressCount++;
            // An interstitial is shown on every second back press from a letter screen, and only
            // if one has finished loading; the counter keeps growing while no ad is ready.
            if (backPressCount % 2 == 0 && interstitialAd.a()) {
                Log.d("main activity","show inters ads");
                interstitialAd.f();
                backPressCount = 0;
                // The real back navigation is delayed one second so the interstitial can open
                // first; returning here stops an immediate second back action.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.super.onBackPressed();
                    }
                },1000);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // use the toolbar as the support action bar
        b.a.k.k delegate = (b.a.k.k) n();
        // Installs the toolbar as the action bar. A window-decor action bar already in place is an
        // error, because two action bars cannot coexist.
        if (delegate.f instanceof Activity) {
            delegate.x();
            a_2 actionBar = delegate.i;
            if (actionBar instanceof v) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.j_2 = null;
            if (actionBar != null) {
                actionBar.h();
            }
            Window window;
            Window.Callback callback;
            if (toolbar != null) {
                s toolbarActionBar = new s(toolbar, ((Activity) delegate.f).getTitle(), delegate.g);
                delegate.i = toolbarActionBar;
                window = delegate.e;
                callback = toolbarActionBar.c;
            } else {
                delegate.i = null;
                window = delegate.e;
                callback = delegate.g;
            }
            // The window callback must go through the toolbar action bar so menu events reach it;
            // without a toolbar the delegate's own callback is restored.
            window.setCallback(callback);
            delegate.e();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        b.r.e_2 navController = a.a.a.a.a_2.u(this, R.id.nav_host_fragment);
        // The start destination of the graph is the only top level destination.
        g_2 startDestination = navController.e();
        Set<Integer> topLevelIds = new HashSet<>();
        // Nested graphs are unwrapped until a plain destination is reached, because the top-level
        // id must be a real screen rather than a graph id.
        while (startDestination instanceof b.r.h_2) {
            b.r.h_2 graph = (b.r.h_2) startDestination;
            startDestination = graph.t(graph.n);
        }
        topLevelIds.add(startDestination.f);
        appBarConfiguration = new b.r.s.c_2(topLevelIds,
                drawer, null, null);
        navController.a(new b.r.s.b_2(this, appBarConfiguration));
        navigationView.setNavigationItemSelectedListener(new b.r.s.d_2(navController, navigationView));
        WeakReference<NavigationView> navigationViewRef = new WeakReference<>(navigationView);
        navController.a(new b.r.s.e_2(navigationViewRef, navController));
        // Replaces the listener set just above. The drawer always closes after a selection, and a
        // missing start-gravity drawer throws.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.a_2() {
                    @Override
                    public boolean a(MenuItem item) {
                        a.a.a.a.a_2.W(item, navController);
                        View drawerView = drawer.d(Gravity.START);
                        if (drawerView == null) {
                            throw new IllegalArgumentException("No drawer view found with gravity "
                                    + DrawerLayout.i(Gravity.START));
                        }
                        drawer.b(drawerView, true);
                        return true;
                    }
                });
        // Mirrors onBackPressed for the toolbar's navigation button, but opens the drawer on the
        // group screen instead of going back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("letter", "click toolbar");
                e_2 frag = (e_2) ((b.l.a.k) i()).s.i().c().get(0);
                if(frag instanceof LetterFragment) {
                    Log.d("main", "back from letter");
                    backPressCount++;
                    if (backPressCount % 2 == 0 && interstitialAd.a()) {
                        Log.d("main activity","show inters ads");
                        interstitialAd.f();
                        backPressCount = 0;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.super.onBackPressed();
                            }
                        },1000);
                    } else {
                        MainActivity.super.onBackPressed();
                    }
                } else if(frag instanceof GroupFragment){
                    drawer.n(Gravity.START);
                } else {
                    MainActivity.super.onBackPressed();
                }
            }
        });

        d.b.b.b.a.w.c_2 initListener = new d.b.b.b.a.w.c_2() {};
        xj2 adsSettings = xj2.c();
        // The ads SDK is initialised at most once per process; the flag is checked and set under
        // the settings lock.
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
                    // A request configuration is pushed only when at least one of its two fields
                    // differs from -1.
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
                    // When the init feature flag is off, completion is reported asynchronously
                    // through the main-thread handler instead of from the service.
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
        // The native ad loader is built with listeners for loaded ads and failures; each
        // registration failure is logged and skipped.
        wh2 adLoaderService = (wh2) new fh2(adClientFactory, this, adUnitId, adapterCreator).b(this, false);
        AdLoadedListener adLoadedListener = new AdLoadedListener(this);
        try {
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
            builtLoader = null;
        }
        adLoader = builtLoader;
        d.b.b.b.a.e_2 adRequest = new d.b.b.b.a.e_2.a_2().a();
        qj2 requestParcel = adRequest.a;
        try {
            // Dereferences adLoader, which is null when building it failed above. The request asks
            // for two native ads.
            adLoader.b.k6(tg2.a(adLoader.a, requestParcel), 2);
        } catch (RemoteException e) {
            gk.D2("Failed to load ads.", e);
        }

        interstitialAd = new k(this);
        interstitialAd.d(getString(R.string.ad_inter_unit_id));
        interstitialAd.b(new d.b.b.b.a.e_2.a_2().a());
        // Reloads the interstitial each time one is closed, so the next one is ready for a later
        // back press.
        interstitialAd.c(new d.b.b.b.a.c_2() {
            @Override
            public void b() {
                interstitialAd.b(new d.b.b.b.a.e_2.a_2().a());
            }
        });
    }

    @Override
    public boolean q() {
        b.r.e_2 navController = a.a.a.a.a_2.u(this, R.id.nav_host_fragment);
        b.r.s.c_2 config = appBarConfiguration;
        DrawerLayout drawer = config.b;
        g_2 current = navController.d();
        Set<Integer> topLevelIds = config.a;
        boolean handled;
        // On a top-level destination with a drawer, the up action opens the drawer instead of
        // navigating.
        if (drawer != null && current != null && a.a.a.a.a_2.Q(current, topLevelIds)) {
            // at a top level destination the drawer is opened instead of navigating up
            drawer.n(Gravity.START);
            handled = true;
        } else {
            int destinationCount = 0;
            for (b.r.d_2 entry : navController.h) {
                if (!(entry.a instanceof b.r.h_2)) {
                    destinationCount++;
                }
            }
            boolean navigatedUp = false;
            // With a single non-graph destination on the back stack, going up rebuilds the task at
            // the parent destination, because popping would leave nothing on screen.
            if (destinationCount == 1) {
                // only one destination on the back stack: restart the task at the parent destination
                g_2 destination = navController.d();
                int destinationId;
                b.r.h_2 parent;
                do {
                    destinationId = destination.f;
                    parent = destination.e;
                    destination = parent;
                } while (parent != null && parent.n == destinationId);
                if (parent != null) {
                    Context context = navController.a;
                    Intent intent;
                    if (context instanceof Activity) {
                        intent = new Intent(context, context.getClass());
                    } else {
                        intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    b.r.h_2 graph = navController.e();
                    int parentId = destination.f;
                    if (graph != null) {
                        // Breadth-first search of the graph for the parent id, so a nested
                        // destination can still be found; an unknown id throws.
                        ArrayDeque<g_2> deque = new ArrayDeque<>();
                        deque.add(graph);
                        g_2 found = null;
                        while (!deque.isEmpty() && found == null) {
                            g_2 node = deque.poll();
                            if (node.f == parentId) {
                                found = node;
                                continue;
                            }
                            if (node instanceof b.r.h_2) {
                                h_2$a children = new h_2$a((b.r.h_2) node);
                                while (children.hasNext()) {
                                    deque.add((g_2) children.next());
                                }
                            }
                        }
                        if (found == null) {
                            String name = g_2.k(context, parentId);
                            throw new IllegalArgumentException("navigation destination " + name
                                    + " is unknown to this NavController");
                        }
                        intent.putExtra("android-support-nav:controller:deepLinkIds", found.g());
                    }
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        if (graph == null) {
                            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                        }
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    b.h.d.k taskStack = new b.h.d.k(context);
                    taskStack.c(new Intent(intent));
                    // Every intent in the synthetic task stack carries the original deep-link
                    // intent.
                    for (int i = 0; i < taskStack.d.size(); i++) {
                        taskStack.d.get(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                    }
                    taskStack.i();
                    Activity activity = navController.b_4;
                    if (activity != null) {
                        activity.finish();
                    }
                    navigatedUp = true;
                }
            } else if (!navController.h.isEmpty() && navController.h(navController.d().f, true) && navController.b()) {
                navigatedUp = true;
            }
            if (navigatedUp) {
                handled = true;
            } else {
                b.r.s.c_2.b_2 fallback = config.c;
                // If neither path navigates, the configuration's fallback handler decides, and
                // with no fallback the event is passed to the superclass.
                handled = fallback != null ? fallback.a() : false;
            }
        }
        return handled || super.q();
    }

    public b.r.s.c_2 appBarConfiguration;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public class ListObservable extends Observable implements Serializable {
        /**
         * Observers receive the original list; the copy made first is not used.
         */
        public static void publish(ListObservable observable, List<j> notifiedList) {
            ArrayList<j> tmp = new ArrayList<>(notifiedList);
            observable.setChanged();
            observable.notifyObservers(notifiedList);
        }
    }
}
