package expandablerecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sellerex.R;

/**
 * A trip row that stays open on its header and shows or hides its content below it. view_row
 * declares it without children, so the header (row_item_my_trip_header) and the content
 * (row_item_my_trip_content) are inflated here.
 */
public class ExpandableItem extends LinearLayout {
    private final View headerLayout;
    private final View contentLayout;
    private int duration = 300;
    /**
     * Shown share of the content's height: 0 collapsed, 1 fully open.
     */
    private float fraction;
    private ValueAnimator animator;

    public ExpandableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        headerLayout = inflater.inflate(R.layout.row_item_my_trip_header, this, false);
        contentLayout = inflater.inflate(R.layout.row_item_my_trip_content, this, false);
        addView(headerLayout);
        addView(contentLayout);
        contentLayout.setVisibility(GONE);
    }

    public View getHeaderLayout() {
        return headerLayout;
    }

    public View getContentLayout() {
        return contentLayout;
    }

    /**
     * Length of the open and close animation in milliseconds.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show(boolean animate) {
        moveTo(1f, animate);
    }

    public void hide(boolean animate) {
        moveTo(0f, animate);
    }

    private void moveTo(float target, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            setFraction(target);
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setFraction((float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setFraction(float fraction) {
        this.fraction = fraction;
        contentLayout.setVisibility(fraction == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    /**
     * The content is laid out at full height and the item's own height is cut down to show only
     * the opened share of it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentLayout.getVisibility() == GONE || fraction == 1f) {
            return;
        }
        int hidden = Math.round(contentLayout.getMeasuredHeight() * (1f - fraction));
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - hidden);
    }
}
