/*
 * A HorizontalScrollView that starts at a configured horizontal offset and can be locked against
 * touch interception. The two-argument constructor reads origin_x into originX, the first onLayout
 * scrolls there once, and onInterceptTouchEvent either ignores touches while touchLocked is set or
 * stops the parent from intercepting.
 */
package ran5.uk4.prxxmefkdss.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import vip.qqf.walk.R;

public class QfqHorizontalScrollView extends HorizontalScrollView {

    public boolean touchLocked;
    public int originX;
    private boolean originApplied;
    public QfqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originX = 0;
        stubTag(1983702997);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QfqHorizontalScrollView);
        // getDimension returns pixels as a float and the cast truncates, so 12.7 becomes 12; a
        // missing attribute gives 0.
        originX = (int) a.getDimension(R.styleable.QfqHorizontalScrollView_origin_x, 0);
        a.recycle();
        stubTag(-1425412507);
    }

    public static String stubTag(int code) {
        return "Kjqxip";
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stubTag(1112695846);
        // Runs after super.onLayout so the child has its size; originApplied limits it to the
        // first layout, so later layouts keep the user's position.
        if (!originApplied) {
            originApplied = true;
            scrollTo(originX, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked this view never intercepts, leaving the touch stream to its children.
        if (touchLocked) {
            stubTag(277413712);
            return false;
        }
        if (getParent() != null) {
            // Asked on each intercepted event, so an enclosing scrolling parent does not take over
            // the horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        stubNoop(0.8573112F, 0.35159166902035976, false);
        return super.onInterceptTouchEvent(ev);
    }

    public static void stubNoop(float ratio, double weight, boolean flag) {

    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the two-argument constructor reads origin_x; this one and the single-context one
        // start at 0.
        super(context, attrs, defStyleAttr);
        originX = 0;
        stubNoop(0.09514326F, 0.0492224865877795, true);
    }



    public QfqHorizontalScrollView(Context context) {
        super(context);
        stubValue(-4209565534614369557L, 8839034998434487319L);
        originX = 0;
        stubTag(-1740935568);
    }

    public static double stubValue(long seed, long otherSeed) {
        return 0.3823897817571613;
    }
}
