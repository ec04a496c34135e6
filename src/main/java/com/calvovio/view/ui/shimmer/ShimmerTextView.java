/*
 * Runs a shimmer across its text. A ShimmerHelper works on the view's own text paint, is started
 * whenever the view gets a size, and steps its animation before each draw.
 */
package com.calvovio.view.ui.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text paint is driven by a ShimmerHelper (highlight colour from the ShimmerView
 * attributes).
 */
public class ShimmerTextView extends TextView {

    private final ShimmerHelper shimmerHelper;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shimmerHelper = new ShimmerHelper(this, getPaint(), attrs);
        // Uses the text colour in effect after attrs are applied as the base the shimmer plays
        // over.
        shimmerHelper.setBaseColor(getCurrentTextColor());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Restarted on every size change, including the first layout.
        shimmerHelper.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stepped before super.onDraw, so the text is drawn with this frame's paint state.
        shimmerHelper.updateAnimation();
        super.onDraw(canvas);
    }
}
