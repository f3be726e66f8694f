/*
 * Moves a view around a rectangular range in zigzag segments. Each segment animates x from the
 * current position to the left or right edge of the range, while y follows a line at a random
 * angle. Touching the top or bottom edge cancels the segment so that the next one heads the other
 * way vertically. The range comes from setMovingRange or, when that is empty, from the parent's
 * visible rectangle after layout. Becoming visible starts movement from a random position, hiding
 * or detaching stops it, and lifecycle events pause and resume the animator.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

public class QfqFloatLayout extends FrameLayout {

    /**
     * True from startMoving until a segment ends with stopped set or the range proves too small;
     * it keeps repeated start calls from stacking animations.
     */
    public boolean moving;
    public final Random random;
    public ValueAnimator animator;
    public int startY;
    public int targetX;
    public int angle;
    public long maxDuration;
    /**
     * Vertical direction of the current segment; it starts false, so the first segment heads down.
     */
    public boolean movingUp;
    /**
     * When true the segment targets the left edge, when false the right edge; see updateDirection.
     */
    public boolean movingRight;
    public int lastX;
    public final Rect movingRange;
    /**
     * Checked when a segment ends: if set, movement ends instead of chaining the next segment.
     */
    public boolean stopped;
    public LifecycleObserver lifecycleObserver;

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
        angle = 60;
        maxDuration = 5000;
        movingRange = new Rect();
        setTranslationZ(10f);
    }

    /**
     * 设置最大运动间隔时间 单位毫秒
     *
     * @param maxDuration
     */
    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * 设定移动范围
     *
     * @param rect 外部提供移动范围，一般将未被状态栏，导航栏，键盘遮挡的范围传进来
     */
    public void setMovingRange(Rect rect) {
        if (rect == null || rect.isEmpty()) {
            return;
        }
        movingRange.set(rect);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // This also runs when startMoving hides the view first, which sets stopped. Reveal then
        // makes the view visible again, clearing stopped, and the startMoving call below returns
        // at once because moving is already true.
        if (visibility != VISIBLE) {
            stopMoving();
        } else {
            stopped = false;
            startMoving(true);
        }
    }

    public final void updateDirection() {
        int width = getWidth();
        float x = getX();
        // Direction flips only when the view sits exactly on an edge, which is where a full
        // segment ends. A segment cancelled at the top or bottom keeps heading to the same edge
        // from its current x.
        if (x == movingRange.left) {
            movingRight = false;
        }
        if (x == movingRange.right - width) {
            movingRight = true;
        }
        lastX = (int) x;
        if (movingRight) {
            targetX = movingRange.left;
        } else {
            targetX = movingRange.right - width;
        }
    }

    public final void reveal(boolean hideFirst) {
        ensureMovingRange();
        if (hideFirst) {
            setRandomPosition();
        }
        setVisibility(VISIBLE);
        startAnimation();
    }

    /**
     * 监听生命周期
     *
     * @param lifecycle
     */
    public void observeLifecycle(Lifecycle lifecycle) {
        if (lifecycle == null) {
            return;
        }
        if (lifecycleObserver != null) {
            lifecycle.removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (Lifecycle.Event.ON_RESUME == event) {
                    resumeMoving();
                } else if (Lifecycle.Event.ON_STOP == event) {
                    pauseMoving();
                }
            }
        };
        lifecycle.addObserver(lifecycleObserver);
    }

    public final void ensureMovingRange() {
        if (movingRange.isEmpty()) {
            //使用父布局的可见区域作为移动范围
            ViewGroup parent = (ViewGroup) getParent();
            // The parent's visible rectangle is in the parent's own coordinates, which is the
            // space setX and setY use.
            parent.getLocalVisibleRect(movingRange);
        }
    }

    public void stopMoving() {
        stopped = true;
        if (animator != null) {
            animator.cancel();
        }
    }

    public void resumeMoving() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    public void startMoving(boolean hideFirst) {
        if (moving) {
            return;
        }
        moving = true;
        stopped = false;
        if (hideFirst) {
            //先隐藏，再设置位置
            setVisibility(INVISIBLE);
        }
        // With no range yet the parent may be unmeasured, so reveal waits for the next global
        // layout pass and then unregisters the listener so it runs once.
        if (movingRange.isEmpty()) {
            //等布局完成后再计算移动范围
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    reveal(hideFirst);
                }
            });
        } else {
            reveal(hideFirst);
        }
    }

    public void pauseMoving() {
        if (animator != null && !animator.isPaused()) {
            animator.pause();
        }
    }

    public final void startAnimation() {
        // If the view does not fit inside the range with room to spare on both axes, movement ends
        // without an animation.
        if (movingRange.width() <= getWidth() || movingRange.height() <= getHeight()) {
            moving = false;
            return;
        }

        if (animator != null) {
            //释放旧动画
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }

        startY = (int) getY();
        //角度范围是30-69度
        angle = random.nextInt(40) + 30;
        updateDirection();

        animator = ValueAnimator.ofInt(lastX, targetX);
        int distance = Math.abs(lastX - targetX);
        // Time scales with the share of the distance; e.g. distance 300, range right minus width
        // 600 and maxDuration 5000 give 2500 ms.
        long duration = (long) ((distance * 1f) / (movingRange.right - getWidth()) * maxDuration);//按移动距离所占比例计算时长
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            updatePosition(distance, animation);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancelling also reaches this end callback. A cancel from updatePosition
                // therefore chains a new segment, while stopMoving, which sets stopped first, ends
                // movement.
                if (stopped) {
                    moving = false;
                } else {
                    startAnimation();
                }
            }
        });
        animator.start();
    }

    private void updatePosition(int distance, ValueAnimator animation) {
        int x = (int) animation.getAnimatedValue();
        setX(x);
        // passX is the horizontal distance covered so far, positive in either direction.
        int passX = movingRight ? lastX - x : x - lastX;
        double y;
        if (movingUp) {
            // The vertical offset is passX divided by the tangent of the angle; at 45 degrees,
            // 100px across moves 100px vertically, and at 60 degrees about 58px.
            y = startY - passX / Math.tan(Math.toRadians(angle));
        } else {
            y = startY + passX / Math.tan(Math.toRadians(angle));
        }
        int posY = (int) y;
        setY(posY);
        //默认先向下移动
        if (!movingUp && posY >= movingRange.bottom - getHeight()) {
            movingUp = true;
            animator.cancel();
        }

        if (movingUp && posY <= movingRange.top) {
            movingUp = false;
            animator.cancel();
        }
    }

    public final void setRandomPosition() {
        int width = getWidth();
        int height = getHeight();
        int reservedX = movingRange.width() - width;
        int reservedY = movingRange.height() - height;
        // nextInt needs a positive bound, so an axis with no spare room keeps its position.
        // Otherwise the position lands between the range start and one pixel short of the last
        // position that fits.
        if (reservedX > 0) {
            int randomX = movingRange.left + random.nextInt(reservedX);
            setX(randomX);
        }
        if (reservedY > 0) {
            int randomY = movingRange.top + random.nextInt(reservedY);
            setY(randomY);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMoving();
    }

}
