/*
 * Shows one letter for tracing. The letter id comes from the fragment arguments, and the letter
 * with its paths is loaded only once WhitePaper reports through its notifier that it has been
 * measured. LetterDataObserver receives the loaded letter. When the paper reports "finish", the
 * DAO is asked for the letter after the current one, and LetterLookupObserver receives it. The
 * letterData field is shared with the static loadLetter, which detaches the previous query before
 * starting a new one; a TextToSpeech engine is set to Greek once ready and shut down in onDestroy.
 */
package app.mellelin.writegreek.ui.letter;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import app.data.dao.LetterPathDao;
import app.data.dao.LetterWithPaths;
import app.letter.LetterDataObserver;
import app.letter.LetterFragmentArgs;
import app.letter.LetterLookupObserver;
import app.letter.LetterViewModel;
import app.mellelin.writegreek.R;
import app.mellelin.writegreek.data.AppDatabase;
import app.mellelin.writegreek.ui.components.WhitePaper;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * The letter screen: the learner traces the letter on WhitePaper, and once every stroke is done
 * the next letter of the lesson (or the first of the next lesson) is loaded.
 */
public class LetterFragment extends Fragment {

    public LetterWithPaths currentLetter;
    public WhitePaper whitePaper;
    public TextView titleText;
    public TextView pronounceText;
    public int letterId;
    public LetterViewModel viewModel;
    public LiveData<LetterWithPaths> letterData;
    public TextToSpeech textToSpeech;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_letter, container, false);

        // fromBundle throws IllegalArgumentException when the arguments hold no letter_id.
        letterId = LetterFragmentArgs.fromBundle(getArguments()).getLetterId();
        viewModel = ViewModelProviders.of(this).get(LetterViewModel.class);

        whitePaper = view.findViewById(R.id.white_paper);
        titleText = view.findViewById(R.id.letter_text);
        pronounceText = view.findViewById(R.id.pronounce_text);

        // setLanguage runs only on a successful init, so on failure the engine keeps its default
        // language.
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(new Locale("el"));
                }
            }
        });

        // The letter is loaded once the paper knows its size, since its strokes are scaled to it;
        // "finish" moves on to the next letter.
        whitePaper.notifier.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // The letterData check lets only the first measurement start a load; later
                // "measured" notices do not query again.
                if ("measured".equals(arg) && letterData == null) {
                    loadLetter(LetterFragment.this);
                } else if ("finish".equals(arg)) {
                    // The cast is needed because LetterDao declares no queries; the instance
                    // returned must also implement LetterPathDao.
                    LetterPathDao letterDao = (LetterPathDao) AppDatabase.getInstance(getActivity()).letterDao();
                    // The lookup is keyed on both group and letter id. After the last letter of a
                    // lesson it yields the first of the next, for example letter 4 of lesson 1
                    // followed by letter 5 of lesson 2.
                    letterDao.getNextLetter(currentLetter.letter.groupId, currentLetter.letter.letterId)
                            .observe(LetterFragment.this, new LetterLookupObserver(LetterFragment.this));
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Loads the letter with the fragment's letterId; LetterDataObserver applies it to the screen.
     */
    public static void loadLetter(LetterFragment fragment) {
        // Without this the old query would keep delivering its letter and could overwrite the new
        // one.
        if (fragment.letterData != null) {
            fragment.letterData.removeObservers(fragment);
        }
        LetterPathDao letterDao = (LetterPathDao) AppDatabase.getInstance(fragment.getActivity()).letterDao();
        // Reads fragment.letterId, so that field must hold the wanted id before the call.
        fragment.letterData = letterDao.getLetterWithPaths(fragment.letterId);
        fragment.letterData.observe(fragment, new LetterDataObserver(fragment));
    }

    /**
     * Speaks the current letter.
     */
    public static void playSound(LetterFragment fragment) {
        // QUEUE_FLUSH drops any speech still queued, so only the latest request is heard;
        // currentLetter must already be set.
        fragment.textToSpeech.speak(fragment.currentLetter.letter.letterText, TextToSpeech.QUEUE_FLUSH, null, "letter");
    }
}
