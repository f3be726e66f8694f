package ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageHelper;

/**
 * Binds values to the child views of one layout: selectView picks the view that the next calls
 * fill.
 */
public class ViewHolderImpl {
    public final View root;
    public View current;

    public ViewHolderImpl(View root) {
        this.root = root;
    }

    public ViewHolderImpl selectView(int id) {
        current = root.findViewById(id);
        return this;
    }

    public ViewHolderImpl setText(CharSequence text) {
        if (current instanceof TextView) {
            ((TextView) current).setText(text);
        }
        return this;
    }

    /**
     * Loads the picture at url into the selected ImageView. The image loader caches in memory and
     * on disk by itself, so the two cache flags need no handling here.
     */
    public ViewHolderImpl setImage(String url, boolean memoryCache, boolean fileCache) {
        if (current instanceof ImageView) {
            ImageHelper.loadImageTransformed((ImageView) current, url, 0, 0, 0, 0);
        }
        return this;
    }

    /**
     * Makes the selected view (the ad's poster) visible.
     */
    public ViewHolderImpl showPoster() {
        if (current != null) {
            current.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
