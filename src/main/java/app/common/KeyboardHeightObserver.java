package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard: on each layout pass the content is
 * shrunk to the visible part of the window while the keyboard is up, and restored when it goes.
 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View contentChild;
    public final ViewGroup.LayoutParams layoutParams;
    public final int originalHeight;
    public int lastVisibleHeight;

    public KeyboardHeightObserver(View contentChild) {
        this.contentChild = contentChild;
        this.layoutParams = contentChild.getLayoutParams();
        this.originalHeight = layoutParams.height;
    }

    /**
     * Returns null when the activity has no content view yet.
     */
    public static KeyboardHeightObserver attach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return null;
        }
        KeyboardHeightObserver observer = new KeyboardHeightObserver(content.getChildAt(0));
        observer.contentChild.getViewTreeObserver().addOnGlobalLayoutListener(observer);
        return observer;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentChild.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom;
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        lastVisibleHeight = visibleHeight;
        View root = contentChild.getRootView();
        int fullHeight = root.getHeight();
        int keyboardHeight = fullHeight - visibleHeight;
        int[] location = new int[2];
        contentChild.getLocationInWindow(location);
        // A quarter of the window is more than any navigation bar, so a larger gap is the keyboard.
        if (keyboardHeight > fullHeight / 4) {
            layoutParams.height = visibleHeight - location[1];
        } else {
            layoutParams.height = originalHeight;
        }
        contentChild.requestLayout();
    }

    public void release() {
        contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        layoutParams.height = originalHeight;
        contentChild.requestLayout();
    }
}
