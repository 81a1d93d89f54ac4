package expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for rows built on ExpandableItem; its Adapter opens one row at a time when its
 * header is tapped.
 */
public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ExpandableRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Base adapter for rows that contain an ExpandableItem. Subclasses call super.onBindViewHolder
     * so the row gets its open state and its header tap.
     */
    public static abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        private final LinearLayoutManager layoutManager;
        /**
         * Adapter position of the open row; -1 when all are closed.
         */
        private int openPosition = -1;

        /**
         * The layout manager must be the list's own, so the open row can be found on screen.
         */
        public Adapter(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            ExpandableItem item = findItem(holder.itemView);
            // A recycled row takes the state of its new position, without animation.
            if (position == openPosition) {
                item.show(false);
            } else {
                item.hide(false);
            }
            item.getHeaderLayout().setOnClickListener(v -> toggle(holder, item));
        }

        private void toggle(VH holder, ExpandableItem item) {
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position == openPosition) {
                item.hide(true);
                openPosition = -1;
                return;
            }
            if (openPosition != -1) {
                View openRow = layoutManager.findViewByPosition(openPosition);
                if (openRow != null) {
                    findItem(openRow).hide(true);
                }
            }
            item.show(true);
            openPosition = position;
        }

        private ExpandableItem findItem(View view) {
            if (view instanceof ExpandableItem) {
                return (ExpandableItem) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    ExpandableItem item = findItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }
    }
}
