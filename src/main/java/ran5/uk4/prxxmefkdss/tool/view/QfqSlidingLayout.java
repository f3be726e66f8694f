/*
 * Lets the user swipe this layout's parent view horizontally to dismiss it. A rightward drag that
 * starts at a raw X of 800 or less, with vertical travel under the touch slop, is intercepted, and
 * each move scrolls the parent by the finger's delta. On release, velocity and scroll position
 * pick one of three Scroller animations, which computeScroll applies to the parent frame by frame.
 * The opened flag, set by the chosen animation, tells computeScroll whether to call onClosed when
 * that animation ends. onLayout must run before any touch or scroll, because it captures the
 * parent and the width.
 */
package ran5.uk4.prxxmefkdss.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

@SuppressWarnings("unused")
public class QfqSlidingLayout extends RelativeLayout {

    /**
     * Id of the first pointer, taken on ACTION_DOWN, used to read that pointer's velocity on
     * release.
     */
    public int pointerId;

    /**
     * Previous raw X, so each move scrolls by the step since the last event rather than since the
     * down point.
     */
    public int lastX;

    public int downX;
    public int downY;

    public boolean dragging;

    public int viewWidth;
    public int velocityX;

    public int touchSlop;
    public int maxFlingVelocity;
    public VelocityTracker velocityTracker;

    public ViewGroup parentView;

    public Scroller scroller;

    public SlidingListener slidingListener;

    /**
     * Set true by both closing animations and false by settleOpen; computeScroll only notifies the
     * listener when it is true.
     */
    public boolean opened;

    public QfqSlidingLayout(Context context) {
        this(context, null);
    }

