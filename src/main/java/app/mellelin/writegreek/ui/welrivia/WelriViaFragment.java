/*
 * Shows the letters of one group in a two-column grid with a few randomly chosen ad items mixed
 * in. The groupId from the navigation arguments is set on the view model before its LiveData is
 * observed. Each non-null emission sets the action bar title and up arrow and replaces letters.
 * Ads arrive from the MainActivity dataObservable or, in onResume, from its nativeAds. Each input
 * ends in refreshItems, which rebuilds displayItems and gives it to the adapter. The observer is
 * removed from dataObservable in onDestroyView.
 */
package app.mellelin.writegreek.ui.welrivia;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.dao.GroupWithLetters;
import app.data.dao.LetterEntity;
import app.mellelin.writegreek.MainActivity;
import app.mellelin.writegreek.R;
import app.welrivia.WelriViaAdapter;
import app.welrivia.WelriViaFragmentArgs;
import app.welrivia.WelriViaViewModel;

import d.b.b.b.a.t.j;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class WelriViaFragment extends Fragment {

    public WelriViaViewModel viewModel;
    public RecyclerView lettersView;
    public RecyclerView.LayoutManager layoutManager;
    public WelriViaAdapter adapter;
    public List<Object> displayItems;
    public List<j> ads;
    public List<LetterEntity> letters;

    /**
     * Read from the navigation arguments; it picks the group in the view model and is the number
     * shown in the title.
     */
    public int groupId;
    /**
     * With one span per item and two columns, an odd index is the second cell of its row.
     */
    public int spanCount = 2;
    /**
     * No more than this many ads go in per refresh.
     */
    public int adLimit = 2;

    public Observer adObserver;
    public androidx.lifecycle.Observer<GroupWithLetters> lettersObserver;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        displayItems = new ArrayList<>();
        letters = new ArrayList<>();
        ads = new ArrayList<>();

        View view = inflater.inflate(R.layout.fragment_welrivia, container, false);

        WelriViaFragmentArgs args = WelriViaFragmentArgs.fromBundle(getArguments());

        groupId = args.getGroupId();

        viewModel = ViewModelProviders.of(this).get(WelriViaViewModel.class);
        viewModel.groupId = groupId;

        adapter = new WelriViaAdapter(getActivity());

        lettersObserver = new androidx.lifecycle.Observer<GroupWithLetters>() {

            @Override
            public void onChanged(GroupWithLetters groupWithLetters) {
                // A null emission leaves the title, arrow and list as they were.
                if(groupWithLetters != null){

                    // The lesson string is looked up by name at run time; groupId 3 gives that
                    // text followed by " 3".
                    String text = getResources().getString(getResources()
                            .getIdentifier("lesson", "string", getActivity().getPackageName()));
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(text + " " + groupId);
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                    Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
                    // SRC_ATOP paints white only where the arrow is drawn, keeping its shape.
                    upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);

                    letters = new ArrayList<>(groupWithLetters.letters);
                    refreshItems();
                }
            }
        };

        viewModel.getGroupWithLetters().observe(this, lettersObserver);

        lettersView = view.findViewById(R.id.group_letters_rv);
        lettersView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        lettersView.setLayoutManager(layoutManager);

        lettersView.setAdapter(adapter);

        MainActivity activity = (MainActivity) getActivity();

        adObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                Log.d("group fragment", "ads retrieved");
                ads = (List<j>) arg;
                refreshItems();
            }
        };

        activity.dataObservable.addObserver(adObserver);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();

        Log.d("group-letter fragment", "onresume");

        MainActivity activity = (MainActivity) getActivity();
        if(activity.nativeAds.size() > 0 && !activity.firstRun){
            ads = activity.nativeAds;
            refreshItems();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next onCreateView registers a new observer for its new view and adapter.
        ((MainActivity) getActivity()).dataObservable.deleteObserver(adObserver);
    }

    public final void refreshItems(){

        if(letters.size() <= 0){
            Log.d("admob", "group list empty");
            return;
        }

        displayItems = new ArrayList<>(letters);

        if(ads.size() > 0) {
            int position = 1;
            // Shuffling a copy leaves the activity's list order as is, so each refresh can pick
            // and place different ads.
            List<j> includeAds = new ArrayList<>(ads);
            Collections.shuffle(includeAds);

            if(includeAds.size() > adLimit) {
                includeAds = includeAds.subList(0, adLimit);
            }

            // For 4 letters and 2 ads, step is 3 and limit is 6. The first ad goes at 1; position
            // 4 is even and below 6, so it becomes 5, and the second ad goes at index 5, the end
            // of the list.
            int step = (letters.size() / includeAds.size()) + 1;

            int limit = letters.size() + includeAds.size();

            for (j ad : includeAds) {
                try {
                    // An index past the end throws and is logged without advancing. With 1 letter
                    // and 2 ads, step is 1 and position 2 moves to 3, but the list holds only 2
                    // items, so the second ad is dropped.
                    displayItems.add(position, ad);
                    position += step;

                    // Move even positions to a neighbouring odd one
                    if(position % 2 == 0){
                        if(position < limit) {
                            position += 1;
                        }else{
                            position -= 1;
                        }
                    }

                } catch (Exception e) {
                    Log.e("insertads", "exception " + e.getMessage());
                }
            }

            Log.d("admob", "data list new size " + displayItems.size());
        }

        adapter.items = displayItems;
        // The adapter's list is replaced whole and every row is redrawn, with no per-item change
        // events.
        adapter.notifyDataSetChanged();
    }
}
