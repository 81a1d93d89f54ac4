/*
 * Draws a caller-supplied drawable as a divider between the items of a RecyclerView that uses a
 * LinearLayoutManager, and reserves room for it. onDraw asks getOrientation for the list direction
 * and passes control to drawVertical, which draws under each visible child, or to drawHorizontal,
 * which draws to its right. getItemOffsets reads the same orientation and the drawable's intrinsic
 * size to push items apart, so the drawn bounds land in that gap.
 */
package utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ProfileDividerDecoration  extends RecyclerView.ItemDecoration{
    /**
     * Both drawn and measured, so it must not be null: offsets and drawing call its size methods.
     */
    private Drawable mDivider;
    private static final int[] ATTRS = new int[]{ android.R.attr.listDivider };
    //水平的
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    //垂直的
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    public ProfileDividerDecoration(Context context, Drawable drawable) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = drawable;
        a.recycle();
    }

    /**
     * A non-linear layout manager makes the cast fail, and that failure is rethrown as an
     * IllegalStateException. Subclasses such as GridLayoutManager pass the cast.
     */
    private int getOrientation(RecyclerView parent) {
        LinearLayoutManager layoutManager;
        try {
            layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        } catch (ClassCastException e) {
            throw new IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e);
        }

        return layoutManager.getOrientation();
    }

    //绘制分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only VERTICAL takes this branch, and any other orientation value is drawn as horizontal.
        if (getOrientation(parent) == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //纵向列表：在每项下方画分割线
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just past the child's bottom margin and is clamped into the
            // padded area. A child bottom of 200 with margin 8 and intrinsic height 2 gives bounds
            // from 208 to 210, cut short if the padded bottom edge is above 210.
            final int top2 = Math.max(top, child.getBottom() + params.bottomMargin);
            final int bottom2 = Math.min(bottom, top2 + mDivider.getIntrinsicHeight());
            mDivider.setBounds(left, top2, right, bottom2);
            //去掉最后一个分割线绘制
            if (parent.getChildAdapterPosition(child) != parent.getAdapter().getItemCount() - 1) {
                mDivider.draw(c);
            }
        }
    }

    //横向列表：在每项右侧画分割线
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same clamping applies on the x axis. A right edge of 300 with margin 4 and
            // intrinsic width 3 gives bounds from 304 to 307.
            final int left2 = Math.max(left, child.getRight() + params.rightMargin);
            final int right2 = Math.min(right, left2 + mDivider.getIntrinsicWidth());
            mDivider.setBounds(left2, top, right2, bottom);
            //去掉最后一个分割线绘制
            if (parent.getChildAdapterPosition(child) != parent.getAdapter().getItemCount() - 1) {
                mDivider.draw(c);
            }
        }
    }
    //坐标偏移问题
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (getOrientation(parent) == VERTICAL_LIST) {
            // Every item, the last included, reserves the full intrinsic height below it, or the
            // full width to its right, even where no divider is drawn.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