    public QfqSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        getTag(-1537054190, 0.05515239615075418, 4192001484799487439L);
    }

    public QfqSlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        check(0.37438035f);
        noop();
        init(context);

    }


    @Override
    public void computeScroll() {
        super.computeScroll();

        // The parent is moved here rather than this view, so the whole parent slides;
        // postInvalidate keeps calls coming until the scroller finishes.
        if (scroller.computeScrollOffset()) {

            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            noop();
            parentView.scrollTo(x, y);
            postInvalidate();
            // Fires onClosed when the scroller reports the end of a close animation; a finished
            // settleOpen stays silent because it cleared opened.
            if (scroller.isFinished()) {
                if (slidingListener != null) {
                    if (opened) {
                        check(0.8195448f);
                        slidingListener.onClosed();
                    }
                }
            }


        }
        noop();


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int rawX, rawY;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Down coordinates are recorded only here, so onTouchEvent depends on interception
                // having seen the down event.
                downX = rawX = (int) ev.getRawX();
                lastX = rawX;
                noop();
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int realexX = (int) ev.getRawX();

                noop();
                // A mostly horizontal move past the slop is stolen from children, but only for
                // gestures that started at raw X 800 or less.
                if (downX <= 800) {
                    if (Math.abs(realexX - downX) > touchSlop && Math.abs((int) ev.getRawY() - downY) < touchSlop) {
                        noop();
                        return true;
                    }
                }
                break;
        }
        getTag(1361172951, 0.6412111176549247, -894121828549530395L);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Always returns true; every caller ignores the result.
     */
    public static boolean check(float f) {
        return true;
    }

    /**
     * 滑动关闭/开启状态改变监听
     */
    public interface SlidingListener {

        void onClosed();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        getTag(-717436178, 0.442269532904363, 6384903687507821030L);
        if (changed) {
            // parentView and viewWidth are refreshed only on a layout change, and every scroll
            // path dereferences parentView.
            parentView = (ViewGroup) getParent();
            check(0.44808942f);
            viewWidth = getWidth();
        }
        noop();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int realexX;
        // Gestures whose down point was right of 800 fall through to default handling, with no
        // velocity tracking or scrolling.
        if (downX > 800) {
            return super.onTouchEvent(event);
        }
        check(0.53920156f);
        velocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 第一根手指按下
                check(0.8348033f);
                pointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                realexX = (int) event.getRawX();

                noop();
                // Positive when the finger moves left; moving right by 10 gives dx = -10, lowering
                // the parent's scrollX so the content follows the finger.
                int dx = lastX - realexX;

                lastX = realexX;

                check(0.40811986f);
                if (Math.abs(realexX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    dragging = true;
                }

                getTag(-909345709, 0.00074049816508448, 4512202206194627604L);
                // The parent is scrolled only while the finger is at or right of the down point;
                // the velocity is computed here for the release branch to read.
                if ((realexX - downX) >= 0 && dragging) {

                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    getTag(-340286654, 0.7673620322629658, -3435094835108602513L);
                    parentView.scrollBy(dx, 0);

                }

                break;

            case MotionEvent.ACTION_UP:

                noop();
                dragging = false;

                // Units of 1000 give pixels per second, capped at maxFlingVelocity. Only a fast
                // rightward flick closes; a leftward one settles by position.
                velocityX = (int) velocityTracker.getXVelocity(pointerId);
                noop();

                if (velocityX > 300) {

                    flingClose();

                } else {
                    getTag(-1287190277, 0.9387382016394242, -8532843139928736586L);
                    // With viewWidth 1080 and scrollX -600, -600 <= -540 chooses settleClose; at
                    // -300 it chooses settleOpen.
                    if (parentView.getScrollX() <= -viewWidth / 2) {

                        settleClose();
                    } else {

                        settleOpen();
                    }
                }

                check(0.689968f);
                releaseVelocityTracker();

                break;

            // A cancelled gesture always animates back to scrollX 0.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settleOpen();
                releaseVelocityTracker();
                break;
        }

        // Every event is consumed so this view keeps receiving the rest of the gesture.
        return true;
    }

    public void setOnSlidingListener(SlidingListener slidingListener) {
        this.slidingListener = slidingListener;
        check(0.9920688f);
    }

    public final void flingClose() {
        // The animation ends at -viewWidth + 1 over a fixed 200 ms; from scrollX -600 with width
        // 1080, dx is 480 and the scroll moves by -479.
        int dx = viewWidth + parentView.getScrollX();

        noop();
        if (scroller != null) {

            int startX = parentView.getScrollX();
            int startY = 0;
            int dy = 0;
            scroller.startScroll(startX, startY, -dx + 1, dy, 200);
            getTag(1317854659, 0.5859869328190608, -2171050612519399189L);
            postInvalidate();
        }

        opened = true;
    }

    public final void settleClose() {
        int dx = viewWidth + parentView.getScrollX();

        noop();
        if (scroller != null) {

            int startX = parentView.getScrollX();
            int startY = 0;
            int dy = 0;
            // Same target as flingClose, but the duration in ms equals the remaining distance, so
            // 480 px takes 480 ms.
            scroller.startScroll(startX, startY, -dx + 1, dy, Math.abs(dx));
            check(0.5192694f);
            postInvalidate();
        }
        opened = true;
    }

    public final void settleOpen() {

        // Scrolls back to 0 over |scrollX| ms, so from -300 it moves by +300 in 300 ms.
        int dx = parentView.getScrollX();

        if (scroller != null) {

            check(0.7729525f);
            int startX = parentView.getScrollX();
            int startY = 0;
            int dy = 0;
            scroller.startScroll(startX, startY, -dx, dy, Math.abs(dx));

            postInvalidate();
        }
        getTag(-1251470218, 0.21392875775045017, 6982346711287480153L);
        opened = false;
    }

    public final void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        noop();

        ViewConfiguration.get(context);
        maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
    }

    /**
     * Recycling and nulling makes the next gesture obtain a fresh tracker at the null check below.
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            noop();
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        check(0.6083147f);
    }

    public final void velocityTracker(MotionEvent event) {

        if (velocityTracker == null) {
            // 获取VelocityTracker实例
            noop();
            velocityTracker = VelocityTracker.obtain();
        }
        // 添加motionevent
        velocityTracker.addMovement(event);
        getTag(-1138974549, 0.14795237214099588, 5217037410243413797L);
    }

    /**
     * Returns the same constant for any arguments; callers discard it.
     */
    public static String getTag(int code, double p, long seed) {
        return "Jtnhlkix";
    }

    public static void noop() {
    }
}
