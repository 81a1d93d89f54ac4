/*
 * Renders a numbered row of step labels from a string array and highlights one selected step.
 * onBindViewHolder writes the 1-based number and label, hides the left connector on row 0 and the
 * right connector on row 4, and picks the number's background and text colour by comparing the row
 * with selectedItem. A tap on a number counts only while its position is at most maxNo. It reports
 * the position through the listener, then moves selectedItem and rebinds just the old and new
 * rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;
import com.sellerex.TestActivity;

public class StepperAdapter extends RecyclerView.Adapter<StepperAdapter.ViewHolder> {

    String[] data;
    Context mContext;

    /**
     * Index of the highlighted row, changed by accepted taps and compared on every bind.
     */
    int selectedItem;
    /**
     * Highest position a tap may select; taps on rows above it are ignored.
     */
    int maxNo;
    AdapterClick adapterClick;
    TestActivity activity;


    /**
     * The same TestActivity fills both the callback and activity fields, so it must implement
     * AdapterClick for this to compile.
     */
    public StepperAdapter(Context context, String[] data, int selected, int maxNo, TestActivity listener) {
        this.data = data;
        this.mContext = context;
        this.selectedItem = selected;
        this.maxNo = maxNo;
        this.adapterClick = listener;
        this.activity = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stepper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StepperAdapter.ViewHolder holder, int position) {

        // Shown numbers start at 1, so position 0 displays "1".
        holder.no.setText(String.valueOf((position + 1)));
        holder.step.setText(data[position]);

        if (position == 0) {
            holder.look0.setVisibility(View.INVISIBLE);
        } else {
            holder.look0.setVisibility(View.VISIBLE);
        }
        // Row 4 is the one row whose look1 is GONE and takes no space, while look0 on row 0 stays
        // INVISIBLE and keeps its space.
        if (position == 4) {
            holder.look1.setVisibility(View.GONE);
        } else {
            holder.look1.setVisibility(View.VISIBLE);
        }
        if (selectedItem == position) {
            holder.no.setBackground(mContext.getResources().getDrawable(R.drawable.radio_select));
            holder.no.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.no.setBackground(mContext.getResources().getDrawable(R.drawable.radio_curr));
            holder.no.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        holder.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time; with maxNo 2, taps on rows 0 to 2
                // select and a tap on row 3 does nothing.
                if (maxNo >= position) {
                    adapterClick.onItemClick(position);
                    // The old index is kept so both the deselected and the newly selected row are
                    // rebound; moving from 1 to 3 refreshes only rows 1 and 3.
                    int previous = selectedItem;
                    selectedItem = position;
                    notifyItemChanged(previous);
                    notifyItemChanged(position);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    public interface AdapterClick {
        void onItemClick(int position);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView no;
        TextView step;
        View look0, look1;
        RecyclerView stepper;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            no = itemView.findViewById(R.id.tv_no);
            step = itemView.findViewById(R.id.tv_lbl);
            look0 = itemView.findViewById(R.id.look0);
            look1 = itemView.findViewById(R.id.look1);
            stepper = itemView.findViewById(R.id.rv_stepper);

        }
    }
}
