/*
 * Draws a moving highlight across a view's paint. It shifts a three-stop gradient (base,
 * highlight, base) sideways as progress changes. The owning view calls start once it has a width,
 * which builds the shader. The view then drives progress, for example from an animator. Each
 * setProgress invalidates the view, and the view's draw is expected to call updateAnimation, which
 * either moves the gradient or removes it. Color changes rebuild the shader only after start.
 */
package com.calvovio.view.ui.shimmer;

import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.calvovio.sport.R;

public class ShimmerHelper {

    private static final int DEFAULT_COLOR = 0xFFFFFFFF;

    private View  view;
    private Paint paint;

    private float           progress;
    private boolean         animating;
    private boolean         started;
    private StartListener   listener;

    private int   baseColor;
    /**
     * Defaults to opaque white unless the view's attributes set a color. baseColor keeps the int
     * default of 0 until it is set.
     */
    private int   highlightColor;

    private LinearGradient gradient;
    private Matrix         matrix;

    public ShimmerHelper(View view, Paint paint, AttributeSet attrs) {
        this.view = view;
        this.paint = paint;
        readAttributes(attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        view.invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public boolean isStarted() {
        return started;
    }

    public void setListener(StartListener listener) {
        this.listener = listener;
    }

    public int getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(int baseColor) {
        this.baseColor = baseColor;
        if (started) {
            updateShader();
        }
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        if (started) {
            updateShader();
        }
    }

    private void readAttributes(AttributeSet attrs) {
        highlightColor = DEFAULT_COLOR;
        if (attrs != null) {
            TypedArray attributeArray = view.getContext().obtainStyledAttributes(attrs,
                    R.styleable.ShimmerView, 0, 0);
            if (attributeArray != null) {
                try {
                    // Reads the first attribute of the ShimmerView styleable. The finally block
                    // always recycles the array, even if reading fails.
                    highlightColor = attributeArray.getColor(0, DEFAULT_COLOR);
                } catch (Exception e) {
                    Log.e("ShimmerTextView", "Error while creating the view:", e);
                } finally {
                    attributeArray.recycle();
                }
            }
        }
        matrix = new Matrix();
    }

    /**
     * The gradient spans from -width to 0, just left of the view, and clamps to the end colors
     * outside that span. For a 400 px view, the highlight starts at x = -200.
     */
    private void updateShader() {
        gradient = new LinearGradient(
            -view.getWidth(), 0,
            0, 0,
            new int[] {
                baseColor,
                highlightColor,
                baseColor
            },
            new float[] { 0, .5f, 1 },
            Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    /**
     * Calling start again rebuilds the gradient, for example after a resize. The listener fires
     * only the first time.
     */
    protected void start() {
        updateShader();
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onStart(view);
            }
        }
    }

    public void updateAnimation() {
        if (animating) {
            // Puts the gradient back when the paint's shader was cleared by the non-animating
            // branch.
            if (paint.getShader() == null) {
                paint.setShader(gradient);
            }

            // The shift is twice the progress. For a 400 px view at progress 300, the gradient
            // moves by 600, so the highlight sits at x = 400. gradient is null until start has
            // run.
            float deltaX = 2 * progress;
            matrix.setTranslate(deltaX, 0);
            gradient.setLocalMatrix(matrix);
        } else {
            paint.setShader(null);
        }
    }

    public interface StartListener {
        public void onStart(View view);
    }
}
