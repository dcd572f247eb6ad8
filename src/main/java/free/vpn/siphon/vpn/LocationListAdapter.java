/*
 * Shows countries in a RecyclerView and reports a tapped row to a listener. setRegions wraps each
 * country in a CountryData with pro set to false and redraws the list. Binding then turns each
 * country code into a localized name for the row title.
 */
package free.vpn.siphon.vpn;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.data.Country;

import de.hdodenhof.circleimageview.CircleImageView;

import free.vpn.siphon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CountryData> regions;
    public Context context;
    private Preference preference;

    private RegionListAdapterInterface listAdapterInterface;

    public LocationListAdapter(RegionListAdapterInterface listAdapterInterface, Activity context) {
        this.listAdapterInterface = listAdapterInterface;
        this.context = context;
        preference = new Preference(context);
    }

    @Override
    public int getItemCount() {
        return regions != null ? regions.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows built by setRegions keep is_ad false, so they get type 0.
        return regions.get(position).isIs_ad() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Reads the holder's current adapter position rather than the position parameter.
            final Country country = regions.get(viewHolder.getAdapterPosition()).getCountryvalue();

            // Using the country code as the locale's region lets getDisplayCountry turn, for
            // example, "DE" into "Germany" on an English-language device.
            Locale loc = new Locale("", country.getCountry());

            Log.d("countrymap", "onBindViewHolder: "+country.getCountry().toLowerCase());
            viewHolder.region_title.setText(loc.getDisplayCountry());

            Log.d("countryname", "onBindViewHolder: "+loc.getDisplayCountry());


            // The listener looks the row up again at click time, so a row that moved after binding
            // still reports the entry now at its position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAdapterInterface.onCountrySelected(LocationListAdapter.this.regions.get(viewHolder.getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.server_list_free, parent, false));
    }

    /**
     * Builds a fresh list instead of keeping the caller's, so later changes to the passed list do
     * not reach the adapter; a null argument throws NullPointerException.
     */
    public void setRegions(List<Country> regions) {
        this.regions = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            CountryData countryData = new CountryData();
            countryData.setCountryvalue(regions.get(i));
            countryData.setPro(false);
            this.regions.add(countryData);
        }
        // Full refresh, since the whole list is replaced.
        notifyDataSetChanged();
    }


    public interface RegionListAdapterInterface {
        void onCountrySelected(CountryData country);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView region_title;
        public CircleImageView flag;
        public ImageView limit, pro;

        /**
         * Looks up child views once per holder; only region_title is set during binding.
         */
        public ViewHolder(View view) {
            super(view);
            region_title = view.findViewById(R.id.region_title);
            flag = view.findViewById(R.id.country_flag);
            limit = view.findViewById(R.id.region_limit);
            pro = view.findViewById(R.id.pro);

        }
    }
}
