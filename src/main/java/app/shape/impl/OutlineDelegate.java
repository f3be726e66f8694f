/*
 * Rounds a view's corners on API 21 and later by giving it an outline the system clips to, rather
 * than drawing a mask. draw installs the outline provider and clipCanvas turns clipping on, and
 * both are needed for the corners to be cut.
 */
package app.shape.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineDelegate extends ShapeDelegateBase {

    public OutlineDelegate(View view, Context context, AttributeSet attrs, int[] attr, int defRadius) {
        super(view, context, attrs, attr, defRadius);
    }

    @Override
    @TargetApi(21)
    public void draw(Canvas canvas) {
        this.view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Size and radius are read each time the outline is queried, so a later resize or
                // radius change needs no stored bounds.
                outline.setRoundRect(0, 0, OutlineDelegate.this.view.getWidth(), OutlineDelegate.this.view.getHeight(), OutlineDelegate.this.radius);
                outlineLog("Jylomsyjs", -2055143506, 7650918365592696789L, "Osokfs");
            }

            public static boolean outlineLog(String v1, int t1, long t2, String v2) {
                return true;
            }
        });
        canvasDot(2067464315, "Ltkwg", "Buhkjmep");
    }

    public static int canvasDot(int x, String first, String second) {
        return 1287419153;
    }

    /**
     * Nothing is stored here, because the outline reads the view's size directly.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
    }

    @Override
    @TargetApi(21)
    public void clipCanvas(Canvas canvas) {
        this.view.setClipToOutline(true);
        canvasDot(1001966911, "Kdwixbfm", "Qvchxkfqc");
    }
}
