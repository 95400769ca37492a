/*
 * Shows a mixed list in a RecyclerView, where GroupWithLetters entries become a titled row of
 * letters and items of type j use the ad layout. getItemViewType returns 1 for j and 0 otherwise,
 * and both onCreateViewHolder and onBindViewHolder branch on that value, so every non-j item is
 * cast to GroupWithLetters. Each group row owns a nested horizontal LetterAdapter. A tap on the
 * row, or on any of its letters, ends in GroupHolder.openGroupLetters, which navigates with the
 * group's id in a Bundle.
 */
package app.ui.groups;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.dao.GroupWithLetters;
import app.mellelin.writegreek.R;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.b.b.b.a.t.j;
import d.b.b.b.f.a.n2;
import d.b.b.b.f.a.o4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Nothing in this class fills or changes the list; whoever does must notify the adapter
     * afterwards.
     */
    public List<Object> items;

    public GroupAdapter(Context context){
        items = new ArrayList<>();
    }

    /**
     * Implements the empty GroupCallback interface only so that the nested LetterAdapter can hold
     * this holder as its callback; LetterClickListener casts it back to call openGroupLetters.
     */
    public class GroupHolder extends RecyclerView.ViewHolder implements LetterAdapter.GroupCallback {

        public TextView titleView;
        public RecyclerView rowsView;
        public LinearLayoutManager layoutManager;
        public LetterAdapter adapter;
        public View rootView;
        public GroupWithLetters group;

        public GroupHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.group_title);
            //Init Recyclerview
            rowsView = v.findViewById(R.id.group_row_letters_rv);
            // Fixed size tells RecyclerView that adapter changes don't alter the nested list's own
            // size, so it need not relayout for them.
            rowsView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(v.getContext(),RecyclerView.HORIZONTAL,false);
            rowsView.setLayoutManager(layoutManager);
            adapter = new LetterAdapter(v.getContext());
            rowsView.setAdapter(adapter);
            // Lets taps on letter cells reach this holder's openGroupLetters.
            adapter.callback = this;
            rootView = v;
        }
        public final void openGroupLetters() {
            // Set in onBindViewHolder; before the first bind a tap does nothing.
            if (group==null)
                return;
            try {
                HashMap<String, Object> dataHash = new HashMap<>();
                dataHash.put("group_id", group.group.groupId);
                NavController navController = Navigation.findNavController(itemView);
                Bundle bundle = new Bundle();
                // Falls back to group 1 if the id is missing. The int cast assumes group.group.groupId
                // is stored as an integer.
                int paramId = dataHash.containsKey("group_id") ? (int) dataHash.get("group_id") : 1;
                bundle.putInt("group_id", paramId);
                // If no NavController is found for itemView or navigation fails, the exception is
                // logged at debug level and swallowed, so the tap has no effect.
                navController.navigate(R.id.action_nav_group_to_nav_welrivia, bundle, null);
            } catch (Exception ex){
                Log.d("go to group letter", "exception "+ex.getMessage());
            }

        }
    }

    /**
     * Registers the layout's advertiser, headline, body and icon views with the ad view once per
     * holder, so binding only fills them.
     */
    public class AdHolder extends RecyclerView.ViewHolder {

        public UnifiedNativeAdView adView;

        public AdHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.ad_view);
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        // Type 1 inflates the ad layout; any other type inflates the group row.
        if (viewType != 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_viewholder, parent, false);
            holder = new GroupHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_group, parent, false);
            holder = new AdHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {
            GroupHolder groupHolder = (GroupHolder) holder;
            GroupWithLetters group = (GroupWithLetters) items.get(position);
            if (group != null) {
                // the "lesson" string is looked up by name
                Resources resources = groupHolder.rootView.getContext().getResources();
                // getIdentifier resolves the "lesson" string at run time; the title is that text,
                // a space and the id, so group 3 ends in " 3".
                String lesson = resources.getString(resources.getIdentifier("lesson", "string",
                        groupHolder.rootView.getContext().getPackageName()));
                groupHolder.titleView.setText(lesson + " " + group.group.groupId);
                LetterAdapter letterAdapter = groupHolder.adapter;
                // Replaces the nested adapter's list, and notifyDataSetChanged rebinds every
                // letter cell.
                letterAdapter.letters = group.letters;
                letterAdapter.notifyDataSetChanged();
                groupHolder.group = group;
                // Each bind installs a new listener, so a recycled holder opens the group it was
                // last bound to.
                groupHolder.itemView.setOnClickListener(new GroupClickListener(groupHolder));
            }
        } else {
            GroupAdapter.AdHolder adHolder = (GroupAdapter.AdHolder) holder;
            j nativeAd = (j) items.get(position);
            UnifiedNativeAdView adView = adHolder.adView;

            // INVISIBLE keeps the advertiser view's space. The else branch sets VISIBLE again
            // because a recycled holder may have been hidden for an earlier item.
            if (nativeAd.a() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                String advertiser = nativeAd.a();
                // Example: a 35-character string becomes its first 30 characters plus "..", 32
                // characters in all.
                if(advertiser.length() > 30){
                    advertiser = advertiser.substring(0,30) + "..";
                }
                ((TextView) adView.getAdvertiserView()).setText(advertiser );
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            String title = nativeAd.c();
            if (title != null) {
                // Headline and body use a limit of 80, so longer text becomes 82 characters with
                // "..".
                if(title.length() > 80){
                    title = title.substring(0,80) + "..";
                }
                ((TextView) adView.getHeadlineView()).setText(title);
            }

            String body = nativeAd.b();
            if (body != null) {
                if(body.length() > 80){
                    body = body.substring(0,80) + "..";
                }
                ((TextView) adView.getBodyView()).setText(body);
            }

            // The cast means every ad item must also be an o4, or this line throws
            // ClassCastException. The icon view is dimmed to 0.5 alpha when c is null and set to
            // 0.8 when an image is shown.
            n2 icon = ((o4)nativeAd).c;
            if (icon == null) {
                adView.getIconView().setAlpha(0.5F);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
                adView.getIconView().setAlpha(0.8F);
            }

            // Called after all the asset views are filled.
            adView.setNativeAd(nativeAd);
        }
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only this instanceof check decides the view type, so anything else, including null, is
        // treated as a group.
        if (items.get(position) instanceof j) {
            return 1;
        }
        return 0;
    }
}
