/*
 * Binds trips into rows of an ExpandableRecyclerView. Each row is an ExpandableItem with a header
 * that shows day, date, time and trip name, and a content area that holds a nested timeline list.
 * The base adapter gets the layout manager in the constructor and its onBindViewHolder runs before
 * the trip data is filled. Holders look up their views once when created; each bind only sets
 * texts and a new timeline adapter.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;
import com.sellerex.databinding.ViewRowBinding;

import expandablerecyclerview.ExpandableItem;
import expandablerecyclerview.ExpandableRecyclerView;

import java.util.ArrayList;

import model.mytrip.ModelMyTrip;

public class MyTripItemAdapter extends ExpandableRecyclerView.Adapter<MyTripItemAdapter.ViewHolder> {
    ArrayList<ModelMyTrip> tripList;
    Activity activity;

    /**
     * The layout manager goes only to the base adapter. The trip list is kept by reference and
     * read on every bind.
     */
    public MyTripItemAdapter(LinearLayoutManager linearLayoutManager, ArrayList<ModelMyTrip> tripList, Activity activity) {
        super(linearLayoutManager);
        this.tripList = tripList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyTripItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_row, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTripItemAdapter.ViewHolder holder, int position) {
        // The base bind runs first, then this row's data; dropping the super call would skip
        // whatever per-row work the base adapter does.
        super.onBindViewHolder(holder, position);
        holder.setDataInView(tripList.get(position));
    }

    @Override
    public int getItemCount() {
        return tripList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ViewRowBinding binding;
        ExpandableItem expandableItem;
        RecyclerView rvTimeLine;
        TextView tvDay, tvTripDate, tvTripTime, tvTripName;
        ImageView ivDownArrow;

        public ViewHolder(ViewRowBinding binding) {
            super(binding.getRoot());

            expandableItem = binding.row;
            // Set once per holder, so every reuse of this row keeps the same duration.
            expandableItem.setDuration(500);

            // Header views are looked up inside the header layout and the timeline inside the
            // content layout, once per holder rather than per bind.
            tvDay = expandableItem.getHeaderLayout().findViewById(R.id.tvDay);
            tvTripDate = expandableItem.getHeaderLayout().findViewById(R.id.tvTripDate);
            tvTripTime = expandableItem.getHeaderLayout().findViewById(R.id.tvTripTime);
            tvTripName = expandableItem.getHeaderLayout().findViewById(R.id.tvTripName);
            ivDownArrow = expandableItem.getHeaderLayout().findViewById(R.id.ivDownArrow);
            rvTimeLine = expandableItem.getContentLayout().findViewById(R.id.rvTimeLine);

            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvTimeLine.setLayoutManager(manager);
        }

        public void setDataInView(ModelMyTrip modelMyTrip) {
            tvDay.setText(modelMyTrip.getDay());
            tvTripDate.setText(modelMyTrip.getDate());
            tvTripTime.setText(modelMyTrip.getTime());
            tvTripName.setText(modelMyTrip.getTripName());
            // Like the texts above, the timeline comes from the entry at the holder's current
            // adapter position, with a fresh TimeLineAdapter on each bind.
            TimeLineAdapter adapter = new TimeLineAdapter(activity, tripList.get(getAbsoluteAdapterPosition()).getTimeLineModels());
            rvTimeLine.setAdapter(adapter);
        }
    }
}
