/*
 * Shows a single list that mixes letters and native ads in a RecyclerView, where each position's
 * item type picks the layout, the holder and how the row is filled. Items that are j instances get
 * view type 1 and the ad layout. Every other item gets type 0 and is cast to LetterEntity, so the
 * list must hold only these two kinds. Letter rows get a click listener that navigates to that
 * letter.
 */
package app.welrivia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.dao.LetterEntity;
import app.mellelin.writegreek.R;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.b.b.b.a.t.j;

import java.util.ArrayList;
import java.util.List;

public class WelriViaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller fills this list and must call the adapter's notify methods after a change for the
     * rows to update.
     */
    public List<Object> items = new ArrayList<>();

    /**
     * The context is neither kept nor used.
     */
    public WelriViaAdapter(Context context) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position) instanceof j) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 maps to the ad layout; any other value falls through to the letter layout.
        switch (viewType) {
            case 1:
                View ad = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_welrivia, parent, false);
                return new AdViewHolder(ad);
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_letter_viewholder, parent, false);
                return new LetterViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        switch (getItemViewType(position)) {
            case 1:
                j nativeAd = (j) items.get(position);
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                UnifiedNativeAdView adView = adViewHolder.adView;

                String headline = nativeAd.c();
                if (headline != null) {
                    // Text longer than 80 characters is cut to its first 80 and ".." is added, so
                    // a 100-character headline shows as 82 characters. A null value leaves the
                    // view's existing text unchanged.
                    if (headline.length() > 80) {
                        headline = headline.substring(0, 80) + "..";
                    }
                    ((TextView) adView.getHeadlineView()).setText(headline);
                }
                String body = nativeAd.b();
                if (body != null) {
                    if (body.length() > 80) {
                        body = body.substring(0, 80) + "..";
                    }
                    ((TextView) adView.getBodyView()).setText(body);
                }

                if (nativeAd.a() == null) {
                    // INVISIBLE keeps the view's space in the layout, unlike GONE. The advertiser
                    // line is cut at 30 characters instead of 80.
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    String advertiser = nativeAd.a();
                    if (advertiser.length() > 30) {
                        advertiser = advertiser.substring(0, 30) + "..";
                    }
                    ((TextView) adView.getAdvertiserView()).setText(advertiser);
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // This is called after the asset views are filled and attaches the ad to the view.
                adView.setNativeAd(nativeAd);
                break;
            default:
                LetterViewHolder viewHolder = (LetterViewHolder) holder;
                LetterEntity letterEntity = (LetterEntity) items.get(position);

                viewHolder.setItemText(letterEntity);
        }

    }

    public class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView letterText;
        public TextView pronounceText;

        public LetterViewHolder(View v) {
            super(v);

            letterText = v.findViewById(R.id.letter_tv);
            pronounceText = v.findViewById(R.id.pronounce_tv);
        }

        private void setItemText(LetterEntity item) {
            if (item != null) {
                letterText.setText(item.letterText);
                pronounceText.setText("/" + item.pronounce + "/");

                // Each bind sets a new listener that replaces the previous one, so a recycled row
                // opens the letter it now shows. A null item leaves the row unchanged.
                itemView.setOnClickListener(new WelriViaClickListener(this, item));
            }
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView adView;

        public AdViewHolder(View v) {
            super(v);

            adView = v.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }
}
