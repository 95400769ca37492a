/*
 * Shows the groups in a vertical RecyclerView, with the items of an ads list inserted between
 * them. Two inputs feed refreshItems: the view model's LiveData of groups with letters, and the
 * host MainActivity's dataObservable, which sends lists of j. onResume also reuses the activity's
 * nativeAds once firstRun is false. Each input replaces only its own list, and refreshItems then
 * rebuilds displayItems from both and hands it to the adapter. The observer added to
 * dataObservable in onCreateView is removed in onDestroyView. onCreateView, onResume and
 * onDestroyView cast the host to MainActivity.
 */
package app.mellelin.writegreek.ui.group;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.dao.GroupWithLetters;
import app.mellelin.writegreek.MainActivity;
import app.mellelin.writegreek.R;
import app.ui.groups.GroupAdapter;
import app.ui.groups.GroupsViewModel;

import d.b.b.b.a.t.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GroupFragment extends Fragment {

    /**
     * Holds GroupWithLetters and j objects mixed, in display order; refreshItems builds a new list
     * each time rather than changing the old one.
     */
    public List<Object> displayItems;
    public List<GroupWithLetters> groups;
    public List<j> ads;
    public RecyclerView groupsView;
    public RecyclerView.LayoutManager layoutManager;
    public GroupAdapter adapter;
    public GroupsViewModel viewModel;
    public Observer adObserver;
    public androidx.lifecycle.Observer<List<GroupWithLetters>> groupsObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        displayItems = new ArrayList<>();
        groups = new ArrayList<>();
        ads = new ArrayList<>();

        View view = inflater.inflate(R.layout.fragment_group, container, false);

        FragmentActivity host = getActivity();
        adapter = new GroupAdapter(host);
        viewModel = ViewModelProviders.of(this).get(GroupsViewModel.class);

        groupsObserver = new androidx.lifecycle.Observer<List<GroupWithLetters>>() {

            @Override
            public void onChanged(List<GroupWithLetters> groupEntities) {
                groups = new ArrayList<>(groupEntities);
                refreshItems();
            }
        };

        viewModel.getGroupsWithLetters().observe(this, groupsObserver);

        groupsView = view.findViewById(R.id.groups_rv);
        groupsView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        groupsView.setLayoutManager(layoutManager);

        groupsView.setAdapter(adapter);

        MainActivity activity = (MainActivity) getActivity();

        adObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                Log.d("group fragment", "ads retrieved");
                // The cast is unchecked: a list holding other types fails with ClassCastException
                // only when refreshItems loops over it.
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

        Log.d("group fragment", "onresume");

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

        // Until groups arrive nothing is shown, even if ads are already here; the adapter keeps
        // whatever it had.
        if(groups.size() <= 0){
            Log.d("admob", "group list empty");
            return;
        }

        displayItems = new ArrayList<>(groups);

        // The first ad goes at the index equal to the ad count, and each next one goes a step
        // further into the growing list. For 10 groups and 3 ads, step is 4 and the ads land at 3,
        // 7 and 11.
        if(ads.size() > 0) {
            // Spread the ads through the group list
            int step = (groups.size() / ads.size()) + 1;

            int position = ads.size();

            for (j ad : ads) {
                try {
                    // An index past the list's end throws and position is not advanced, so later
                    // ads fail too. For example, 1 group and 3 ads start at index 3 in a list of
                    // 1, and no ad is shown.
                    displayItems.add(position, ad);
                    position += step;
                } catch (Exception e) {
                    Log.d("insert ads", "exception " + e.getMessage());
                }
            }

            Log.d("admob", "data list new size " + displayItems.size());
        }

        adapter.items = displayItems;
        adapter.notifyDataSetChanged();
    }

}
