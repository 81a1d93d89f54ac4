/*
 * Lists gallery photos as rows, each with an image and a title, and passes a tapped row's
 * GallaryPhoto to an ItemListener. Each ViewHolder registers itself once as the click listener for
 * its row. It remembers the photo from its latest setData, so a click reports whatever that row
 * was last bound to.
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

import model.accommodation.GallaryPhoto;

import utils.ImageDisplayUitls;

public class GalleryAccommodationAdapter extends RecyclerView.Adapter<GalleryAccommodationAdapter.ViewHolder> {

    private ArrayList<GallaryPhoto> mValues;
    private Context mContext;

    /**
     * May be null; taps are then dropped.
     */
    protected ItemListener mListener;

    public GalleryAccommodationAdapter(Context context, ArrayList<GallaryPhoto> values, ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.row_item_gallery_name, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.setData(mValues.get(i));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvGalName;
        private ImageView imageView;
        /**
         * Overwritten on every bind, which keeps clicks on recycled rows pointed at their current
         * photo.
         */
        private GallaryPhoto item;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.imageView);
            tvGalName = itemView.findViewById(R.id.tvGalName);

        }

        /**
         * The item is saved first so that a later click reports this photo.
         */
        public void setData(GallaryPhoto item) {
            this.item = item;
            ImageDisplayUitls.displayImage(item.getImage(), mContext, imageView);
            tvGalName.setText(item.getTitle());
        }

        @Override
        public void onClick(View v) {
            // Does nothing when no listener was supplied.
            if (mListener != null) mListener.onItemClick(item);
        }

    }

    /**
     * Implemented by the owner to react to the tapped photo.
     */
    public interface ItemListener {
        void onItemClick(GallaryPhoto gallaryPhoto);
    }
}
