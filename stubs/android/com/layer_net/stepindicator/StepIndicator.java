// Stand-in for com.layer_net.stepindicator.StepIndicator (library "stepindicator"), which is not
// served here. A small view showing one circle per page of a ViewPager, joined by lines, with the
// current page's circle highlighted; it follows the pager, and a tap on a step opens that page.
package com.layer_net.stepindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class StepIndicator extends View {

    private final Paint stepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float currentRadius;
    private ViewPager pager;
    private int stepsCount;
    private int currentStep;

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 8 * density;
        currentRadius = 11 * density;
        stepPaint.setColor(Color.GRAY);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        // The current step takes the theme's accent colour.
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        currentPaint.setColor(accent.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : Color.DKGRAY);
    }

    /**
     * One step per page of the pager's adapter; the indicator then follows the pager's page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        stepsCount = viewPager.getAdapter().getCount();
        currentStep = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentStep = position;
                invalidate();
            }
        });
        invalidate();
    }

    public int getCurrentStepPosition() {
        return currentStep;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * currentRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < stepsCount - 1; i++) {
            canvas.drawLine(stepX(i), centerY, stepX(i + 1), centerY, linePaint);
        }
        for (int i = 0; i < stepsCount; i++) {
            if (i == currentStep) {
                canvas.drawCircle(stepX(i), centerY, currentRadius, currentPaint);
            } else {
                canvas.drawCircle(stepX(i), centerY, radius, stepPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                pager.setCurrentItem(nearestStep(event.getX()));
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Steps are spread evenly across the width; a single step sits in the middle.
     */
    private float stepX(int step) {
        float left = getPaddingLeft() + currentRadius;
        float right = getWidth() - getPaddingRight() - currentRadius;
        if (stepsCount == 1) {
            return (left + right) / 2f;
        }
        return left + step * (right - left) / (stepsCount - 1);
    }

    private int nearestStep(float x) {
        int nearest = 0;
        for (int i = 1; i < stepsCount; i++) {
            if (Math.abs(stepX(i) - x) < Math.abs(stepX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }
}
