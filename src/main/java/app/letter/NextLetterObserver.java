/*
 * Receives the first letter of the next group. If one exists, it becomes the fragment's selection
 * and is reloaded; otherwise the class only logs, so the current letter stays on screen.
 */
package app.letter;

import android.util.Log;

import app.data.dao.LetterEntity;
import app.mellelin.writegreek.ui.letter.LetterFragment;

import androidx.lifecycle.Observer;

public class NextLetterObserver implements Observer {
    /**
     * Used only to reach the fragment that started the lookup.
     */
    public final LetterLookupObserver owner;

    public NextLetterObserver(LetterLookupObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object object) {
        LetterEntity next = (LetterEntity) object;

        if (next != null) {
            //switch to next letter
            LetterFragment fragment = owner.fragment;
            fragment.letterId = next.letterId;
            LetterFragment.loadLetter(fragment);
        }
        else {
            Log.d("letter", "not found next letter");
        }
    }
}
