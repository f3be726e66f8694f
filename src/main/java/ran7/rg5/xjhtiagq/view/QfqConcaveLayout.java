/*
 * Draws a white panel whose top edge has a round bump in the middle: a filled, gray-outlined
 * circle touching the top of the view, covered below cutoutTop by a filled rectangle, and a gray
 * top border that stops at the circle's sides. Sizes are fixed dp values converted in the
 * constructor, and the width and height used for drawing are saved on each measure.
 */
package ran7.rg5.xjhtiagq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import common.base.base.util.ScreenUtil;

/**
 * 凹闭环效果 layout
 */
public class QfqConcaveLayout extends RelativeLayout {

    public final Paint fillPaint; // 填充画笔
    public final Paint strokePaint; // 描边画笔
    public final int strokeWidth; // 笔画宽度
    public final int cutoutTop; // 凹面距离顶部高度
    /**
     * Half of the 42 dp circle plus a 5 dp border, i.e. 26 dp in pixels.
     */
    public final int cutoutRadius; // 凹圆半径

    public int measuredWidth; // 终版宽度
    public int measuredHeight; // 终版高度

    public QfqConcaveLayout(Context context) {
        this(context, null);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The shape is drawn in onDraw, which a view group skips unless told it draws.
        setWillNotDraw(false);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = ScreenUtil.dpToPx(context, 0.5F);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        int borderWidth = ScreenUtil.dpToPx(context, 5);
        int circleHeight = ScreenUtil.dpToPx(context, 42);
        cutoutRadius = circleHeight / 2 + borderWidth;
        cutoutTop = ScreenUtil.dpToPx(context, 23);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = measuredWidth / 2.0F;
        // The circle's center sits one radius below the top, so it spans 0 to 2 × cutoutRadius
        // vertically; with a 26 dp radius and cutoutTop at 23 dp, 23 dp of it rises above the
        // rectangle.
        canvas.drawCircle(centerX, cutoutRadius, cutoutRadius, fillPaint);
        canvas.drawCircle(centerX, cutoutRadius, cutoutRadius, strokePaint);

        // Drawn after the circle so it hides the circle's outline below cutoutTop, leaving only
        // the upper arc visible.
        canvas.drawRect(0, cutoutTop, measuredWidth, measuredHeight, fillPaint);

        // Offset by half the stroke so the line's upper edge lies on cutoutTop; the two segments
        // skip centerX ± cutoutRadius so the border does not cut across the bump.
        float lineY = cutoutTop + strokeWidth / 2.0F;
        canvas.drawLine(0, lineY, centerX - cutoutRadius, lineY, strokePaint);
        canvas.drawLine(centerX + cutoutRadius, lineY, measuredWidth, lineY, strokePaint);
    }
}
