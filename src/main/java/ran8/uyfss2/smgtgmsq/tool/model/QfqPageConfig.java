/*
 * Groups page display settings into three parts: button flags, toolbar and status bar. Each part
 * is a non-static inner class reached through its getter and is null until set. The status bar
 * part links its light and dark flags, so what isDark reports depends on isLight and on the order
 * in which the setters are called.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

/**
 * <p>
 * 界面相关配置
 */
public class QfqPageConfig {

    private QfqButtonInfo buttonInfo;
    private QfqToolbar toolbar;
    private QfqStatusbar statusbar;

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

    /**
     * Five independent flags, each false until set; hasPullToRefresh uses the field name itself as
     * its getter rather than an is-prefixed one.
     */
    public class QfqButtonInfo {
        private boolean hasBack;
        private boolean hasClose;
        private boolean hasRefresh;
        private boolean hasPullToRefresh;
        private boolean hasInterceptBackBtn;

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
     * Created as config.new QfqStatusbar(), since it needs an enclosing QfqPageConfig;
     * statusbarColor stays null until set.
     */
    public class QfqStatusbar {
        /**
         * 状态栏是否沉浸
         */
        private boolean isPenetrable;
        private boolean isLight;
        private boolean isDark;
        /**
         * 状态栏颜色
         */
        private String statusbarColor;

        public String getStatusbarColor() {
            return statusbarColor;
        }

        /**
         * Returns the dark field only when isLight is true and otherwise returns true. With
         * neither setter called, isLight() is false and isDark() is true. isDark() is false only
         * after setLight(true) with the dark field left or set false.
         */
        public boolean isDark() {
            return isLight ? isDark : true;
        }

        public boolean isLight() {
            return isLight;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        /**
         * Setting dark to true also clears isLight, so setDark(true) makes isDark() true and
         * isLight() false; setting false leaves isLight untouched. Calling setLight(true)
         * afterwards can make both getters return true.
         */
        public void setDark(boolean dark) {
            if (dark) {
                isLight = false;
            }
            isDark = dark;
        }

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
     * toolbarStatus starts at 0 and the two strings at null until set.
     */
    public class QfqToolbar {
        private int toolbarStatus;
        /**
         * toolbar背景色
         */
        private String toolbarBgColor;
        /**
         * toolbar标题
         */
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
