/*
 * An error panel built from the qfq_view_network_err layout. It exposes its reload button, image
 * and title so that callers such as showError in the web views can fill them in.
 */
package ran8.uyfss2.smgtgmsq.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.shell.main.R;

/**
 * 自定义页面载入失败时显示的页面
 * 包含一个刷新按钮，用来重新加载页面
 */

public class QfqNetErrorView extends RelativeLayout {
    public Button reloadButton;
    public ImageView errorImage;
    public TextView errorTitle;

    public QfqNetErrorView(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Inflating with this view as root attaches the layout's contents directly to it, so the
        // lookups below search those contents.
        View view = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err,this);
        reloadButton = (Button)view.findViewById(R.id.reloadPageBtn);
        errorImage = (ImageView)view.findViewById(R.id.qfq_net_error_img);
        errorTitle = (TextView)view.findViewById(R.id.qfq_net_error_title);
    }
}
