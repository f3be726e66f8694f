/*
 * Moves a FrameLayout back and forth across a rectangle in diagonal legs. startMoving or
 * setVisibility(VISIBLE) leads to showFloat, which fills movingRange from the parent when it is
 * empty, may place the view at random, and calls startAnimation. Each leg is a ValueAnimator over
 * x. updatePosition derives y from the x offset and a random angle, and cancels the animator on
 * reaching the top or bottom. The end listener then starts the next leg from the current position
 * unless stopped is set. An observed Lifecycle pauses the animator on stop and resumes it on
 * resume.
 */
package ran7.rg5.xjhtiagq.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Random;

/**
 * 在移动范围内斜向来回移动的浮动布局
 */
public class QfqFloatLayout extends FrameLayout {

    /**
     * Bounds, in the parent's coordinates, that the view's x and y stay within; filled by
     * setMovingRange or, while still empty, from the parent in ensureMovingRange.
     */
    public final Rect movingRange;
    public final Random random;
    /**
     * Set by stopMoving; while true the end listener clears isMoving instead of starting a new
     * leg.
     */
    public boolean stopped;
    public ValueAnimator animator;
    /**
     * Guards startMoving against re-entry; cleared when a leg ends while stopped, or when
     * startAnimation finds the range too small.
     */
    public boolean isMoving;
    public long maxDuration; // 最长时间

    public int startX, endX; // 开始到结束的x轴位置
    public boolean atRightEdge; // 是否在右边

    /**
     * Angle in degrees that turns the x offset into a y offset; replaced with a value from 30 to
     * 69 at each leg.
     */
    public int angle; // 角度
    public boolean movingBack; // 是否正在回退
    /**
     * Y of the view when the current leg began; each frame computes y from it rather than adding
     * to the previous y.
     */
    public int startY;

    public LifecycleObserver lifecycleObserver;
    private Lifecycle observedLifecycle;

    /**
     * Per-frame update: x comes straight from the animator, and y from how far x has moved since
     * startX. Cancelling at the bottom or top ends the leg early; the end listener then begins a
     * new leg from here with movingBack flipped, so x keeps its direction while y reverses.
     */
    private void updatePosition(int dx, ValueAnimator valueAnimator) {
        int currentX = (int) valueAnimator.getAnimatedValue();

        // 更新x轴位置
        setX(currentX);

        // 偏移量，用于计算y轴
        int offset;
        // The animator runs from startX toward endX, so either branch gives an offset that grows
        // from zero whichever way x moves.
        if (atRightEdge) {
            offset = startX - currentX;
        } else {
            offset = currentX - startX;
        }

        // 通过x轴偏移量，计算出对应的y轴偏移量，使用一个角度
        int y;
        // The y shift is the offset divided by tan(angle): at 45 degrees an x offset of 100 gives
        // 100, and at 60 degrees it gives about 57.
        double tan = offset / Math.tan(Math.toRadians(angle));
        if (movingBack) {
            y = (int) (startY - tan);
        } else {
            y = (int) (startY + tan);
        }
        setY(y);

        // 是否到达底部
        if (!movingBack && y >= movingRange.bottom - getHeight()) {
            movingBack = true; // 到达底部换向
            animator.cancel(); // 回向不跑动画
        }
        if (movingBack && y <= movingRange.top) { // 返回上方
            movingBack = false; // 换向
            animator.cancel();
        }
    }

    public QfqFloatLayout(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        random = new Random();
        // Defaults only; startAnimation picks a new angle for every leg.
        angle = 60;
        maxDuration = 5000;
        movingRange = new Rect();
        setTranslationZ(10f);
    }

