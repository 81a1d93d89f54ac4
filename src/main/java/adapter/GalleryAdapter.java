/*
 * Shows a grid or list of images, one per URL string, and reports a tapped image's string to an
 * ItemListener. Each ViewHolder registers itself once as its row's click listener and keeps the
 * string from its latest setData, so a click reports the URL currently displayed.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;

import java.util.ArrayList;

import utils.ImageDisplayUitls;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * Each string is handed as is to the image loader as the image source.
     */
    private ArrayList<String> memories;
    private Context mContext;

    protected ItemListener mListener;

    public GalleryAdapter(Context context, ArrayList<String> values, ItemListener itemListener) {
        memories = values;
        mContext = context;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.row_item_gallery, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.setData(memories.get(i));
    }

    @Override
    public int getItemCount() {
        return memories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private String item;
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void setData(String item) {
            this.item = item;
            // Logs every bound URL at error level under the tag GallaryAdapter.
            Log.e("GallaryAdapter", "Image url==" + item);
            // The ic_place_holder drawable is passed to the image loader alongside the URL.
            ImageDisplayUitls.displayImageWithContext(item, mContext, imageView, R.drawable.ic_place_holder);
        }

        @Override
        public void onClick(View v) {
            // Reports the raw string bound last, and does nothing with no listener.
            if (mListener != null) mListener.onItemClick(item);
        }

    }

    /**
     * Implemented by the owner to react to a tapped image URL.
     */
    public interface ItemListener {
        void onItemClick(String memory);
    }
}
