/*
 * Binds each DayWise entry to a collapsible day card. The header shows the day label with a
 * formatted date, plus an image loaded by Glide with a rounded bottom-left corner. The expandable
 * body holds a nested vertical list of that day's PlanDetails, shown through a RequestAdapter.
 * onBindViewHolder resets every card to collapsed, then calls checkLayoutExpand to open the first
 * day when it has entries, and again whenever a header is tapped. checkLayoutExpand reads the
 * expandable view's isExpanded state before toggling it, so each call flips the card.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.sellerex.R;
import com.sellerex.databinding.LayoutDayWisePlanBinding;

import java.util.ArrayList;

import model.itineary.DayWise;
import model.itineary.PlanDetails;

import utils.AppUtils;

public class DayWisePlanAdapter extends RecyclerView.Adapter<DayWisePlanAdapter.ViewHolder> {
    /**
     * Indexed directly by adapter position, so its size is the row count.
     */
    ArrayList<DayWise> data;
    Context mContext;

    public DayWisePlanAdapter(Context mContext, ArrayList<DayWise> data) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        LayoutDayWisePlanBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_day_wise_plan, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
    DayWise dayWise=data.get(position);
    // A rebound holder starts collapsed, so only the first day is expanded automatically on bind;
    // every other row starts with its detail section hidden.
    holder.binding.elPersonalDetails.collapse(false);
    // The down arrow matches the collapsed state set just above.
    holder.binding.ivPersonalDetails.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
    if(position==0) {
        // The first day opens only when it has plan entries; with zero entries it stays collapsed.
        if (dayWise.getDays_detail().size() != 0) {
            checkLayoutExpand(holder, dayWise.getDays_detail());
                    }
    }else{
        // Rows other than the first hide the body container explicitly, because a recycled holder
        // may still show it from the row it was bound to before.
        holder.binding.clMainData.setVisibility(View.GONE);
    }
        // The date string is appended straight after the day text, with no separator added here.
        holder.binding.tvDay.setText(dayWise.getDay()+ AppUtils.getCustomDateStringWithDay(dayWise.getDate()));

        // With a null URL, the placeholder is set directly and no Glide request starts.
        if(dayWise.getUrl()!=null) {
        Glide.with(mContext).load(dayWise.getUrl()).transform(new FitCenter() ,new GranularRoundedCorners(0, 0, 0, 50)).placeholder(R.drawable.i1).into(holder.binding.ivSi);
        }else{
            holder.binding.ivSi.setImageResource(R.drawable.i1);
        }
        // A tap makes the expandable view visible and then flips it through checkLayoutExpand,
        // using the list read from data at the position captured when this row was bound.
        holder.binding.rlPersonalDetails.setOnClickListener(view -> {
            holder.binding.elPersonalDetails.setVisibility(View.VISIBLE);
            checkLayoutExpand(holder, data.get(position).getDays_detail());
        });

    }
    /**
     * If the view is open, this hides the body and shows the down arrow. If it is closed, it shows
     * the up arrow and the body, and attaches a new LinearLayoutManager and a new RequestAdapter
     * over the given list each time the card opens.
     */
    void checkLayoutExpand(ViewHolder holder,ArrayList<PlanDetails> list){

        if (holder.binding. elPersonalDetails.isExpanded()) {
            holder.binding.clMainData.setVisibility(View.GONE);
            holder.binding.ivPersonalDetails.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        }
        else {
            holder.binding.ivPersonalDetails.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
            holder.binding.clMainData.setVisibility(View.VISIBLE);
            holder.binding.rvdayplan.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            RequestAdapter requestAdapter=new RequestAdapter(list,mContext);
            holder.binding.rvdayplan.setAdapter(requestAdapter);
        }
        // This toggle must come after the check above, because the check relies on the state from
        // before the toggle; the card alternates between open and closed on each call.
        holder.binding.elPersonalDetails.toggle();
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        LayoutDayWisePlanBinding binding;
        public ViewHolder(LayoutDayWisePlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
