package app.shape.impl;

import android.graphics.Canvas;

/**
 * Rounds a view's corners: clipCanvas before the view draws its content, draw after it.
 */
public interface ShapeDelegate {
    void draw(Canvas canvas);

    void setRadius(float radius);

    void setBounds(int left, int top, int right, int bottom);

    void clipCanvas(Canvas canvas);
}
