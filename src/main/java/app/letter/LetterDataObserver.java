/*
 * Reacts to a loaded letter with its paths by storing it on the fragment and refreshing the
 * screen: the action bar title and up arrow, the drawing surface, the letter and pronunciation
 * labels, and finally a sound. A null value is ignored, so the previous letter stays in place.
 */
package app.letter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.data.dao.LetterWithPaths;
import app.mellelin.writegreek.R;
import app.mellelin.writegreek.ui.letter.LetterFragment;

public class LetterDataObserver implements Observer {
    public final LetterFragment fragment;

    public LetterDataObserver(LetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        LetterWithPaths data = (LetterWithPaths) object;
        if (data != null) {
            // currentLetter is set first because every later step reads the letter from it.
            fragment.currentLetter = data;

            // The prefix string is looked up by resource name at run time; if no string named
            // "hanzi" exists, getIdentifier returns 0 and getString throws
            // Resources.NotFoundException.
            String titlePrefix = fragment.getResources().getString(fragment.getResources().getIdentifier("hanzi", "string", fragment.getActivity().getPackageName()));

            ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setTitle(titlePrefix + " " + fragment.currentLetter.letter.letterText);
            ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = fragment.getResources().getDrawable(R.drawable.ic_arrow_back);
            // SRC_ATOP tints the arrow's visible pixels white and keeps its shape.
            upArrow.setColorFilter(fragment.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);

            fragment.whitePaper.setData(fragment.currentLetter);

            TextView titleText = fragment.titleText;
            if (titleText != null)
                titleText.setText(fragment.currentLetter.letter.letterText);

            TextView pronounceText = fragment.pronounceText;
            if (pronounceText != null)
                pronounceText.setText("/" + fragment.currentLetter.letter.pronounce + "/");

            // The sound plays last, after the views already show the new letter.
            LetterFragment.playSound(fragment);
        }
    }
}
