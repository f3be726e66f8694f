package ran5.uk4.prxxmefkdss.tool.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress of the loading overlay: a turning arc while loading, then a tick for success or a
 * cross for failure.
 */
public class QfqStyleProgress extends View {

    public enum Status {
        Loading, LoadSuccess, LoadFail
    }

    public Status status = Status.Loading;
    public Paint paint;
    public RectF arcBounds = new RectF();
    public float startAngle;

    public QfqStyleProgress(Context context) {
        this(context, null);
    }

    public QfqStyleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        invalidate();
    }

    public void showLoadSuccess() {
        setStatus(Status.LoadSuccess);
    }

    public void showLoadFail() {
        setStatus(Status.LoadFail);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * stroke;
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcBounds.set(left, top, left + size, top + size);
        if (status == Status.Loading) {
            canvas.drawArc(arcBounds, startAngle, 270, false, paint);
            startAngle = (startAngle + 10) % 360;
            postInvalidateOnAnimation();
            return;
        }
        canvas.drawOval(arcBounds, paint);
        if (status == Status.LoadSuccess) {
            canvas.drawLine(left + size * 0.25f, top + size * 0.5f, left + size * 0.45f, top + size * 0.7f, paint);
            canvas.drawLine(left + size * 0.45f, top + size * 0.7f, left + size * 0.75f, top + size * 0.35f, paint);
        } else {
            canvas.drawLine(left + size * 0.33f, top + size * 0.33f, left + size * 0.67f, top + size * 0.67f, paint);
            canvas.drawLine(left + size * 0.67f, top + size * 0.33f, left + size * 0.33f, top + size * 0.67f, paint);
        }
    }
}
