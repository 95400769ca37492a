/*
 * Walks the app's navigation on a launched instance. It covers the lessons list and its letter
 * rows, and opening a lesson from a row or from one of its letters. It also covers opening a
 * letter and hearing it spoken, the toolbar button, up and the drawer on each screen, and the
 * generated argument classes rejecting bundles without their id. Each test starts from
 * Screens.launch and waits on the main looper after every click, since the screens fill from
 * database queries.
 */
package app.mellelin.writegreek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.dao.GroupWithLetters;
import app.data.dao.LetterEntity;
import app.letter.LetterFragmentArgs;
import app.mellelin.writegreek.ui.group.GroupFragment;
import app.mellelin.writegreek.ui.letter.LetterFragment;
import app.mellelin.writegreek.ui.welrivia.WelriViaFragment;
import app.welrivia.WelriViaFragmentArgs;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * pass only visible positions.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static WelriViaFragment openLesson(MainActivity main, int position) throws InterruptedException {
        Screens.waitFor(() -> main.findViewById(R.id.groups_rv) != null);
        Screens.row(main.findViewById(R.id.groups_rv), position).performClick();
        // Waits for displayItems as well as the screen type, since the fragment is shown before
        // its letters arrive.
        Screens.waitFor(() -> Screens.current(main) instanceof WelriViaFragment && ((WelriViaFragment) Screens.current(main)).displayItems.size() > 0);
        return (WelriViaFragment) Screens.current(main);
    }

    @Test
    public void launcherShowsEveryLessonWithItsLetters() throws Exception {
        MainActivity main = Screens.launch();
        GroupFragment lessons = (GroupFragment) Screens.current(main);
        List<String> seen = new ArrayList<>();
        // Ad items share the adapter, so only GroupWithLetters entries are collected.
        for (Object item : lessons.adapter.items) {
            if (item instanceof GroupWithLetters) {
                GroupWithLetters group = (GroupWithLetters) item;
                StringBuilder letters = new StringBuilder();
                for (LetterEntity letter : group.letters) {
                    letters.append(letter.letterText);
                }
                seen.add(group.group.groupId + ":" + letters);
            }
        }
        // Six lessons of four letters each, in alphabet order, with ids 1 to 6.
        assertEquals(List.of("1:ΑΒΓΔ", "2:ΕΖΗΘ", "3:ΙΚΛΜ", "4:ΝΞΟΠ", "5:ΡΣΤΥ", "6:ΦΧΨΩ"), seen);
        RecyclerView list = main.findViewById(R.id.groups_rv);
        assertEquals("Lesson 1", text(list, 0, R.id.group_title));
        RecyclerView row = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.group_row_letters_rv);
        // The letter text starts with U+200E, the left-to-right mark, before the capital.
        assertEquals("\u200eΖ", text(row, 1, R.id.letter_string));
        assertEquals("zeta", text(row, 1, R.id.pronounce_string));
    }

    @Test
    public void lessonRowOrItsLetterOpensTheLesson() throws Exception {
        MainActivity main = Screens.launch();
        WelriViaFragment lesson = openLesson(main, 1);
        // Row position 1 is the second lesson, whose groupId is 2.
        assertEquals(2, lesson.groupId);
        assertEquals("Lesson 2", main.getSupportActionBar().getTitle().toString());
        // The lesson grid lays letters out two per row.
        assertEquals(2, ((GridLayoutManager) lesson.lettersView.getLayoutManager()).getSpanCount());
        assertEquals("/epsilon/", text(lesson.lettersView, 0, R.id.pronounce_tv));

        main.onBackPressed();
        Screens.waitFor(() -> Screens.current(main) instanceof GroupFragment && ((RecyclerView) main.findViewById(R.id.groups_rv)).getChildCount() > 0);
        RecyclerView row = ((RecyclerView) main.findViewById(R.id.groups_rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_row_letters_rv);
        // Clicking the third letter of the first lesson row opens that lesson, not the letter
        // screen.
        row.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.waitFor(() -> Screens.current(main) instanceof WelriViaFragment);
        assertEquals(1, ((WelriViaFragment) Screens.current(main)).groupId);
    }

    @Test
    public void lessonLetterOpensTheLetterScreenAndSpeaksIt() throws Exception {
        MainActivity main = Screens.launch();
        WelriViaFragment lesson = openLesson(main, 1);
        // The adapter position is looked up by object because ads sit between letters;
        // letters.get(2) of lesson 2 is Η.
        int position = lesson.adapter.items.indexOf(lesson.letters.get(2));
        lesson.lettersView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.waitFor(() -> Screens.current(main) instanceof LetterFragment && ((LetterFragment) Screens.current(main)).currentLetter != null);
        LetterFragment letter = (LetterFragment) Screens.current(main);
        assertEquals("Letter Η", main.getSupportActionBar().getTitle().toString());
        assertEquals("Η", letter.titleText.getText().toString());
        assertEquals("/eta/", letter.pronounceText.getText().toString());
        // Robolectric's shadow records the last text and queue mode passed to speak.
        ShadowTextToSpeech speech = shadowOf(letter.textToSpeech);
        assertEquals("Η", speech.getLastSpokenText());
        assertEquals(TextToSpeech.QUEUE_FLUSH, speech.getQueueMode());
    }

    @Test
    public void drawerToolbarButtonAndUp() throws Exception {
        MainActivity main = Screens.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);

        // on the lessons screen the toolbar button and up both open the drawer
        Screens.navigationButton(toolbar).performClick();
        // Frames are drawn so the drawer's animation runs until it is open.
        Screens.frames(main, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Passing false closes the drawer at once, so the next step starts with it shut.
        drawer.closeDrawer(Gravity.START, false);
        // On the lessons screen, up is handled by opening the drawer and returns true.
        assertTrue(main.onSupportNavigateUp());
        Screens.frames(main, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        drawer.closeDrawer(Gravity.START, false);

        // elsewhere they go back
        openLesson(main, 0);
        // From a lesson, up goes back to the lessons list and leaves the drawer shut.
        main.onSupportNavigateUp();
        Screens.waitFor(() -> Screens.current(main) instanceof GroupFragment);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        openLesson(main, 0);
        Screens.navigationButton(toolbar).performClick();
        Screens.waitFor(() -> Screens.current(main) instanceof GroupFragment);

        // the drawer's item navigates to the lessons and closes the drawer
        openLesson(main, 1);
        drawer.openDrawer(Gravity.START, false);
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Triggers the drawer's lessons item as a tap on it would.
        navigation.getMenu().performIdentifierAction(R.id.nav_group, 0);
        Screens.waitFor(() -> Screens.current(main) instanceof GroupFragment);
        Screens.frames(main, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void argumentsWithoutTheirIdAreRejected() {
        Bundle bundle = new Bundle();
        bundle.putInt("letter_id", 7);
        // LetterFragmentArgs reads the letter_id key.
        assertEquals(7, LetterFragmentArgs.fromBundle(bundle).getLetterId());
        assertThrows(IllegalArgumentException.class, () -> LetterFragmentArgs.fromBundle(new Bundle()));
        // A bundle holding only letter_id lacks the lesson arguments' own id and is rejected.
        assertThrows(IllegalArgumentException.class, () -> WelriViaFragmentArgs.fromBundle(bundle));
    }
}
