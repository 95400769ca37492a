package app.letter;

import android.app.Application;

import b.o.a_2;

/**
 * Keeps the letter screen's position across configuration changes.
 */
public class LetterViewModel extends a_2 {
    public int position;

    public LetterViewModel(Application application) {
        super(application);
    }
}
