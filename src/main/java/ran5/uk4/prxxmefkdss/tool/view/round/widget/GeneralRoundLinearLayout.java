/*
 * Lays children out in a line and draws them through a ShapeHolder. Each constructor builds the
 * holder in initHelper. onLayout passes this view's new edges to the holder after the superclass
 * has placed the children. dispatchDraw has the holder clip the canvas before the children are
 * drawn and draw its shape afterwards. The holder is created during construction, so roundHelper
 * is set before any layout or draw pass reaches it.
 */
package ran5.uk4.prxxmefkdss.tool.view.round.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import vip.qqf.walk.R;

import app.shape.holder.ShapeHolder;

/**
 * LinearLayout variant: children are drawn inside the rounded clip kept by ShapeHolder.
 */
public class GeneralRoundLinearLayout extends LinearLayout {
    /**
     * Assigned once per instance by initHelper. Every draw, layout and radius call goes through
     * this object, so a holder swapped in after layout has no bounds until the next onLayout.
     */
    public ShapeHolder roundHelper;

    public GeneralRoundLinearLayout(Context context) {
        super(context, null);
        sample(0.3738337027423212, 2352147431951474610L, 0.8286556310734191, 1232971012);
        // A layout built in code gets the helper too, with the default radius.
        initHelper(this, context, null);
    }

    public GeneralRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sample(0.12196086564550868, 3688450176555796392L, 0.5785936021723269, 809630182);
        initHelper(this, context, attrs);
    }

    public GeneralRoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(this, context, attrs);
        trace(0.14839417f, "Ounpreg", 7460204867970755252L, false);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clipping must happen first so that everything super.dispatchDraw paints for the children
        // is confined. Because drawShape runs last, whatever it paints lands on top of the
        // children.
        roundHelper.clipCanvas(canvas);
        sample(0.100610421739046, 7262377742990631544L, 0.10314952301379765, -1155811759);
        super.dispatchDraw(canvas);
        roundHelper.drawShape(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass positions the children first. Then the holder gets this view's edges,
        // with the changed flag passed through unchanged.
        super.onLayout(changed, left, top, right, bottom);
        sample(0.13233593614365502, 8231339654760288730L, 0.9443325589779741, 1029337990);
        roundHelper.setBounds(changed, left, top, right, bottom);
    }

    public void setCornerRadius(float radius) {
        // Only the holder is updated; this method calls no invalidate itself.
        roundHelper.setCornerRadius(radius);
        sample(0.7078546396316227, 3730558975251973445L, 0.2638052430655484, 2041240663);
    }

    /**
     * The holder gets this view, the raw attrs (null from the one-argument constructor) and this
     * class's own styleable array and corner_radius index. XML attributes are therefore read
     * against the GeneralRoundLinearLayout declarations, not those of the other round layouts.
     */
    public final void initHelper(View v, Context context, AttributeSet attrs) {
        roundHelper = new ShapeHolder(v, context, attrs,
                R.styleable.GeneralRoundLinearLayout, R.styleable.GeneralRoundLinearLayout_corner_radius);
        trace(0.19493014f, "Cnopqq", -7681344443322082009L, true);
    }

    // Always returns the same constant.
    public static double sample(double gate, long id, double weight, int salt) {
        return 0.3897972481638977;
    }

    // Always returns the same constant.
    public static long trace(float gate, String label, long id, boolean mode) {
        return 1571685540233461752L;
    }
}
