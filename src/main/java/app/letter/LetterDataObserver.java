package app.letter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.data.dao.LetterWithPaths;
import app.mellelin.writegreek.R;
import app.mellelin.writegreek.ui.letter.LetterFragment;

import b.a.k.h_2;
import b.o.p;

/**
 * Applies a loaded letter to the screen: toolbar title and back arrow, drawing view, labels and
 * sound.
 */
public class LetterDataObserver implements p {
    public final LetterFragment fragment;

    public LetterDataObserver(LetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object object) {
        LetterWithPaths data = (LetterWithPaths) object;
        // Null data leaves the screen unchanged.
        if (data != null) {
            fragment.currentLetter = data;

            // The title prefix comes from the string resource named "hanzi", looked up by name at
            // runtime.
            String chinese = fragment.s().getString(fragment.s().getIdentifier("hanzi", "string", fragment.e().getPackageName()));

            ((h_2) fragment.e()).o().q(chinese + " " + fragment.currentLetter.letter.letterText);
            ((h_2) fragment.e()).o().m(true);
            Drawable upArrow = fragment.s().getDrawable(R.drawable.ic_arrow_back);
            // The back arrow is tinted white with SRC_ATOP, which keeps its shape and replaces its
            // colour.
            upArrow.setColorFilter(fragment.s().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            ((h_2) fragment.e()).o().o(upArrow);

            fragment.whitePaper.setData(fragment.currentLetter);

            TextView titleText = fragment.titleText;
            // Labels may be null, for example with a different layout, so each one is checked
            // before use.
            if (titleText != null)
                titleText.setText(fragment.currentLetter.letter.letterText);

            TextView pronounceText = fragment.pronounceText;
            if (pronounceText != null)
                pronounceText.setText("/" + fragment.currentLetter.letter.pronounce + "/");

            // Sound plays only after the new letter is stored in currentLetter.
            LetterFragment.playSound(fragment);
        }
    }
}
