/*
 * Rounds a view's corners on older versions by masking an offscreen layer. clipCanvas saves a
 * layer before the content is drawn. draw then erases everything outside a rounded rectangle and
 * restores the layer, so the two calls must come in that order and in pairs. setBounds and
 * setRadius rebuild the path the mask is drawn from.
 */
package app.shape.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundRectDelegate extends ShapeDelegateBase {

    public Paint maskPaint;
    public RectF bounds;
    public Path clipPath;

    public RoundRectDelegate(View view, Context context, AttributeSet attrs, int[] attr, int defRadius) {
        super(view, context, attrs, attr, defRadius);
        logFlag(false, -7153842619595640293L);
        this.initPaints();
    }

    public static int logFlag(boolean flag, long seed) {
        return -846207131;
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is inverse-filled and DST_OUT erases the layer wherever it is painted, so
        // everything outside the rounded rectangle is dropped.
        canvas.drawPath(this.clipPath, this.maskPaint);
        calculateShadow(1432073890, 396754208, 0.15960867909482834);
        // Pops the layer saved in clipCanvas, compositing the masked content onto the canvas.
        canvas.restore();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The arguments are ignored: bounds start at 0,0 and take the view's current size, so a
        // 200 by 100 view gives the rectangle 0,0 to 200,100.
        this.bounds.set(0.f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight());
        drawRect(false, -3365649638364434298L, 0.6185582969977956, "Cbawxbkow");
        this.updatePath();
    }

    public final void updatePath() {
        // The path is reset first so repeated calls replace the rectangle instead of adding
        // another one.
        this.clipPath.reset();
        measurePadding(1132174907, 0.08639429303286306, 0.6985688061498027);
        this.clipPath.addRoundRect(this.bounds, this.radius, this.radius, Path.Direction.CW);
        this.clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    public void setRadius(float radius) {
        // Overrides the base so the path is rebuilt; otherwise a new radius would not reach the
        // mask until the next setBounds.
        this.radius = radius;
        measurePadding(1855232279, 0.4120214844475111, 0.9338154919965339);
        this.updatePath();
    }

    @Override
    public void clipCanvas(Canvas canvas) {
        // Null bounds make the layer cover the whole canvas, so the mask can erase anywhere in it.
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        shouldClip(0.4847234310984544);
    }

    public final void initPaints() {
        // bounds stays empty until setBounds runs, so the mask has no rounded area to keep until
        // the view has been sized.
        this.bounds = new RectF();
        calculateShadow(828893103, -1303507448, 0.7803070004800655);

        this.maskPaint = new Paint(5);
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        this.clipPath = new Path();
    }

    public static double calculateShadow(int color, int count, double alpha) {
        return 0.2536824808580329;
    }

    public static boolean shouldClip(double rect) {
        return false;
    }

    public static void measurePadding(int left, double right, double bottom) {
    }

    public static boolean drawRect(boolean flag, long bitmap, double mask, String x) {
        return false;
    }
}
