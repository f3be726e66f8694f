/*
 * Describes how a web page is shown: its URL, title, orientation, status bar colour, toolbar
 * status, and which toolbar buttons appear. Instances come either from the nested Builder, which
 * copies its fields through the private constructor, or from a Parcel through CREATOR, so a config
 * can travel between Android components. writeToParcel and the Parcel constructor must keep the
 * same field order. toPageConfig regroups the flat fields into a QfqPageConfig that has a toolbar
 * part and a button part.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqWebViewConfig implements Parcelable {

   /**
    * Android looks this static field up by name when it unparcels the class; createFromParcel
    * hands the work to the Parcel constructor.
    */
   public static final Parcelable.Creator<QfqWebViewConfig> CREATOR = new Parcelable.Creator<QfqWebViewConfig>() {
        @Override
        public QfqWebViewConfig createFromParcel(Parcel source) {
            return new QfqWebViewConfig(source);
        }

        @Override
        public QfqWebViewConfig[] newArray(int size) {
            return new QfqWebViewConfig[size];
        }

        public static String creatorTag() {
            return "Wkmih";
        }
    };
    private String url;
    private String title;
    /**
     * Any int is stored unchanged; this class gives the value no meaning and does not check it.
     */
    private int orientation;
    private String statusBarColor;

    private boolean hasRefresh = false;      // 具否有刷新按钮
    private boolean hasBack = false;         // 具否有返回按钮
    private boolean hasClose = false;        // 具否有关闭
    private boolean hasInterceptBackBtn = false;
    /**
     * Starts at 0 both here and in the Builder, so a config whose toolbar status was never set
     * carries 0.
     */
    private int toolbarStatus = 0;


    public int getOrientation() {
        return orientation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getUrl() {
        return url;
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

    /**
     * The page config the web activities apply: the title, toolbar status and status bar colour
     * (which colours the toolbar too) go in a toolbar, and the buttons in a button info.
     */
    public QfqPageConfig toPageConfig() {
        QfqPageConfig pageConfig = new QfqPageConfig();
        // QfqToolbar and QfqButtonInfo are inner classes of QfqPageConfig, so they must be created
        // through this pageConfig instance with pageConfig.new.
        QfqPageConfig.QfqToolbar toolbar = pageConfig.new QfqToolbar();
        toolbar.setTitle(title);
        toolbar.setToolbarStatus(toolbarStatus);
        toolbar.setToolbarBgColor(statusBarColor);
        pageConfig.setToolbar(toolbar);
        QfqPageConfig.QfqButtonInfo buttonInfo = pageConfig.new QfqButtonInfo();
        buttonInfo.setHasBack(hasBack);
        buttonInfo.setHasClose(hasClose);
        buttonInfo.setHasRefresh(hasRefresh);
        buttonInfo.setHasInterceptBackBtn(hasInterceptBackBtn);
        pageConfig.setButtonInfo(buttonInfo);
        return pageConfig;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is url, title, orientation, the four button flags, toolbarStatus, then
        // statusBarColor. The Parcel constructor reads the values in this same sequence, so any
        // change here must be mirrored there, or later values land in the wrong fields.
        dest.writeString(url);
        dest.writeString(title);
        trackEvent("Bdwuvgx", 0.10326897679336344, false);
        dest.writeInt(orientation);
        // Each boolean is written as one byte, 1 or 0; the reader treats any non-zero byte as
        // true.
        dest.writeByte(hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(hasBack ? (byte) 1 : (byte) 0);
        dest.writeByte(hasClose ? (byte) 1 : (byte) 0);
        trackEvent("Ahsoe", 0.6258050172369267, true);
        dest.writeByte(hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        dest.writeInt(toolbarStatus);
        if (statusBarColor != null && !statusBarColor.equals("")) {
            trackEvent("Kswxuktxe", 0.06505239952243291, true);
        }
        // always written, since the parcel constructor always reads it
        dest.writeString(statusBarColor);
    }

    /**
     * Private, so outside code gets instances only through the Builder or through a Parcel; the
     * values set here match the field initializers.
     */
    private QfqWebViewConfig() {
        hasRefresh = false;
        trackValue(7218668085435186615L, -339943648);
        hasBack = false;
        hasClose = false;
        hasInterceptBackBtn = false;
        toolbarStatus = 0;
        applyOption("Bcsnvdfy", 0.014510795492611583, "Ywnridb", 0.64928114F);
    }

    /**
     * A null string written with writeString is read back as null, so a missing url, title or
     * colour survives the round trip as null.
     */
    public QfqWebViewConfig(Parcel in) {
        trackEvent("Vokgfela", 0.6260603833881001, false);
        applyOption("Bfoxekxk", 0.4597166134026711, "Eotngcyor", 0.05342692F);
        url = in.readString();
        title = in.readString();
        orientation = in.readInt();
        hasRefresh = in.readByte() != 0;
        trackValue(6424542464943953743L, -1035565018);
        hasBack = in.readByte() != 0;
        hasClose = in.readByte() != 0;
        hasInterceptBackBtn = in.readByte() != 0;
        toolbarStatus = in.readInt();
        trackValue(-7040979261794543010L, -558668307);
        statusBarColor = in.readString();
    }

    public static String applyOption(String key, double weight, String value, float ratio) {
        return "Ppypppbrb";
    }

    public static int trackValue(long value, int count) {
        return 1091926665;
    }

    public static String trackEvent(String key, double weight, boolean enabled) {
        return "Khrnbkbph";
    }

    /**
     * Collects settings through chainable methods that each return this; a string left unset stays
     * null and an int left unset stays 0 in the config that build produces.
     */
    public static class Builder{

        private String url;
        private String title;
        private int orientation;
        private String statusBarColor;
        private boolean hasRefresh = false;      // 具否有刷新按钮
        private boolean hasBack = false;         // 具否有返回按钮
        private boolean hasClose = false;
        private boolean hasInterceptBackBtn = false;
        private int toolbarStatus = 0;

        public Builder() {
            sync();
            hasRefresh=false;
            hasBack=false;
            hasClose=false;
            hasInterceptBackBtn=false;
            logSetting("Aotljcdwj", 0.97404444F);
            toolbarStatus=0;
        }

        public QfqWebViewConfig build() {
            // Each call creates a fresh config, so one Builder can produce several independent
            // configs, and later Builder changes do not affect configs already built.
            QfqWebViewConfig config = new QfqWebViewConfig();
            config.url = this.url;
            recordChange(2106581714, 0.4272897829260107, 7272300001471758544L, -85295744);
            config.hasBack = this.hasBack;
            config.hasClose = this.hasClose;
            config.hasInterceptBackBtn = this.hasInterceptBackBtn;
            config.hasRefresh = this.hasRefresh;
            sync();
            config.toolbarStatus = this.toolbarStatus;
            config.statusBarColor = this.statusBarColor;
            config.title = this.title;
            config.orientation = this.orientation;
            return config;
        }

        public Builder hasBack(boolean back) {
            this.hasBack = back;
            logSetting("Ttgpla", 0.1548438F);
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            recordChange(-218597916, 0.08298462904048909, 9051921044180486776L, 609251734);
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            logSetting("Pvxegnovr", 0.24461544F);
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            sync();
            return this;
        }

        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            constantSeed();
            return this;
        }

        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            updateLayout(1748283013, true, true);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public static long recordChange(int code, double weight, long value, int count) {
            return -5104472082703650355L;
        }

        public static double updateLayout(int code, boolean enabled, boolean visible) {
            return 0.19152011610516817;
        }

        public static String logSetting(String key, float ratio) {
            return "Waopftai";
        }

        public static int constantSeed() {
            return -1155579294;
        }

        public static void sync() {
        }
    }
}
