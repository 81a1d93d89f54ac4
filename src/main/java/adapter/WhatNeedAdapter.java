/*
 * Lists item titles and forwards each row tap to a listener, along with the item bound to that
 * row. At construction it reads the user agent from Prefs and compares it case-insensitively with
 * two constants, choosing one of three checkmark drawables and storing it in a field. Each holder
 * sets that drawable on its checkmark image once, when it is created, and setData changes only the
 * title. The checkmark choice therefore stays fixed for the adapter's lifetime.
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

import model.itineary.ModelWhatiNeed;

import utils.Constants;
import utils.Prefs;

/*
 * Class to show the each item in RecyclerView
 * */
public class WhatNeedAdapter extends RecyclerView.Adapter<WhatNeedAdapter.ViewHolder> {

    private ArrayList<ModelWhatiNeed> mValues;
    private Context mContext;
    protected ItemListener mListener;
    /**
     * Checkmark resource id chosen in the constructor and applied in each ViewHolder constructor.
     */
    int drawable;
    Prefs pref;

    public interface ItemListener {
        void onItemClick(ModelWhatiNeed item);
    }

    public WhatNeedAdapter(Context context, ArrayList<ModelWhatiNeed> whatNeedArrayList, ItemListener mListener) {
        mValues = whatNeedArrayList;
        mContext = context;
        this.mListener = mListener;
        pref = Prefs.getInstance();
        changeColorCurrentScreen();
    }


    private void changeColorCurrentScreen() {
        // Calling equalsIgnoreCase on the constants means a null agent from prefs gives false and
        // falls through to the default checkmark.
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.drawable.vector_checkmark_blue);

        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            changeTopBarColor(R.drawable.vector_checkmark_red);

        } else {
            changeTopBarColor(R.drawable.vector_checkmark);
        }
    }


    /**
     * Only stores the id; nothing is redrawn, so a change here reaches only holders created
     * afterwards.
     */
    private void changeTopBarColor(int drawable) {
        this.drawable = drawable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_item_whatneed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.setData(mValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ModelWhatiNeed item;
        private TextView textView;
        private ImageView ivCheckMark;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole row is the tap target, and onClick reports the item most recently passed
            // to setData.
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.tvWhatNeed);
            ivCheckMark = itemView.findViewById(R.id.ivCheckMark);
            // Set once per holder, since setData does not touch the image.
            ivCheckMark.setImageResource(drawable);

        }


        public void setData(ModelWhatiNeed item) {
            this.item = item;
            textView.setText(item.getTitle());

        }

        @Override
        public void onClick(View v) {
            // With no listener, taps do nothing.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }
}
