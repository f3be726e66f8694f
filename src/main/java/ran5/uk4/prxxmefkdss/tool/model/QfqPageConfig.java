/*
 * Holds the display settings for a page in three parts: which buttons and gestures are on, how the
 * status bar looks, and the toolbar's color, state and title. The three parts are non-static inner
 * classes, so each one is created through a QfqPageConfig instance. QfqStatusbar couples its light
 * and dark flags, so the order of the setter calls changes what isDark reports.
 */
package ran5.uk4.prxxmefkdss.tool.model;

public class QfqPageConfig {

    private QfqButtonInfo buttonInfo;
    private QfqStatusbar statusbar;
    private QfqToolbar toolbar;

    public QfqButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public QfqStatusbar getStatusbar() {
        return statusbar;
    }

    public QfqToolbar getToolbar() {
        return toolbar;
    }

    public void setButtonInfo(QfqButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public void setStatusbar(QfqStatusbar statusbar) {
        this.statusbar = statusbar;
    }

    public void setToolbar(QfqToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public class QfqButtonInfo {
        /**
         * 是否有返回上一层按钮
         */
        private boolean hasBack;
        /**
         * 是否有关闭按钮
         */
        private boolean hasClose;
        /**
         * 是否有刷新页面按钮
         */
        private boolean hasRefresh;
        /**
         * 是否有下拉刷新功能
         */
        private boolean hasPullToRefresh;
        /**
         * 物理返回键拦截
         */
        private boolean hasInterceptBackBtn;

        /**
         * Unlike the other getters here, this one has no "is" prefix.
         */
        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public void setHasBack(boolean hasBack) {
            this.hasBack = hasBack;
        }

        public void setHasClose(boolean hasClose) {
            this.hasClose = hasClose;
        }

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh) {
            this.hasPullToRefresh = hasPullToRefresh;
        }

        public void setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
        }
    }

    /**
     * Status bar color plus flags. isLight and isDark are linked through their getter and setter,
     * and isPenetrable is independent of them.
     */
    public class QfqStatusbar {
        private String statusbarColor;
        private boolean isLight;
        private boolean isDark;
        private boolean isPenetrable;

        public String getStatusbarColor() {
            return statusbarColor;
        }

        /**
         * Returns true whenever isLight is false, so the stored isDark matters only when isLight
         * is true. Example: setLight(false) then setDark(false) still gives isDark() == true.
         */
        public boolean isDark() {
            //未设为亮色时按暗色处理
            if(!isLight){
                return true;
            }
            return isDark;
        }

        public boolean isLight() {
            return isLight;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        /**
         * Setting dark clears isLight, but setting dark to false leaves isLight as it is. Calling
         * setDark(true) and then setLight(true) leaves both fields true, and isDark() then returns
         * true.
         */
        public void setDark(boolean dark) {
            if(dark){
                //不能同时为亮色和暗色
                isLight = false;
            }
            isDark = dark;
        }

        /**
         * Does not clear isDark, so the order of calls decides whether the two flags end up
         * exclusive.
         */
        public void setLight(boolean light) {
            isLight = light;
        }

        public void setPenetrable(boolean penetrable) {
            isPenetrable = penetrable;
        }

        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
        }
    }

    /**
     * Toolbar background color, title and a numeric status; no getter or setter checks or converts
     * these values.
     */
    public class QfqToolbar {
        private String toolbarBgColor;
        // 工具条的状态
        private int toolbarStatus;
        private String title;

        public String getTitle() {
            return title;
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public int getToolbarStatus() {
            return toolbarStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToolbarBgColor(String toolbarBgColor) {
            this.toolbarBgColor = toolbarBgColor;
        }

        public void setToolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
        }
    }
}
