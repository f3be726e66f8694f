package ran2.taffqe9.jxrbstfhgjtfyl.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The concave bar, laid out with no background, draws its shape when its parent draws. */
@RunWith(RobolectricTestRunner.class)
public class QfqConcaveLayoutTest {

    @Test
    public void barWithNoBackgroundDrawsItsShape() {
        int[] draws = {0};
        QfqConcaveLayout bar = new QfqConcaveLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                draws[0]++;
            }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(bar, 300, 120);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 120);
        parent.draw(new Canvas(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888)));
        assertEquals(1, draws[0]);
    }
}
