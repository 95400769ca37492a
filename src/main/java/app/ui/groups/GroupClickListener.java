/*
 * Click listener set on each group row; it forwards the tap to the holder's openGroupLetters,
 * which does the navigation.
 */
package app.ui.groups;

import android.view.View;

public class GroupClickListener implements View.OnClickListener {

    public final GroupAdapter.GroupHolder holder;

    public GroupClickListener(GroupAdapter.GroupHolder holder) {
        this.holder = holder;
    }
        @Override
        public void onClick(View v) {
            holder.openGroupLetters();
            // Open Letters Fragment, passing GroupId
        }
    }
