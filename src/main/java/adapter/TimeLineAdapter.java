/*
 * Shows timeline entries as rows drawn with the timeline library's line view, and can hold a
 * trailing null entry that acts as a loading row. addLoadingView posts the null append to the
 * calling thread's looper, so the insert happens after the current call returns. removeLoadingView
 * drops the last item at once. Each row's view type comes from its position against the item
 * count, and every holder sets up its line from that type when it is created.
 */
package adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;
import com.sellerex.databinding.RowItemTimelineBinding;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;

import model.mytrip.TimeLineModel;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.ViHolderTimeLine> {

    Activity activity;
    ArrayList<TimeLineModel> listTimeLine;

    public TimeLineAdapter(Activity activity, ArrayList<TimeLineModel> timeLineModelList) {
        this.activity = activity;
        this.listTimeLine = timeLineModelList;
    }

    /**
     * The append and its insert notice run later as one posted task, both against the same list
     * the adapter reads.
     */
    public void addLoadingView() {
        //add loading item
        new Handler(Looper.myLooper()).post(() -> {
            listTimeLine.add(null);
            notifyItemInserted(listTimeLine.size() - 1);
        });


    }

    /**
     * Removes whatever item is last, so it must follow a completed addLoadingView; on an empty
     * list remove(-1) throws.
     */
    public void removeLoadingView() {
        //Remove loading item
        listTimeLine.remove(listTimeLine.size() - 1);
        // After removal the size equals the old last index, so 6 items become 5 and index 5 is
        // reported as removed.
        notifyItemRemoved(listTimeLine.size());
    }


    @NonNull
    @Override
    public ViHolderTimeLine onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowItemTimelineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_item_timeline, parent, false);
        return new ViHolderTimeLine(binding, viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull ViHolderTimeLine holder, int position) {
        // A null loading row has no data to show.
        if (listTimeLine.get(position) != null) holder.setDataInView(listTimeLine.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and count, so the first and last rows get different
        // line ends from middle rows, and adding a row changes the old last row's type.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return listTimeLine.size();
    }


    public class ViHolderTimeLine extends RecyclerView.ViewHolder {

        RowItemTimelineBinding binding;

        public ViHolderTimeLine(RowItemTimelineBinding binding, int viewType) {
            super(binding.getRoot());
            this.binding = binding;

            // The line shape is fixed here from the view type, so a recycled holder is reused only
            // for rows of the same type.
            binding.timeline.initLine(viewType);
        }

        /**
         * Fills only the date and message text; the line view keeps the setup from construction.
         */
        public void setDataInView(TimeLineModel timeLineModel) {
            binding.textTimelineDate.setText(timeLineModel.getDateTime());
            binding.textTimelineTitle.setText(timeLineModel.getMessage());



        }
    }
}
