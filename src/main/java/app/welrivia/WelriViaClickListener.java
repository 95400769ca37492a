/*
 * Opens the letter screen for a tapped row and passes the row's letter id under letter_id, the key
 * that LetterFragmentArgs.fromBundle requires.
 */
package app.welrivia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.data.dao.LetterEntity;
import app.mellelin.writegreek.R;

import java.util.HashMap;

public class WelriViaClickListener implements View.OnClickListener {

    public final WelriViaAdapter.LetterViewHolder holder;
    public final LetterEntity letter;

    public WelriViaClickListener(WelriViaAdapter.LetterViewHolder holder, LetterEntity letter) {
        this.holder = holder;
        this.letter = letter;
    }

    @Override
    public void onClick(View view) {
        // Any exception is logged and dropped, so the tap does nothing. Examples are finding no
        // NavController for the row's view, or an action that the current destination cannot take.
        try {
            HashMap<String, Object> args = new HashMap<>();
            args.put("letter_id", letter.letterId);
            NavController navController = Navigation.findNavController(holder.itemView);
            Bundle bundle = new Bundle();
            // falls back to the first letter when no id was given
            bundle.putInt("letter_id", args.containsKey("letter_id") ? ((Integer) args.get("letter_id")).intValue() : 1);
            // With null options, the action's own navigation settings apply.
            navController.navigate(R.id.action_nav_welrivia_to_nav_letter, bundle, null);
        } catch (Exception e) {
            Log.d("go to letter", "exception " + e.getMessage());
        }
    }
}
