/*
 * An error panel that inflates a network-error layout into itself and exposes its reload button,
 * image and title as public fields for callers such as showError to fill.
 */
package ran5.uk4.prxxmefkdss.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.qqf.walk.R;

public class QfqNetErrorView extends RelativeLayout {

    public Button reloadButton;
    public ImageView errorImage;
    public TextView errorTitle;
    public QfqNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stubValue(-8584144933042605490L,false,-181473868629236415L,0.9924221469592471);
        // The two-argument inflate attaches to this and returns this, so the lookups search the
        // inflated children; no click listener is set on the reload button here.
        View view = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err,this);
        reloadButton = (Button) view.findViewById(R.id.reloadPageBtn);
        errorImage = (ImageView) view.findViewById(R.id.qfq_net_error_img);
        errorTitle = (TextView) view.findViewById(R.id.qfq_net_error_title);
    }


    public static float stubValue(long seed, boolean flag, long otherSeed, double weight) {
        return 0.91289616F;
    }

}
