/*
 * Drives a paged itinerary list in which null entries stand for a loading footer. getItemViewType
 * maps a real item to type 1 and null to type 2, and the create and bind methods branch on that
 * type. addLoadingView posts an append of null, and removeLoadingView drops the last entry, so
 * calls must pair up with the loader as the last item. Itinerary rows show a title, an image,
 * schedule text and a date; the date comes from mapOfItinerary when it has an entry for the item's
 * id, otherwise from the item itself. Taps send the current position and item to
 * OnItemClickInterface.
 */
package adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;
import com.sellerex.databinding.RowItemProgressBinding;
import com.sellerex.databinding.RowItineraryBinding;

import interfaces.OnItemClickInterface;

import itemholder.ProgressBarHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import model.itineary.Itineary;

import utils.AppUtils;
import utils.ImageDisplayUitls;
import utils.Prefs;

public class ItineraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keyed by item id; an entry here overrides the date shown for that item.
     */
    HashMap<String, Itineary> mapOfItinerary;
    Activity activity;
    /**
     * May contain null entries, each of which is rendered as a loading row.
     */
    ArrayList<Itineary> listItinerary;
    OnItemClickInterface onItemClickInterface;
    Prefs prefs;
    /**
     * Read once in the constructor; when it is empty, the group text view is hidden in every
     * itinerary row.
     */
    String groupColorCode = "";
    /**
     * Loaded once per adapter; the yellow shape becomes the date background of each itinerary row.
     */
    Drawable shapeBtnYwl, shapeBtnBlue, shapeBtnRed;

    public ItineraryAdapter(Activity activity, ArrayList<Itineary> listItinerary, OnItemClickInterface onItemClickInterface, HashMap<String, Itineary> mapOfItinerary) {
        this.activity = activity;
        this.listItinerary = listItinerary;
        this.onItemClickInterface = onItemClickInterface;
        this.mapOfItinerary = mapOfItinerary;
        prefs = Prefs.getInstance();
        groupColorCode = prefs.getGroupColorCode();
        setResourcesInt();
    }

    private void setResourcesInt() {
        shapeBtnYwl = activity.getResources().getDrawable(R.drawable.shape_button);
        shapeBtnBlue = activity.getResources().getDrawable(R.drawable.shape_button_blue);
        shapeBtnRed = activity.getResources().getDrawable(R.drawable.shape_button_red);

    }

    /**
     * The append runs in a later pass of the calling thread's message loop, not immediately.
     */
    public void addLoadingView() {
        //Add the loading view
        new Handler(Looper.myLooper()).post(() -> {
            // getItemViewType turns this null into the loading row type.
            listItinerary.add(null);
            notifyItemInserted(listItinerary.size() - 1);
        });
    }

    /**
     * Requires the loading entry to be last; it removes whatever is last, and on an empty list
     * remove(-1) throws. If called before the posted append in addLoadingView has run, it removes
     * a real item.
     */
    public void removeLoadingView() {
        //Remove loading item
        listItinerary.remove(listItinerary.size() - 1);
        // After removal, size() equals the removed index. For example, with 11 entries and the
        // loader at index 10, removing it leaves a size of 10, and position 10 is notified.
        notifyItemRemoved(listItinerary.size());//Let the adapter know that the loading item was removed.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // viewType 1 is an itinerary row, anything else is the loading row
        if (viewType == 1) {
            RowItineraryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_itinerary, parent, false);
            return new ViewHolderItinerary(binding);
        } else {
            RowItemProgressBinding progressBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_item_progress, parent, false);
            return new ProgressBarHolder(progressBinding);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 2 rows only get their progress bar set to indeterminate; nothing else is bound.
        if (holder.getItemViewType() == 1) {
            ((ViewHolderItinerary) holder).setDataInView(listItinerary.get(position));
        } else if (holder.getItemViewType() == 2) {
            ((ProgressBarHolder) holder).binding.loadMoreProgress.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (listItinerary.get(position) != null) return 1;
        return 2;
    }

    @Override
    public int getItemCount() {
        return listItinerary.size();
    }

    public class ViewHolderItinerary extends RecyclerView.ViewHolder {
        RowItineraryBinding binding;

        public ViewHolderItinerary(RowItineraryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Styling here depends only on adapter fields, so it is applied once per holder at
            // creation, not on each bind.
            changeColorCurrentScreen();
            binding.tvIteGrp.setVisibility(groupColorCode.isEmpty() ? View.GONE : View.VISIBLE);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the item up by its current absolute position at click time, not the
                    // position it was bound at; a row without one, being removed or changed, is
                    // ignored.
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    onItemClickInterface.onItemClick(position, listItinerary.get(position), false);
                }
            });
            // Casts the group view's background to GradientDrawable, which throws
            // ClassCastException if the layout gives it another drawable type; it is then filled
            // with the indicator color.
            Drawable bg = binding.tvIteGrp.getBackground();
            GradientDrawable gradientDrawable = (GradientDrawable) bg;
            gradientDrawable.setColor(ContextCompat.getColor(activity, R.color.color_textindicatior));
        }

        private void changeColorCurrentScreen() {
            changeTopBarColor(shapeBtnYwl);
        }

        private void changeTopBarColor(Drawable color) {
            binding.tvIteDate.setBackground(color);

        }

        /**
         * Chooses the date shown in the row. With no map entry for the item's id, the item's own
         * date is formatted, and an empty result hides the date view. With a map entry, that
         * entry's date is formatted and shown, replacing anything set earlier in this method.
         */
        public void setDataInView(Itineary item) {
            String date;
            if (mapOfItinerary.get(item.getId()) == null) {
                String strCurrentDate = AppUtils.getCustomDateString(item.getDate());
                if (!strCurrentDate.isEmpty()) {
                    binding.tvIteDate.setText(strCurrentDate);
                    binding.tvIteDate.setVisibility(View.VISIBLE);
                } else {
                    binding.tvIteDate.setVisibility(View.GONE);

                }

            }
            binding.tvIteTitle.setText(AppUtils.removeHtml(item.getTitle()));
            ImageDisplayUitls.displayImageWithContext(item.getImage(), activity.getApplicationContext(), binding.ivIteImg);
            // A map entry always wins and forces the date view visible.
            if (mapOfItinerary.get(item.getId()) != null) {
                date = mapOfItinerary.get(item.getId()).getDate();
                binding.tvIteDate.setText(AppUtils.getCustomDateString(date));
                binding.tvIteDate.setVisibility(View.VISIBLE);
            } else {
                // In the fallback branch, the current date is formatted as yyyy-MM-dd in the
                // device's default time zone and stored in date.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date current = new Date();
                date = formatter.format(current);

            }
            binding.tvIteTitle.setText(AppUtils.removeHtml(item.getTitle()));

            ImageDisplayUitls.displayImage(item.getImage(), activity, binding.ivIteImg, R.drawable.ic_place_holder);
            // The schedule text goes into the group view, which the constructor may have hidden
            // when the group color code is empty.
            binding.tvIteGrp.setText(item.getActivitySchedule());
        }
    }
}
