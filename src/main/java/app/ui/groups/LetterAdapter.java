/*
 * Fills one horizontal row of letter cells for a group, showing each LetterEntity's letter text
 * and pronunciation. GroupAdapter replaces the letters list and calls notifyDataSetChanged, and it
 * sets callback to the owning GroupHolder. A tap on a cell goes through LetterClickListener to
 * that callback.
 */
package app.ui.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.dao.LetterEntity;
import app.mellelin.writegreek.R;

import java.util.ArrayList;
import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case taps on letters do nothing. When set, LetterClickListener
     * requires it to be a GroupAdapter.GroupHolder.
     */
    public GroupCallback callback;
    public List<LetterEntity> letters;

    public LetterAdapter(Context context) {
        letters = new ArrayList<>();
    }

    public class LetterHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView letterView;
        public TextView pronounceView;
        /**
         * Kept so that a click listener built from the holder can reach the adapter's current
         * callback.
         */
        public final LetterAdapter adapter;


        public LetterHolder(View v) {
            super(v);
            letterView = v.findViewById(R.id.letter_string);
            pronounceView = v.findViewById(R.id.pronounce_string);
            rootView = v;
            adapter = LetterAdapter.this;
        }

    }

    /**
     * Declares no methods and serves only as the type of the callback field.
     */
    public interface GroupCallback {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_row_letter_viewholder, parent, false);
        LetterHolder holder = new LetterHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LetterHolder letterHolder = (LetterHolder) holder;
        LetterEntity item = letters.get(position);
        // A null entry is not bound.
        if (item != null) {
            // prefixed with a left-to-right mark
            String letter = "\u200e" + item.letterText;
            String pronounce = item.pronounce;
            letterHolder.letterView.setText(letter);
            letterHolder.pronounceView.setText(pronounce);
            letterHolder.itemView.setOnClickListener(new LetterClickListener(letterHolder));
        }
    }
    @Override
    public int getItemCount(){
        return letters.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every cell uses the same layout.
        return 0;
    }
}
