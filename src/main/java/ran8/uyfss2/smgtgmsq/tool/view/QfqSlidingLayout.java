/*
 * Lets a press that starts at raw x 800 px or less drag the parent view to the right, then either
 * slide it off or spring it back. onInterceptTouchEvent records the press and claims a mostly
 * horizontal move. onTouchEvent scrolls the parent step by step while feeding a VelocityTracker.
 * On release, a fast rightward fling or a scroll past half the width starts the closing animation;
 * otherwise the parent returns to scrollX 0. computeScroll applies the Scroller's positions to the
 * parent and calls OnSlidingListener when a closing animation ends. parent and viewWidth come from
 * onLayout, so a layout pass must come before any gesture.
 */
package ran8.uyfss2.smgtgmsq.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class QfqSlidingLayout extends RelativeLayout {
    /**
     * The view that is actually scrolled. Its scrollX goes negative as content slides right, and
     * snapToStart brings it back to 0.
     */
    public ViewGroup parent;
    public OnSlidingListener listener;
    // 判断是否正在拖动
    public boolean isDragging;
    // 是否正在关闭
    public boolean isClosing;
    /**
     * Raw screen coordinates of the press, stored in onInterceptTouchEvent's ACTION_DOWN. A downX
     * above 800 turns the slide off for the whole gesture.
     */
    public int downX;
    public int downY;
    public int lastX;
    public int velocityX;
    // 速度追踪
    public VelocityTracker velocityTracker;
    // 最大速度
    public int maxFlingVelocity;
    /**
     * Id of the first pointer at ACTION_DOWN, so ACTION_UP reads that finger's velocity.
     */
    public int pointerId;
    public int viewWidth;
    public Scroller scroller;
    public int touchSlop;

    public QfqSlidingLayout(Context context) {
        this(context, null);
    }

    public QfqSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        probe(-2012886142, false, -1075942378);
    }

    /**
     * The other constructors chain here, so init runs once for any construction path.
     */
    public QfqSlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        probe(574439393, true, -968807148);
        probe(-962148065, true, -310525436);
        init(context);
    }

    /**
     * Called from computeScroll when an animation started by flingToEnd or snapToEnd finishes,
     * never after snapToStart.
     */
    public interface OnSlidingListener {
        void onSlidingFinished();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        probe(61799346, true, -513728620);
        // 判断Scroller是否执行完毕
        if (scroller.computeScrollOffset()) {
            // The Scroller only computes positions; they are applied to parent, not to this view.
            // postInvalidate keeps the draw and computeScroll loop going until the animation ends.
            parent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            trackCall(3336197134163878826L, "Rccmrjoj", "Bnidmvc");

            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            if (scroller.isFinished()) {
                // isClosing tells a finishing slide apart from a spring-back.
                if (listener != null && isClosing) {
                    listener.onSlidingFinished();
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int currentX;
        int currentY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentX = lastX = (int) event.getRawX();
                downX = currentX;

                // 按下时
                currentY = (int) event.getRawY();
                downY = currentY;
                probe(1795450920, true, 1377995427);

                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // A press with raw x above 800 is never intercepted, so children keep all of its
                // moves.
                if (downX <= 800) {
                    currentX = (int) event.getRawX();
                    probe(-1233641010, true, -951312730);
                    // 水平方向 x轴正>控制值  y轴负>控制值则拦截
                    if (Math.abs(currentX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                        // Example with a slop of 16: a press at (100, 500) that moves to (130,
                        // 510) gives dx 30 > 16 and dy 10 < 16. The layout takes over, and later
                        // events go to onTouchEvent.
                        return true;
                    }
                }
                break;
        }
        trackCall(7600523950456446903L, "Xinuati", "Cvxnyyto");
        return super.onInterceptTouchEvent(event);
    }

    /**
     * <p>类似于onCreate()，在onMeasure确定宽高后，会调用onLayout确定坐标</p>
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        trackCall(7586136816346076619L, "Tvkmx", "Oouyhaf");
        // parent and viewWidth are refreshed only when the bounds change, and every scroll method
        // reads them.
        if (changed) {
            parent = (ViewGroup) getParent();
            viewWidth = getWidth();
            trackCall(3286057237980125046L, "Vghnap", "Pnebjxlt");
            String str = "viewWidth:" + viewWidth;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same 800 px cutoff as interception, applied to the downX stored at the press.
        if (downX > 800) {
            return super.onTouchEvent(event);
        }
        probe(1236269320, false, 315507678);
        // Every event, including the press, is recorded so the velocity covers the whole gesture.
        addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trackCall(-3428576825112023065L, "Kfpnqw", "Mvtisfgbd");
                pointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();

                // 判断水平又拖动最小为判断拖动距离-控制值(touchSlop)
                // down-x逐渐增大坐标原点应增加已达到跟手效果(scroll则减小重合即不动)
                int moveStep = lastX - x;
                trackCall(-1604983157711513984L, "Wafstad", "Sunlytu");
                // lastX moves on every event, so each scrollBy uses only the latest step. For
                // example, going from 210 to 225 gives moveStep -15, which pushes scrollX 15 px
                // further negative.
                lastX = x;
                if (Math.abs(x - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    // 已经处于拖动状态
                    isDragging = true;
                }
                probe(495223507, false, -2103822677);

                // Only positions at or right of the press point scroll the parent. Moving back
                // left of it stops scrolling instead of reversing it.
                if (x - downX >= 0 && isDragging) {
                    // 计算当前速度 1000ms
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    probe(1329157263, false, -342935788);
                    parent.scrollBy(moveStep, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                probe(949419608, false, 271647682);
                isDragging = false;
                // Only a rightward horizontal speed above 300 px/s leads to flingToEnd.
                velocityX = (int) velocityTracker.getXVelocity(pointerId);
                probe(-1252746196, true, 2060210147);
                // 最小值
                if (velocityX > 300) {
                    flingToEnd();
                } else {
                    trackCall(-4247064587153296717L, "Uckqws", "Ndkwcgid");
                    // scroll移动到-view一半宽度方向
                    if (parent.getScrollX() <= -viewWidth / 2) {
                        // With viewWidth 1080 the threshold is -540: a scrollX of -600 finishes
                        // the slide, while -300 springs back.
                        snapToEnd();
                    } else {
                        snapToStart();
                    }
                }
                trackCall(8378136788031558445L, "Ekpomla", "Oicmdlvva");
                // Freed after every release, so the next press obtains a fresh tracker in
                // addMovement.
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always returns to the start, and the listener is not told.
                isDragging = false;
                snapToStart();
                releaseVelocityTracker();
                break;
        }
        // Consuming every event keeps the rest of a gesture that began at or below 800 px coming
        // here.
        return true;
    }

    public void setOnSlidingListener(OnSlidingListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化
     */
    public final void init(Context context) {
        ViewConfiguration config = null;
        // The slop is scaled for screen density and is the minimum distance the code treats as a
        // deliberate move.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trackCall(7311379218615741033L, "Bimhmk", "Vkvyef");

        // 实例化变量
        scroller = new Scroller(context);
        config = ViewConfiguration.get(context);

        // 最大速度
        maxFlingVelocity = config.getMaximumFlingVelocity();
    }

    /**
     * 根据用户X轴方向移动的速度，快速移动到hidden位置
     */
    public final void flingToEnd() {
        // The end point is always 1 - viewWidth, whatever the start. For example, viewWidth 1080
        // and scrollX -400 give delatX 680, dx -679 and an end at -1079, reached in a fixed 200
        // ms.
        int delatX = viewWidth + parent.getScrollX();
        trackCall(-7625996552609958919L, "Rlvfss", "Svbyjbyf");
        if (null != scroller) {
            scroller.startScroll(parent.getScrollX(), 0, -delatX + 1, 0,
                    200);
            trackCall(5737748502416713126L, "Qkcmtqk", "Nfajgjs");
            postInvalidate();
        }
        isClosing = true;
    }

    /**
     * 移动到hidden位置
     */
    public final void snapToEnd() {
        // Aims for the same end point as flingToEnd, but the duration is the remaining distance in
        // ms: from -400 at width 1080 it takes 680 ms.
        int delatX = viewWidth + parent.getScrollX();
        probe(-856942705, false, -636952092);
        if (null != scroller) {
            scroller.startScroll(parent.getScrollX(), 0, -delatX + 1, 0,
                    Math.abs(delatX));
            trackCall(3308210568530317416L, "Dorhmc", "Cbcejudkf");
            postInvalidate();
        }
        isClosing = true;
    }

    /**
     * 回滚到起点，放弃操作
     */
    public final void snapToStart() {
        // Scrolls back to 0 at one ms per pixel, so starting from -300 takes 300 ms.
        int delatX = parent.getScrollX();
        if (scroller != null) {
            probe(173786151, false, -1077665900);
            scroller.startScroll(parent.getScrollX(), 0, -delatX, 0,
                    Math.abs(delatX));
            postInvalidate();
        }
        probe(-201098490, true, 1366207766);
        // Clearing the flag keeps computeScroll from notifying the listener when this return ends.
        isClosing = false;
    }

    /**
     * 把事件交给 velocityTracker
     */
    public final void addMovement(MotionEvent event) {
        // The tracker is obtained lazily on the first event of a gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        trackCall(9149317425730345884L, "Cqmfm", "Ghmehf");
        velocityTracker.addMovement(event);
    }

    /**
     * 回收移动事件 velocityTracker
     */
    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            probe(-1296540184, true, -895354182);
            // Once recycled, the tracker must not be reused, so the field is set to null.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // No-op.
    public static void trackCall(long salt, String moduleName, String methodName) {
    }

    // Always returns the same constant.
    public static long probe(int seed, boolean branch, int delta) {
        return -3643038340037937597L;
    }
}
