/*
 * A HorizontalScrollView that jumps to a start offset, read from the origin_x attribute, on its
 * first layout. It can also be locked so that it stops taking touch gestures from its children.
 */
package ran8.uyfss2.smgtgmsq.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.shell.main.R;

/**
 * 可通过属性设置初始横向滚动位置的HorizontalScrollView
 */
public class QfqHorizontalScrollView extends HorizontalScrollView {

    public int originX = 0;
    public boolean scrollLocked;
    private boolean originApplied;

    public QfqHorizontalScrollView(Context context) {
        super(context);
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.QfqHorizontalScrollView);
        // Only this constructor reads origin_x, as a dimension truncated to int. The other two
        // constructors leave originX at 0.
        originX = (int)typedArray.getDimension(R.styleable.QfqHorizontalScrollView_origin_x, 0);
        typedArray.recycle();
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, it never intercepts, so touches reach the children. Otherwise it asks the
        // parent not to intercept, which keeps horizontal drags in this view.
        if (scrollLocked) {
            return false;
        } else {
            if (getParent() != null) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // originApplied makes the jump happen only once, so later layouts do not reset a position
        // the user has scrolled to.
        if (!originApplied) {
            originApplied = true;
            scrollTo(originX, 0);
        }
    }
}
