/*
 * Holds title bar and status bar options for a web page and serializes them to JSON in toString.
 * The JSON has a statusbar object with isPenetrable and statusbarColor, and a buttonInfo object
 * with the five button flags. A toolbar object with the title and background colour is added only
 * when isPenetrable is false. pageName, subtitle and targetClass are not serialized, and setters
 * return this so calls can be chained.
 */
package app.web.titlebar;

import org.json.JSONObject;

public class TitleBarConfig {

    public boolean hasRefresh = true;//是否有刷新按钮
    public boolean hasBack = true;//是否需要返回按钮
    public boolean hasClose = false;//是否需要关闭
    //拦截返回按钮的点击事件
    public boolean hasInterceptBackBtn = false;
    //是否需要下拉刷新
    public boolean hasPullToRefresh = true;
    //是否隐藏标题栏
    public boolean isPenetrable = true;
    //标题
    public String title;
    //页面名称
    public String pageName;
    //副标题
    public String subtitle;
    //自定义状态栏颜色
    public String statusbarColor;
    //目标Class
    public Class targetClass = null;
    //自定义标题栏背景色
    public String toolbarBgColor;

    /**
     * JSONObject.put drops a name whose value is null, so unset strings are left out of the
     * output.
     */
    public String toString() {
        JSONObject rootObject = new JSONObject();

        try {
            JSONObject statusbar = new JSONObject();
            statusbar.put("isPenetrable", isPenetrable);
            statusbar.put("statusbarColor", statusbarColor);

            traceNoop(0.5838654945645633, "Irpkshvae", 7887610013418958661L, false);
            // isPenetrable defaults to true, so the toolbar object appears only after it is set to
            // false.
            if (!isPenetrable) {
                JSONObject toolbar = new JSONObject();
                toolbar.put("title", title);
                toolbar.put("toolbarBgColor", toolbarBgColor);
                rootObject.put("toolbar", toolbar);
            }

            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("hasRefresh", hasRefresh);
            buttonInfo.put("hasBack", hasBack);
            buttonInfo.put("hasClose", hasClose);
            buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
            buttonInfo.put("hasPullToRefresh", hasPullToRefresh);
            rootObject.put("statusbar", statusbar);
            rootObject.put("buttonInfo", buttonInfo);
        } catch (Exception e) {
            return rootObject.toString();
        }
        return rootObject.toString();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public TitleBarConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public TitleBarConfig setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public TitleBarConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        return this;
    }

    public TitleBarConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    /**
     * Always returns false; its arguments are unused.
     */
    public static boolean traceNoop(double probability, String methodName, long variance, boolean hasArguments){
        return false;
    }

}