    private void onLifecycleEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_RESUME == event) {
            resumeMoving();
        } else if (Lifecycle.Event.ON_STOP == event) {
            pauseMoving();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds the observer from observeLifecycle again when the view is reattached after a detach
        // removed it.
        if (null != observedLifecycle && null != lifecycleObserver) {
            observedLifecycle.addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != observedLifecycle && null != lifecycleObserver) {
            observedLifecycle.removeObserver(lifecycleObserver);
        }

        // 直接摧毁了，就不跑动画
        stopMoving();
    }

    public void setMaxDuration(long milliseconds) {
        maxDuration = milliseconds;
    }

    /**
     * 设置移动的范围
     */
    public void setMovingRange(Rect rect) {
        if (null != rect && !rect.isEmpty()) {
            movingRange.set(rect);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding stops the legs. Showing clears stopped and restarts through startMoving(true),
        // which picks a random position.
        if (visibility != VISIBLE) { // 不显示时不运行
            stopMoving();
        } else { // 显示时运行
            stopped = false;
            startMoving(true);
        }
    }

    public void stopMoving() {
        stopped = true;
        if (null != animator) {
            animator.cancel();
        }
    }

    public void observeLifecycle(Lifecycle lifecycle) {
        if (null != lifecycle) {
            // Only one observer is kept. The previous one is removed from the lifecycle it was
            // added to before the new one is added.
            if (null != lifecycleObserver) {
                if (null != observedLifecycle) {
                    observedLifecycle.removeObserver(lifecycleObserver);
                }
                lifecycleObserver = null;
            }

            lifecycleObserver = (LifecycleEventObserver) this::onLifecycleEvent;
            observedLifecycle = lifecycle;
            lifecycle.addObserver(lifecycleObserver);
        }
    }

    /**
     * 开始移动
     *
     * @param show 是否显示
     */
    public void startMoving(final boolean show) {
        // Setting isMoving before the nested setVisibility calls matters. setVisibility(INVISIBLE)
        // only stops the animator, and the setVisibility(VISIBLE) inside showFloat comes back here
        // and returns instead of recursing.
        if (isMoving) {
            return;
        }

        isMoving = true;
        stopped = false;

        if (show) {
            setVisibility(INVISIBLE);
        }

        if (movingRange.isEmpty()) {
            // With no range yet, the view waits for the next layout pass, when its own size and
            // its parent's are known; the listener removes itself so it runs only once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showFloat(show);
                }
            });
        } else {
            showFloat(show);
        }
    }

    public void pauseMoving() {
        if (null != animator && !animator.isPaused()) {
            // Pausing keeps the current leg, so resumeMoving continues from the same frame.
            animator.pause();
        }
    }

    public final void startAnimation() {
        // 父布局比本布局大时才开跑
        if (movingRange.width() <= getWidth() || movingRange.height() <= getHeight()) {
            // Clearing isMoving lets a later startMoving try again.
            isMoving = false;
            return;
        }

        if (null != animator) {
            // Listeners are removed before cancelling, so the old animator's end listener does not
            // start a second chain of legs.
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }

        startY = (int) getY();
        // nextInt(40) gives 0 to 39, so the angle runs from 30 to 69 degrees.
        angle = random.nextInt(40) + 30;
        updateEdgeState();

        animator = ObjectAnimator.ofInt(startX, endX);

        int dx = Math.abs(startX - endX);
        // Duration scales with distance. With right at 1080 and width 180, a full 900 px leg takes
        // maxDuration, and a 450 px leg takes 2500 ms at the default 5000.
        long duration = (long) (dx * 1f / (movingRange.right - getWidth()) * maxDuration);
        animator.setDuration(duration);
        animator.addUpdateListener(valueAnimator -> updatePosition(dx, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 组建完全销毁时不需要执行 startAnimation
                if (stopped) {
                    isMoving = false;
                } else {
                    // A leg cut short by the top or bottom check also ends here and chains the
                    // next leg.
                    startAnimation();
                }
            }

        });
        animator.start();
    }

    public void resumeMoving() {
        if (null != animator && animator.isPaused()) {
            animator.resume();
        }
    }

    /**
     * 更新边缘状态
     */
    public final void updateEdgeState() {
        // Direction flips only when x is exactly left or exactly right - width. A leg cut short at
        // the top or bottom keeps the previous direction.
        int width = getWidth();
        float x = getX();

        // 左边点
        if (x == movingRange.left) { // 左边
            atRightEdge = false;
        }

        // 右边点
        if (x == movingRange.right - width) { // 右边
            atRightEdge = true;
        }

        // startX is the truncated current x, so a leg that stopped mid-way starts from there and
        // runs to the far edge.
        startX = (int) x;
        if (atRightEdge) {
            endX = movingRange.left;
        } else {
            endX = movingRange.right - width;
        }
    }

    /**
     * 确保移动的范围有效
     */
    public final void ensureMovingRange() {
        if (movingRange.isEmpty()) {
            // Needs a ViewGroup parent; the parent's locally visible rectangle becomes the range.
            ViewGroup parent = (ViewGroup) getParent();
            parent.getLocalVisibleRect(movingRange);
        }
    }

    /**
     * 设置随机坐标
     */
    public final void setRandomPosition() {
        int width = getWidth();
        int height = getHeight();

        // These are the room left for the view. With a range 1080 wide and a view 180 wide, x
        // falls between left and left + 899. A side with no room keeps its current coordinate.
        int right = movingRange.width() - width;
        int bottom = movingRange.height() - height;

        if (right > 0) {
            int x = movingRange.left + random.nextInt(right);
            setX(x);
        }

        if (bottom > 0) {
            int y = movingRange.top + random.nextInt(bottom);
            setY(y);
        }
    }

    /**
     * 显示浮标
     *
     * @param random 是否设置随机坐标
     */
    public final void showFloat(boolean random) {
        ensureMovingRange();

        // 随机布局
        if (random) {
            setRandomPosition();
        }

        // 显示
        setVisibility(VISIBLE);

        // startAnimation declines to run unless the range is larger than the view on both axes.
        startAnimation();
    }

}
