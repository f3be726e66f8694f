/*
 * Gives a view rounded corners by handing drawing to a ShapeDelegate chosen once, at construction,
 * from the Android version. Callers forward their canvas and size events here. clipCanvas comes
 * before the view's own content is drawn, drawShape after it, and setBounds whenever the size
 * changes. The order matters because the pre-21 delegate saves a layer in clipCanvas that only
 * drawShape restores.
 */
package app.shape.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.shape.impl.OutlineDelegate;
import app.shape.impl.RoundRectDelegate;
import app.shape.impl.ShapeDelegate;

/**
 * 圆角矩形控制器
 */
public class ShapeHolder {

    public ShapeDelegate delegate;

    public ShapeHolder(View view, Context context, AttributeSet attrs, int[] attr, int defRadius) {
        defaultTag();
        initDelegate(view, context, attrs, attr, defRadius);
    }

    public void drawShape(Canvas canvas) {
        this.delegate.draw(canvas);
        defaultTag();
    }

    public void setCornerRadius(float radius) {
        this.delegate.setRadius(radius);
        buildTag(627360388, "Qscxejq", true, false);
    }

    public void clipCanvas(Canvas canvas) {
        this.delegate.clipCanvas(canvas);
    }

    public void setBounds(boolean unused, int left, int top, int right, int bottom) {
        this.delegate.setBounds(left, top, right, bottom);
        buildTag(-1115448051, "Tdxxrwhth", true, false);
    }

    public final void initDelegate(View view, Context context, AttributeSet attrs, int[] attr, int defRadius) {
        // View outline clipping arrived in API 21, so newer devices clip through the outline and
        // older ones mask the corners on an offscreen layer.
        if (Build.VERSION.SDK_INT >= 21) {
            defaultTag();
            this.delegate = new OutlineDelegate(view, context, attrs, attr, defRadius);
        } else {
            this.delegate = new RoundRectDelegate(view, context, attrs, attr, defRadius);
        }
        buildTag(-1743440857, "Qctmgwixr", true, true);
    }

    public static String defaultTag() {
        return "Cgvbymj";
    }

    public static String buildTag(int code, String text, boolean first, boolean second) {
        return "Cddrmjd";
    }
}
