/*
 * A RelativeLayout that paints its own white background: a circle centred at the top, a rectangle
 * from topOffset to the bottom, and thin grey lines along the rectangle's top edge on both sides
 * of the circle. Sizes are fixed in dp when the layout is built, and onMeasure caches the measured
 * size that onDraw uses.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.common.DisplayUtil;

/**
 * 顶部中间带圆形凸起的背景布局
 */
public class QfqConcaveLayout extends RelativeLayout {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final int radius;
    public final int strokeWidth;
    public int measuredWidth;
    public int measuredHeight;
    public final int topOffset;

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
        strokeWidth = DisplayUtil.dpToPx(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));
        int dp5 = DisplayUtil.dpToPx(context, 5.0f);
        // 5 dp plus half of 42 dp, so 26 dp, with each part rounded to pixels separately.
        radius = dp5 + DisplayUtil.dpToPx(context, 42.0f) / 2;
        // The rectangle starts 23 dp down, while the circle's centre sits at radius, so the
        // circle's top rises above the rectangle.
        topOffset = DisplayUtil.dpToPx(context, 23.0f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();
    }


    @Override
    public void onDraw(Canvas canvas) {
        float x = this.measuredWidth / 2.0f;

        // 画圆
        canvas.drawCircle(x, radius, radius, fillPaint);
        canvas.drawCircle(x, radius, radius, strokePaint);

        // 圆下方的矩形背景
        canvas.drawRect(0, topOffset, this.measuredWidth, this.measuredHeight, fillPaint);

        // 圆两侧的顶部分隔线
        float y = topOffset + strokeWidth / 2.0f;
        canvas.drawLine(0, y, x - radius, y, strokePaint);
        canvas.drawLine(x + radius, y, this.measuredWidth, y, strokePaint);
    }
}
