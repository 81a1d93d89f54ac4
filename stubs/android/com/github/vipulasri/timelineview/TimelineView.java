// Stand-in for com.github.vipulasri.timelineview.TimelineView (library "timelineview"), which is
// not served here. A small view drawing a circle marker with the timeline's line above and below
// it; which lines draw follows the row's position in the list (getTimeLineViewType / initLine).
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static class LineType {
        public static final int NORMAL = 0;
        public static final int START = 1;
        public static final int END = 2;
        public static final int ONLYONE = 3;
    }

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerSize;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerSize = 20 * density;
        markerPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
    }

    /**
     * The line type of the row at position in a list of totalSize rows.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return LineType.ONLYONE;
        } else if (position == 0) {
            return LineType.START;
        } else if (position == totalSize - 1) {
            return LineType.END;
        }
        return LineType.NORMAL;
    }

    /**
     * Shows the line above the marker unless the row is first, and the line below unless it is last.
     */
    public void initLine(int viewType) {
        drawStartLine = viewType == LineType.NORMAL || viewType == LineType.END;
        drawEndLine = viewType == LineType.NORMAL || viewType == LineType.START;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) markerSize + getPaddingLeft() + getPaddingRight();
        int height = (int) markerSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = markerSize / 2f;
        if (drawStartLine) {
            canvas.drawLine(centerX, 0, centerX, centerY - radius, linePaint);
        }
        if (drawEndLine) {
            canvas.drawLine(centerX, centerY + radius, centerX, getHeight(), linePaint);
        }
        canvas.drawCircle(centerX, centerY, radius, markerPaint);
    }
}
