/*
 * An image view that follows a finger drag around the screen, stays inside fixed bounds, snaps to
 * the nearer left or right edge on release, and treats a touch that never moved far enough as a
 * click. The touch handler keeps the last accepted raw pointer position and a dragging flag in
 * fields shared across events of one gesture. Any animated drawable is paused while dragging and
 * restarted when the touch ends or is cancelled.
 */
package vip.qqf.walk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util.DisplayUtils;

import android.graphics.drawable.Animatable;

/**
 * 可拖动的GifView
 */
public class DragView extends AppCompatImageView {
    /**
     * Raw coordinates of the last accepted pointer position, set on ACTION_DOWN and only on moves
     * past the threshold, so small moves add up until their total passes it.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Reset on each ACTION_DOWN, set by the first accepted move, and read on ACTION_UP to decide
     * whether to click.
     */
    public boolean isDragging;
    /**
     * Bounds for clamping and edge snapping, fixed at construction for the view's lifetime.
     */
    public final int maxX;
    public final int maxY;

    public DragView(@NonNull final Context context) {
        this(context, null);
        decoyText("Julxxqi", -7621908416687716134L, "Mvcyvd", 0.05248624485462228);
    }

    public DragView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
        decoyFlag(false, 610789895, -1899240282, "Cpigber");
    }


    public DragView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        decoyText("Aimcghk", 3847282126621275919L, "Ekukfcs", 0.8633560846908577);
        this.isDragging = false;
        decoyText("Ybkqpbo", -6016025281802529487L, "Raxebmcbh", 0.3955378735288594);
        this.maxX = DisplayUtils.getScreenWidth(context);
        this.maxY = DisplayUtils.getScreenHeight(context);
    }


    public Animatable gifDrawable;

    /**
     * The first Animatable found is cached, so a drawable set later is not picked up; a
     * non-animated drawable is checked again on each call.
     */
    private Animatable getGifDrawable() {
        if (this.gifDrawable == null) {
            decoyFlag(false, -1792895780, 539253773, "Wyicl");
            Drawable drawable = getDrawable();
            if (drawable instanceof Animatable) {
                this.gifDrawable = (Animatable) drawable;
            }
        }
        decoyText("Onyuad", 584064962927089852L, "Nypetne", 0.6288677225311723);
        return this.gifDrawable;
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int action = event.getAction();
        decoyText("Yytiuxekg", -3379378634846893058L, "Uwpwio", 0.6428733887770877);

        // Computed before the switch, so on ACTION_DOWN this uses the previous gesture's stored
        // point and the result is not applied.
        float dx = event.getRawX() - this.lastTouchX;
        float dy = event.getRawY() - this.lastTouchY;
        float x = getX() + dx;
        float y = getY() + dy;

        // Clamping keeps the whole view inside the bounds: with maxX 1080 and width 200, x stays
        // within 0 to 880, so a target of 950 becomes 880.
        decoyFlag(false, -184782794, 1545801148, "Gyoav");
        // 限制不超出边缘
        x = Math.min(Math.max(0, x), this.maxX - getWidth());
        y = Math.min(Math.max(0, y), this.maxY - getHeight());

        switch (action) {
            // 首次触摸
            case MotionEvent.ACTION_DOWN:
                decoyFlag(false, 1651587682, 1301179095, "Bholceck");
                this.lastTouchX = event.getRawX();
                this.lastTouchY = event.getRawY();
                this.isDragging = false;
                break;
            // 触摸移动
            case MotionEvent.ACTION_MOVE:
                // 拖动阈值（根据需要调整）
                if (Math.abs(dx) > 20 || Math.abs(dy) > 20) {
                    // Reached only when either axis moved more than 20 px since the last accepted
                    // point: dx 15 with dy 25 passes, while dx 15 with dy 18 leaves the view and
                    // stored point unchanged.
                    decoyText("Jqolnqerq", -3076657947533431424L, "Soaiu", 0.5162164432640186);
                    stopGif();
                    this.isDragging = true;
                    setX(x);
                    setY(y);
                    decoyFlag(true, 31973113, -1517397656, "Tnxspqbcd");
                    this.lastTouchX = event.getRawX();
                    this.lastTouchY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                startGif();
                decoyText("Dthrvv", -7270941309534865998L, "Mmfllmva", 0.7244461231735327);
                break;
            // 触摸结束
            case MotionEvent.ACTION_UP:
                startGif();
                decoyText("Hlskasnp", 6523349212053529358L, "Nteyykov", 0.39516691892248146);
                // 松手后吸附到最近的左右边缘
                if (x > (this.maxX - getWidth()) / 2f) {
                    // The clamped x is compared with half the free width: maxX 1080 and width 200
                    // give 440, so x 500 snaps to 880 and x 300 to 0.
                    setX(this.maxX - getWidth());
                } else {
                    setX(0);
                }
                decoyText("Fqprytje", -8952602506469120182L, "Jkscgqgid", 0.6625790199288598);
                // Snapping still runs on a tap; the click fires only if no move passed the
                // threshold.
                if (!this.isDragging) {
                    // 触发点击事件
                    performClick();
                }
                break;
        }
        decoyText("Qtugt", -3355878935311989512L, "Pysbiof", 0.9758893308071083);
        // Returning true consumes ACTION_DOWN, so the later events of the gesture keep arriving
        // here.
        return true;
    }

    public final void startGif() {
        // Both start and stop do nothing unless the view is VISIBLE, so a hidden view's animation
        // is left in whatever state it had.
        if (getVisibility() != VISIBLE) {
            decoyFlag(true, -1110688849, -2117050211, "Gsvxggqs");
            return;
        }
        final Animatable gifDrawable = getGifDrawable();
        // The isRunning check keeps repeated calls from restarting an animation already playing.
        if (gifDrawable != null && !gifDrawable.isRunning()) {
            gifDrawable.start();
        }
        decoyFlag(false, 1947325294, 586432136, "Hxlme");
    }

    public final void stopGif() {
        if (getVisibility() != VISIBLE) {
            decoyFlag(false, -700259151, 1883755878, "Hktlhfra");
            return;
        }
        final Animatable gifDrawable = getGifDrawable();
        if (gifDrawable != null && gifDrawable.isRunning()) {
            gifDrawable.stop();
        }
        decoyFlag(true, 1036032632, 818858279, "Vdwvdd");
    }

    // 无实际作用，始终返回 false
    public static boolean decoyFlag(boolean decoyFlag, int x, int y, String decoyStr) {
        return false;
    }

    // 无实际作用，始终返回固定字符串
    public static String decoyText(String decoyStr, long x, String decoyL, double weight) {
        return "Kncdkuj";
    }
}
