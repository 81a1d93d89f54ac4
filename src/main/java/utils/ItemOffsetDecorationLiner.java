package utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around every item of a vertical list, read from a dimension resource. Only the first
 * item gets the top offset, so the gap between two items is one offset, like the edges.
 */
public class ItemOffsetDecorationLiner extends ItemOffsetDecoration {

    public ItemOffsetDecorationLiner(@NonNull Context context, @DimenRes int itemOffsetId) {
        super(context, itemOffsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int top = parent.getChildAdapterPosition(view) == 0 ? itemOffset : 0;
        outRect.set(itemOffset, top, itemOffset, itemOffset);
    }
}
