/*
 * Shows a paged list of trips. A null entry in the shared trip list stands for a trailing loading
 * row of view type 2, and every real trip is type 1. Each trip row fills its header texts and a
 * nested timeline list. Tapping a header toggles that row's expandable section and collapses the
 * other attached rows. selectedPos carries the open row across rebinds, so a recycled holder is
 * put back into the right open or closed state, and each tap reports the row's adapter position to
 * the OnItemExpand callback.
 */
package adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;
import com.sellerex.databinding.RowItemMyTripBinding;
import com.sellerex.databinding.RowItemProgressBinding;

import itemholder.ProgressBarHolder;

import java.util.ArrayList;

import model.mytrip.ModelMyTrip;

import utils.ExpandableLayout;

public class MyTripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, with no copy, so adding or removing the loading placeholder here also
     * changes the caller's list.
     */
    ArrayList<ModelMyTrip> tripList;
    Activity activity;
    /**
     * The outer list's layout manager, used by the header click to reach attached row views by
     * child index.
     */
    LinearLayoutManager layoutManager;
    OnItemExpand onItemExpand;

    /**
     * Adapter position of the row whose header last opened it; -1 means no row is open.
     */
    int selectedPos = -1;

    public MyTripAdapter(Activity activity, ArrayList<ModelMyTrip> tripList, LinearLayoutManager layoutManager, OnItemExpand onItemExpand) {
        this.activity = activity;
        this.tripList = tripList;
        this.layoutManager = layoutManager;
        this.onItemExpand = onItemExpand;
    }

    /**
     * The insertion is posted to the current thread's looper and runs after the current call
     * returns, not at once. The null added at the end becomes a progress row through
     * getItemViewType; for example, with 10 trips the null lands at index 10.
     */
    public void addLoadingView() {
        //Add loading item
        new Handler(Looper.myLooper()).post(() -> {
            tripList.add(null);
            notifyItemInserted(tripList.size() - 1);
        });
    }

    /**
     * Removes the last element without checking that it is the placeholder, so it must follow a
     * completed addLoadingView. The notify uses the new size, which equals the removed index: 11
     * items means index 10 is removed and 10 is notified.
     */
    public void removeLoadingView() {

        //Remove loading item
        tripList.remove(tripList.size() - 1);
        notifyItemRemoved(tripList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is a real trip; any other type, in practice 2, gets the progress row.
        if (viewType == 1) {
            RowItemMyTripBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_item_my_trip, parent, false);
            return new ViewHolderMyTrip(binding);
        } else {
            RowItemProgressBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_item_progress, parent, false);
            return new ProgressBarHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 1) {
            ViewHolderMyTrip viewHolderMyTrip = (ViewHolderMyTrip) holder;
            viewHolderMyTrip.setDataInView(tripList.get(position));
        } else if (holder.getItemViewType() == 2) {
            ProgressBarHolder progressBarHolder = (ProgressBarHolder) holder;
            progressBarHolder.binding.loadMoreProgress.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For [tripA, tripB, null], positions 0 and 1 give 1 and position 2 gives 2.
        return tripList.get(position) != null ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return tripList.size();
    }

    public class ViewHolderMyTrip extends RecyclerView.ViewHolder {
        RowItemMyTripBinding binding;

        public ViewHolderMyTrip(RowItemMyTripBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.rvTimeLine.setHasFixedSize(true);
            // The nested timeline does not scroll on its own, so scroll gestures go to the outer
            // list.
            ViewCompat.setNestedScrollingEnabled(binding.rvTimeLine, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            binding.rvTimeLine.setLayoutManager(layoutManager);
        }

        public void setDataInView(ModelMyTrip model) {
            binding.tvDay.setText(model.getDay());
            binding.tvTripDate.setText(model.getDate());
            binding.tvTripTime.setText(model.getTime());
            binding.tvTripName.setText(model.getTripName());
            // The timeline is read by the holder's current adapter position rather than from the
            // model argument; both are the same entry when called from onBindViewHolder. A new
            // TimeLineAdapter is made on every bind.
            TimeLineAdapter adapter = new TimeLineAdapter(activity, tripList.get(getAbsoluteAdapterPosition()).getTimeLineModels());
            binding.rvTimeLine.setAdapter(adapter);

            binding.cnlHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The layout position matches the child order that is offset by
                    // findFirstVisibleItemPosition below.
                    selectedPos = getLayoutPosition();

                    // Collapses every other attached trip row and resets its arrow, so only the
                    // tapped row can stay open; the progress row has neither view.
                    for (int i = 0; i < layoutManager.getChildCount(); i++) {
                        // The tapped row's child index is its layout position minus the first
                        // visible position. For example, a tapped position 7 with first visible 5
                        // gives child 2, which this loop skips.
                        if (i != (selectedPos - layoutManager.findFirstVisibleItemPosition())
                                && layoutManager.getChildAt(i).findViewById(R.id.expandedLayout) != null) {
                            ExpandableLayout expandableLayout = layoutManager.getChildAt(i).findViewById(R.id.expandedLayout);
                            expandableLayout.collapse(true);

                            ImageView ivDownArrow = layoutManager.getChildAt(i).findViewById(R.id.ivDownArrow);
                            ivDownArrow.setRotation(180f);
                        }
                    }

                    // The same offset finds the tapped row's own expandable section and arrow.
                    ExpandableLayout expandedLayout = layoutManager.getChildAt(selectedPos - layoutManager.findFirstVisibleItemPosition()).findViewById(R.id.expandedLayout);
                    ImageView ivDownArrow = layoutManager.getChildAt(selectedPos - layoutManager.findFirstVisibleItemPosition()).findViewById(R.id.ivDownArrow);

                    // An open row closes and resets selectedPos to -1, so a later rebind keeps no
                    // row open. A closed row opens and stays as selectedPos.
                    if (expandedLayout.isExpanded()) {
                        expandedLayout.collapse(true);
                        ivDownArrow.setRotation(180f);
                        selectedPos = -1;
                    } else {
                        expandedLayout.expand(true);
                        ivDownArrow.setRotation(360f);
                    }
                    // Called after either toggle, with the row's adapter position.
                    onItemExpand.expandItemView(getAbsoluteAdapterPosition());
                }
            });

            // On rebind, a holder recycled from an open row but now showing another trip is
            // collapsed. The selected trip is reopened if its holder arrived closed, and otherwise
            // the state is left as it is.
            if (selectedPos != getAbsoluteAdapterPosition() && binding.expandedLayout.isExpanded()) {
                binding.expandedLayout.collapse(true);
                binding.ivDownArrow.setRotation(180f);
            } else if (selectedPos == getAbsoluteAdapterPosition() && !binding.expandedLayout.isExpanded()) {
                binding.expandedLayout.expand(true);
                binding.ivDownArrow.setRotation(360f);
            }
        }
    }

    /**
     * Receives the adapter position of a row whose header was just tapped, whether it opened or
     * closed.
     */
    public interface OnItemExpand {
        void expandItemView(int pos);
    }
}
