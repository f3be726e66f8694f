package app.sdk.toolkit.info.lib.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a JsonRecyclerView: the key on the left, indented by its depth, and the value on the
 * right.
 */
public class JsonItemView extends LinearLayout {
    public final TextView leftView;
    public final TextView rightView;

    public JsonItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftView = new TextView(context);
        rightView = new TextView(context);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(rightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void bind(int depth, String key, String value, float textSize) {
        int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12 * depth, getResources().getDisplayMetrics());
        setPadding(indent, 0, 0, 0);
        leftView.setTextSize(textSize);
        rightView.setTextSize(textSize);
        leftView.setText(key == null ? "" : key + ": ");
        rightView.setText(value);
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }
}
