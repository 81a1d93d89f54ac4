/*
 * Lists facilities as rows, each with an image and a title, and reports a tapped row's Facility to
 * an ItemListener. Each ViewHolder registers itself once, at creation, as the click listener for
 * its whole row. It keeps the Facility from its latest setData, so a click reports the item
 * currently bound to that row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;

import java.util.ArrayList;

import model.accommodation.Facility;

import utils.ImageDisplayUitls;
import utils.Prefs;

public class FacilityAdapter extends RecyclerView.Adapter<FacilityAdapter.ViewHolder> {

    private ArrayList<Facility> mValues;
    private Context mContext;
    /**
     * May be null, in which case taps are ignored.
     */
    protected FacilityAdapter.ItemListener mListener;
    Prefs pref;

    public FacilityAdapter(Context context, ArrayList<Facility> values, FacilityAdapter.ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
        pref = Prefs.getInstance();

    }

    @Override
    public FacilityAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.row_item_facility, viewGroup, false);

        return new FacilityAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FacilityAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.setData(mValues.get(i));

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvFacilityName;
        private ImageView imageView;
        /**
         * Replaced on every rebind, so a recycled row reports its current facility rather than an
         * earlier one.
         */
        private Facility item;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.ivFacility);
            tvFacilityName = itemView.findViewById(R.id.tvFacilityName);
        }

        /**
         * Stores the item before displaying it, so onClick sees the same object the row shows.
         */
        public void setData(Facility item) {
            this.item = item;
            ImageDisplayUitls.displayImage(item.getImage(), mContext, imageView);
            tvFacilityName.setText(item.getTitle());

        }

        @Override
        public void onClick(View v) {

            if (mListener != null) {
                mListener.onItemClick(item);
            }

        }

    }

    /**
     * Implemented by the owner of the list to react to a tapped facility.
     */
    public interface ItemListener {

        void onItemClick(Facility item);
    }
}
