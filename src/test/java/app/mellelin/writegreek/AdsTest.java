/*
 * Exercises the native ads on a launched app: where they sit in the lessons list and in a lesson's
 * letter grid, how published ads are shortened or hidden, what the failure handler publishes, and
 * when an interstitial follows a back step from a letter. Ads reach the screens through
 * MainActivity.dataObservable. The helpers reach a lesson or letter by clicking rows, then wait on
 * the main looper until the screen is filled.
 */
package app.mellelin.writegreek;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdFailureHandler;
import app.data.dao.LetterEntity;
import app.mellelin.writegreek.ui.group.GroupFragment;
import app.mellelin.writegreek.ui.letter.LetterFragment;
import app.mellelin.writegreek.ui.welrivia.WelriViaFragment;

import d.b.b.b.a.t.j;
import d.b.b.b.f.a.n2;
import d.b.b.b.f.a.o4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Native ads in the lessons list and letter grid, the failure path, and the interstitial on back. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * Clicks lesson row 0 and waits for six grid items, which in this lesson are four letters and
     * two ads.
     */
    static WelriViaFragment openLesson(MainActivity main) throws InterruptedException {
        Screens.row(main.findViewById(R.id.groups_rv), 0).performClick();
        Screens.waitFor(() -> Screens.current(main) instanceof WelriViaFragment);
        WelriViaFragment w = (WelriViaFragment) Screens.current(main);
        Screens.waitFor(() -> w.adapter.items.size() == 6);
        return w;
    }

    static void openLetter(MainActivity main) throws InterruptedException {
        Screens.waitFor(() -> Screens.current(main) instanceof WelriViaFragment);
        WelriViaFragment w = (WelriViaFragment) Screens.current(main);
        Screens.waitFor(() -> w.adapter.items.size() == 6);
        // When position 0 does not hold a letter, position 2 is opened instead.
        int pos = w.adapter.items.get(0) instanceof LetterEntity ? 0 : 2;
        Screens.row(main.findViewById(R.id.group_letters_rv), pos).performClick();
        Screens.waitFor(() -> Screens.current(main) instanceof LetterFragment
                && ((LetterFragment) Screens.current(main)).currentLetter != null);
    }

    @Test
    public void lessonsAndLetterGridHoldTheTestAds() throws Exception {
        MainActivity main = Screens.launch();
        GroupFragment g = (GroupFragment) Screens.current(main);
        // Six lessons plus two ads make eight items; the asserts below place the ads at positions
        // 2 and 6.
        Screens.waitFor(() -> g.adapter.items.size() == 8);
        assertEquals(2, main.nativeAds.size());
        assertSame(main.nativeAds.get(0), g.adapter.items.get(2));
        assertSame(main.nativeAds.get(1), g.adapter.items.get(6));
        View ad = Screens.row(g.groupsView, 2);
        assertEquals("Test ad 1", text(ad, R.id.ad_headline).getText().toString());
        assertEquals("This is a test ad from the stand-in", text(ad, R.id.ad_body).getText().toString());
        assertEquals("Test advertiser", text(ad, R.id.ad_advertiser).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_advertiser).getVisibility());
        // With an icon shown the icon view's alpha is expected at 0.8; the bare ad in the next
        // test gets 0.5.
        assertEquals(0.8f, ad.findViewById(R.id.ad_icon).getAlpha(), 0);

        WelriViaFragment w = openLesson(main);
        List<Object> ads = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (w.adapter.items.get(i) instanceof j) {
                ads.add(w.adapter.items.get(i));
                // Ads may only sit at odd grid positions, so with six items they can fall on 1, 3
                // or 5.
                assertEquals(1, i % 2);
            } else {
                assertTrue(w.adapter.items.get(i) instanceof LetterEntity);
            }
        }
        assertTrue(ads.containsAll(main.nativeAds) && ads.size() == 2);
        assertTrue(text(Screens.row(w.lettersView, 1), R.id.ad_headline).getText().toString().startsWith("Test ad "));

        main.onBackPressed(); // the lessons list again: only its new view hears of ads
        Screens.waitFor(() -> Screens.current(main) instanceof GroupFragment && Screens.current(main).getView() != null);
        // Exactly one observer shows that leaving the lesson and rebuilding the lessons view left
        // no earlier observers registered.
        assertEquals(1, main.dataObservable.countObservers());
    }

    @Test
    public void publishedAdsAreCutOrHidden() throws Exception {
        MainActivity main = Screens.launch();
        GroupFragment g = (GroupFragment) Screens.current(main);
        Screens.waitFor(() -> g.adapter.items.size() == 8);
        // The sizes exceed the limits: a 100-character headline and a 90-character body are cut to
        // 80 characters plus "..", and a 40-character advertiser to 30 plus "..".
        String h = "h".repeat(100), b = "b".repeat(90), adv = "a".repeat(40);
        o4 full = new o4(h, b, adv, new n2(new ColorDrawable(0xFF00FF00)));
        // With no advertiser and no icon, the advertiser view turns INVISIBLE, keeping its space,
        // and the icon alpha drops to 0.5.
        o4 bare = new o4("Short", "Body", null, null);
        List<j> mine = Arrays.asList(full, bare);
        // Publishing replaces the ads in the list in order, so full lands at position 2 and bare
        // at 6.
        MainActivity.ListObservable.publish(main.dataObservable, mine);
        View a = Screens.row(g.groupsView, 2);
        assertEquals(h.substring(0, 80) + "..", text(a, R.id.ad_headline).getText().toString());
        assertEquals(b.substring(0, 80) + "..", text(a, R.id.ad_body).getText().toString());
        assertEquals(adv.substring(0, 30) + "..", text(a, R.id.ad_advertiser).getText().toString());
        assertEquals(0.8f, a.findViewById(R.id.ad_icon).getAlpha(), 0);
        View n = Screens.row(g.groupsView, 6);
        assertEquals("Short", text(n, R.id.ad_headline).getText().toString());
        assertEquals(View.INVISIBLE, n.findViewById(R.id.ad_advertiser).getVisibility());
        assertEquals(0.5f, n.findViewById(R.id.ad_icon).getAlpha(), 0);

        WelriViaFragment w = openLesson(main);
        // The lesson grid is already open and must take the newly published list too, not only the
        // lessons list.
        MainActivity.ListObservable.publish(main.dataObservable, mine);
        Screens.waitFor(() -> w.adapter.items.contains(full) && w.adapter.items.contains(bare));
        View wa = Screens.row(w.lettersView, w.adapter.items.indexOf(full));
        assertEquals(h.substring(0, 80) + "..", text(wa, R.id.ad_headline).getText().toString());
        assertEquals(adv.substring(0, 30) + "..", text(wa, R.id.ad_advertiser).getText().toString());
        View wn = Screens.row(w.lettersView, w.adapter.items.indexOf(bare));
        assertEquals(View.INVISIBLE, wn.findViewById(R.id.ad_advertiser).getVisibility());
    }

    @Test
    public void failureHandlerPublishesLoadedAdsOnceNothingLoads() throws Exception {
        MainActivity main = Screens.launch();
        List<Object> got = new ArrayList<>();
        main.dataObservable.addObserver((o, arg) -> got.add(arg));
        AdFailureHandler fail = new AdFailureHandler(main);
        // After this k6 call, the first failure report with 3 publishes nothing and leaves
        // firstRun set, while nativeAds later fills to three entries.
        main.adLoader.b.k6(null, 1);
        main.firstRun = true;
        fail.c(3);
        assertTrue(got.isEmpty());
        assertTrue(main.firstRun);
        Screens.waitFor(() -> main.nativeAds.size() == 3);
        got.clear();
        main.firstRun = true;
        // With three ads held, the report publishes the nativeAds list itself once and clears
        // firstRun, and the lessons screen holds that same list object.
        fail.c(3);
        assertEquals(1, got.size());
        assertSame(main.nativeAds, got.get(0));
        assertFalse(main.firstRun);
        GroupFragment g = (GroupFragment) Screens.current(main);
        assertSame(main.nativeAds, g.ads);
    }

    @Test
    public void interstitialOnEverySecondBackFromALetter() throws Exception {
        MainActivity main = Screens.launch();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        openLesson(main);
        // The same checks run for the hardware back and for the toolbar's navigation button.
        Runnable[] backs = {main::onBackPressed, () -> Screens.navigationButton(toolbar).performClick()};
        for (Runnable back : backs) {
            // Each round starts only once interstitialAd.a() returns true.
            Screens.waitFor(main.interstitialAd::a);
            openLetter(main);
            back.run();
            // The first back from a letter keeps a() true; the second one below turns it false.
            assertTrue(main.interstitialAd.a());
            Screens.waitFor(() -> Screens.current(main) instanceof WelriViaFragment);

            openLetter(main);
            back.run();
            assertFalse(main.interstitialAd.a());
            back.run(); // a second quick press does not go back twice
            // The back step is delayed: the screen is still on the letter after 900 ms and back on
            // the lesson after a further 200 ms, and a() is true again.
            Screens.idle(900);
            assertTrue(Screens.current(main) instanceof LetterFragment);
            Screens.idle(200);
            assertTrue(Screens.current(main) instanceof WelriViaFragment);
            assertTrue(main.interstitialAd.a());
        }
        openLetter(main);
        main.onBackPressed();
        Screens.waitFor(() -> Screens.current(main) instanceof WelriViaFragment && main.interstitialAd.a());
        openLetter(main);
        main.onBackPressed();
        Screens.mainController.pause().stop(); // the interstitial covers the screen past the second
        Screens.idle(1100);
        // After the activity is restarted and resumed, the delayed back step still completes.
        Screens.mainController.restart().resume().postResume();
        Screens.waitFor(() -> Screens.current(main) instanceof WelriViaFragment);
    }
}
