package utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container that is shown when expanded and gone when collapsed. It starts collapsed. The
 * state is kept apart from the visibility, so a caller that sets the visibility directly does not
 * change what isExpanded() reports.
 */
public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * @param animate accepted for the callers; the change is shown at once either way
     */
    public void expand(boolean animate) {
        expanded = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * @param animate accepted for the callers; the change is shown at once either way
     */
    public void collapse(boolean animate) {
        expanded = false;
        setVisibility(View.GONE);
    }

    public void toggle() {
        if (expanded) {
            collapse(true);
        } else {
            expand(true);
        }
    }
}
