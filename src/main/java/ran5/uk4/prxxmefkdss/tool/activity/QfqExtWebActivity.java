package ran5.uk4.prxxmefkdss.tool.activity;

/**
 * Web page of openWebModuleWithType(1, url, pageconfig): the extras ext_webView_from_url and
 * ext_webView_pageconfig load in the X5 engine, with the same bridges as QfqX5WebViewActivity.
 */
public class QfqExtWebActivity extends QfqX5WebViewActivity {
}
