/*
 * Lists notifications with a trailing loading row. A null entry in the shared list is a progress
 * row of type 2, and anything else is a notification row of type 1. Each notification row shows a
 * date and a time, both derived by AppUtils from the one notification timestamp, plus the detail
 * text. A pager adds the placeholder with addLoadingView and takes it away with removeLoadingView,
 * which removes whatever element is last.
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
import com.sellerex.databinding.RowItemNotificationBinding;
import com.sellerex.databinding.RowItemProgressBinding;

import itemholder.ProgressBarHolder;

import java.util.ArrayList;

import model.notification.Notification;

import utils.AppUtils;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    /**
     * Held by reference, so the placeholder added and removed here also appears in the caller's
     * list.
     */
    ArrayList<Notification> notificationArrayList;

    public NotificationAdapter(Activity activity, ArrayList<Notification> notificationArrayList) {
        this.activity = activity;
        this.notificationArrayList = notificationArrayList;
    }

    /**
     * Posted to the current looper, so the null is added after the current call returns; with 20
     * notifications it lands at index 20.
     */
    public void addLoadingView() {
        //Add loading item
        new Handler(Looper.myLooper()).post(() -> {
            notificationArrayList.add(null);
            notifyItemInserted(notificationArrayList.size() - 1);
        });
    }

    /**
     * Must follow a completed addLoadingView, since it removes the last element unchecked. On an
     * empty list, remove(-1) throws. The notify index is the new size, which equals the removed
     * index.
     */
    public void removeLoadingView() {

        //Remove loading item
        notificationArrayList.remove(notificationArrayList.size() - 1);
        notifyItemRemoved(notificationArrayList.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is a notification; any other type gets the progress row.
        if (viewType == 1) {
            RowItemNotificationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_item_notification, parent, false);
            return new ViewHolderNotification(binding);
        } else {
            RowItemProgressBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_item_progress, parent, false);
            return new ProgressBarHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 1) {
            ViewHolderNotification viewHolderNotification = (ViewHolderNotification) holder;
            viewHolderNotification.setDataInView(notificationArrayList.get(position));
        } else if (holder.getItemViewType() == 2) {
            ProgressBarHolder progressBarHolder = (ProgressBarHolder) holder;
            progressBarHolder.binding.loadMoreProgress.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null placeholder maps to 2 and every real notification to 1.
        return notificationArrayList.get(position) != null ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return notificationArrayList.size();
    }

    public class ViewHolderNotification extends RecyclerView.ViewHolder {
        RowItemNotificationBinding binding;

        public ViewHolderNotification(RowItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setDataInView(Notification notification) {

            // Date and time both come from the same getNotificationDate value, split by two
            // AppUtils helpers.
            String monthAndDay = AppUtils.getCustomNotificationDate(notification.getNotificationDate());
            binding.tvNotificationDate.setText(monthAndDay);

            String time = AppUtils.getCustomNotificationTime(notification.getNotificationDate());
            binding.tvNotificationTime.setText(time);

            binding.tvNotText.setText(notification.getNotificationDetail());
        }
    }
}
