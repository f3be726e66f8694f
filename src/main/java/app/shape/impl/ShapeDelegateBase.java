/*
 * Holds the state shared by the shape delegates: the target view and the corner radius, which is
 * read from styled attributes when a delegate is built.
 */
package app.shape.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.ad.core.ScreenUtil;

public abstract class ShapeDelegateBase implements ShapeDelegate {

    /**
     * Fallback radius in dp. It is not final, so changing it affects every delegate built
     * afterwards.
     */
    public static float DEFAULT_RADIUS = 4.f;

    public View view;
    public float radius;

    public ShapeDelegateBase(View view, Context context, AttributeSet attrs, int[] attr, int defRadius) {
        logStep("Exikm");
        this.radius = 0.0f;

        logStep("Vybribkdd");
        this.view = view;
        this.readAttributes(context, attrs, attr, defRadius);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int[] attr, int defRadius) {
        TypedArray array = context.obtainStyledAttributes(attrs, attr);

        logStep("Rrolj");
        // defRadius is the index into attr of the radius attribute, not a radius; when that
        // attribute is absent the radius is 4 dp converted to pixels.
        this.radius = array.getDimension(defRadius, ScreenUtil.dpToPx(context, DEFAULT_RADIUS));

        logStep("Dnkqbeje");
        // A TypedArray must be recycled after use, so the radius is read before this.
        array.recycle();
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        scaleValue(0.4332856f, -6200120193262532049L, 0.48408252f, 248824024423254062L);
    }

    public static void logStep(String msg) {
    }

    public static float scaleValue(float value, long seed, float factor, long multiplier) {
        return 0.38967597f;
    }
}
