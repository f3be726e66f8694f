// Stand-in for the Umeng analytics SDK, which no registry serves. It sends nothing: what the app sets
// is kept in memory, where tests read it back.
package com.umeng.analytics;

public final class MobclickAgent {
    private static PageMode pageMode;

    private MobclickAgent() {
    }

    /** How pages are counted; AUTO counts every activity. */
    public enum PageMode {
        AUTO
    }

    public static synchronized void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized PageMode getPageCollectionMode() {
        return pageMode;
    }
}
