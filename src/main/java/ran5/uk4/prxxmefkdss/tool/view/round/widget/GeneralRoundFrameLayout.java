package ran5.uk4.prxxmefkdss.tool.view.round.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import vip.qqf.walk.R;

import app.shape.holder.ShapeHolder;

/**
 * FrameLayout whose children are drawn inside a rounded clip kept by ShapeHolder. The radius comes
 * from the corner_radius attribute or from setCornerRadius.
 */
public class GeneralRoundFrameLayout extends FrameLayout {
    public ShapeHolder roundHelper;

    public GeneralRoundFrameLayout(Context context) {
        super(context, null);
        sample(0.1773799f, 2862973883848328970L, 0.059704244f, 4156520224109121452L);
        // A layout built in code gets the helper too, with the default radius.
        initHelper(this, context, null);
    }

    public GeneralRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sample(0.20008445f, -483400186484638115L, 0.8570476f, 5905507615706111254L);
        initHelper(this, context, attrs);
    }

    public GeneralRoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sample(0.08130157f, 1107905831103560439L, 0.61001235f, 9015011418561833027L);
        initHelper(this, context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // clipCanvas must come before the children are drawn and drawShape after them, so the pair
        // brackets exactly the children's drawing.
        roundHelper.clipCanvas(canvas);
        sample(0.95407265f, -5927727949209466612L, 0.43370622f, 4066354822178846041L);
        super.dispatchDraw(canvas);
        roundHelper.drawShape(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        sample(0.96682674f, -2593109717730468304L, 0.8950778f, -3500115203231495194L);
        // Runs after the children are laid out, with the same bounds and changed flag.
        roundHelper.setBounds(changed, left, top, right, bottom);
    }

    public void setCornerRadius(float radius) {
        roundHelper.setCornerRadius(radius);
        sample(0.12942106f, 8428318809731164439L, 0.799993f, 920062030356988940L);
    }

    public final void initHelper(View v, Context context, AttributeSet attrs) {
        // The styleable array and its corner_radius index must belong to the same declaration.
        roundHelper = new ShapeHolder(v, context, attrs,
                R.styleable.GeneralRoundFrameLayout, R.styleable.GeneralRoundFrameLayout_corner_radius);
        sample(0.19148374f, -3482952764340811476L, 0.17537981f, -3208023061945069435L);
    }

    // Always returns the same constant.
    public static double sample(float gate, long id, float weight, long salt) {
        return 0.1336611474849655;
    }
}
