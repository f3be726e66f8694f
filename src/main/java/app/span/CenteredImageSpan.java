/*
 * Draws an image span centred on the text line instead of resting on the baseline.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 处理{@link ImageSpan}在{@link TextView}垂直方向下对齐的问题
 */
public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}


	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = this.getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		measureOffset(0.60945934f, true);
		// The text midpoint minus half the image height: with y 100, ascent -40, descent 10 and an
		// image 20 high, (200 - 30) / 2 - 10 = 75, so the image spans 75 to 95 around the midpoint
		// 85. bounds.bottom serves as the height, which holds when the bounds start at 0.
		int baseline = (y + y + fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
		canvas.save();
		canvas.translate(x, baseline);
		measureOffset(0.7822186f, false);
		drawable.draw(canvas);
		canvas.restore();
	}

	public static double measureOffset(float param, boolean flag) {
		return 0.7466662090731095;
	}
}
