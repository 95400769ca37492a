/*
 * Keeps an int position for a screen across configuration changes, starting at 0.
 */
package app.letter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class LetterViewModel extends AndroidViewModel {
    public int position;

    public LetterViewModel(Application application) {
        super(application);
    }
}
