/*
 * Applies the same rounded drawing to a RelativeLayout. initHelper, run from each constructor,
 * creates the ShapeHolder. onLayout feeds it the bounds after the children are placed.
 * dispatchDraw wraps the children's drawing between clipCanvas and drawShape.
 */
package ran5.uk4.prxxmefkdss.tool.view.round.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import vip.qqf.walk.R;

import app.shape.holder.ShapeHolder;

/**
 * RelativeLayout variant: children are drawn inside the rounded clip kept by ShapeHolder.
 */
public class GeneralRoundRelativeLayout extends RelativeLayout {

    public ShapeHolder roundHelper;

    public GeneralRoundRelativeLayout(Context context) {
        super(context, null);
        sample();
        // A layout built in code gets the helper too, with the default radius.
        initHelper(this, context, null);
    }

    public GeneralRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        check(494711714);
        initHelper(this, context, attrs);
    }

    public GeneralRoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        check(1908693885);
        initHelper(this, context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The clip is set before the children draw, and drawShape paints over them afterwards;
        // swapping these steps would leave children unclipped.
        roundHelper.clipCanvas(canvas);
        sample();
        super.dispatchDraw(canvas);
        roundHelper.drawShape(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed first, and only then does the holder receive the new l, t, r, b
        // edges.
        super.onLayout(changed, l, t, r, b);
        sample();
        roundHelper.setBounds(changed, l, t, r, b);
    }

    /**
     * Unlike the other round layouts, this class makes no extra call after handing the radius to
     * the holder.
     */
    public void setCornerRadius(float radius) {
        roundHelper.setCornerRadius(radius);
    }

    public final void initHelper(View v, Context context, AttributeSet attrs) {
        // Uses the GeneralRoundRelativeLayout styleable and its corner_radius index, so a radius
        // set in XML on this tag is the one read.
        roundHelper = new ShapeHolder(v, context, attrs,
                R.styleable.GeneralRoundRelativeLayout,
                R.styleable.GeneralRoundRelativeLayout_corner_radius
        );
        check(-881358309);
    }

    // Always returns true.
    public static boolean check(int value) {
        return true;
    }

    // Always returns the same constant.
    public static float sample() {
        return 0.03467554f;
    }
}
