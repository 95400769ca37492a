/*
 * Forwards a tap on a letter cell to the group row holding it, so a letter opens the same screen
 * as its row; the callback must be a GroupHolder.
 */
package app.ui.groups;

import android.view.View;

public class LetterClickListener implements View.OnClickListener {

    public final LetterAdapter.LetterHolder holder;

    public LetterClickListener(LetterAdapter.LetterHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        if (holder.adapter.callback != null)
            ((GroupAdapter.GroupHolder) holder.adapter.callback).openGroupLetters();
        // Open Letters Fragment, passing GroupId
    }
}
