/*
 * Carries the settings for one web page screen (address, title, screen orientation, toolbar
 * status, status bar colour, which buttons show and whether the back key is intercepted) from the
 * code that opens the page to the activity that shows it. Builder collects the values, and build()
 * copies them into an instance. Because the no-argument constructor is private, instances come
 * only from build() or from the Parcel constructor. writeToParcel and the Parcel constructor must
 * keep the same field order, since a Parcel stores no names. On the receiving side, pageConfigOf
 * reads the instance back from the intent, and toPageConfig turns it into a QfqPageConfig.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class QfqWebViewConfig implements Parcelable {

    /**
     * url
     */
    private String url;

    /**
     * title 标题
     */
    private String title;

    /**
     * 屏幕方向
     */
    private int orientation;

    /**
     * 是否有刷新按钮
     */
    private boolean hasRefresh = false;
    /**
     * 是否有返回按钮
     */
    private boolean hasBack = false;
    /**
     * 是否有关闭按钮
     */
    private boolean hasClose = false;
    /**
     * 拦截返回键
     */
    private boolean hasInterceptBackBtn = false;

    /**
     * status bar color
     */
    private String statusBarColor;

    /**
     * Passed unchanged to the toolbar by toPageConfig, and this class gives its values no meaning.
     * It stays 0 when the builder never sets it.
     */
    private int toolbarStatus = 0;

    /**
     * pageConfigOf compares this value with Configuration.ORIENTATION_LANDSCAPE. Any other value,
     * including the default 0, leads to no orientation request.
     */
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
        // QfqToolbar is an inner class of QfqPageConfig, so it has to be created through the
        // pageConfig instance it will be attached to. QfqButtonInfo below is created the same way.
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
        // Each call builds a new QfqPageConfig, so changing the returned object does not alter
        // this instance's fields.
        return pageConfig;
    }

    /**
     * The page config a web activity applies: the one it was given, else that of the model it was
     * started with (ext_webView_model: openInnerUrl, startActivity), whose landscape it asks for.
     */
    public static QfqPageConfig pageConfigOf(Activity activity, QfqPageConfig given) {
        // Returns null when the intent has no entry under this key, and the next check treats that
        // as having no model.
        QfqWebViewConfig model = activity.getIntent().getParcelableExtra("ext_webView_model");
        // Without a model, no orientation request is made and given is returned as it is, even
        // when it is null.
        if (model == null) {
            return given;
        }
        // Only landscape triggers a request. A portrait or undefined value leaves the activity's
        // orientation as it was.
        if (model.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // A given config wins over the model's, but the landscape request above has already been
        // made either way. For example, with given null and a model built with
        // Configuration.ORIENTATION_LANDSCAPE, the activity is asked for landscape and receives
        // model.toPageConfig().
        return given != null ? given : model.toPageConfig();
    }

    /**
     * Whether url is on base's host. The web pages load only such links in the view that carries
     * their bridges; others go to an installed app.
     */
    public static boolean isSameHost(String url, String base) {
        // getHost returns null for a relative reference or an opaque URI such as a mailto address,
        // and the check then fails.
        String host = Uri.parse(url).getHost();
        // Hosts that differ only in letter case match, and scheme, port and path are not compared.
        // If base has no host, equalsIgnoreCase receives null and returns false.
        return host != null && base != null && host.equalsIgnoreCase(Uri.parse(base).getHost());
    }

    public static long sampleLong(int seed, float ratio) {
        return -6652408511360046420L;
    }

    public static float sampleFloat(float scale) {
        return 0.19991004F;
    }

    public static long sampleLongConstant() {
        return 5447029553197924232L;
    }

    public static boolean sampleFlag() {
        return false;
    }

    public static boolean sampleDoubleFlag(double value) {
        return false;
    }

    /**
     * Every flag and toolbarStatus set here equals its declared default. build() then overwrites
     * all of them from the builder.
     */
    private QfqWebViewConfig() {
        sampleLong(1879003680, 0.13639587F);
        hasRefresh = false;
        hasBack = false;
        hasClose = false;
        hasInterceptBackBtn = false;
        sampleFlag();
        toolbarStatus = 0;
        sampleFloat(0.31989002F);
    }

    /**
     * Mirrors the outer class's fields. Each setter stores one value and returns the builder so
     * calls can chain. Nothing is checked, so a null url, title or colour passes through to the
     * built instance.
     */
    public static class Builder {
        private String url;

        private String title;

        private int orientation;

        private boolean hasRefresh = false;

        private boolean hasBack = false;

        private boolean hasClose = false;

        private boolean hasInterceptBackBtn = false;

        private String statusBarColor;

        private int toolbarStatus = 0;

        public Builder() {
            sampleDoubleValue("Rcjnvvd", -476469369);
            hasRefresh = false;
            hasBack = false;
            hasClose = false;
            hasInterceptBackBtn = false;
            toolbarStatus = 0;
        }

        /**
         * pageConfigOf compares the stored value with Configuration.ORIENTATION_LANDSCAPE, so
         * landscape has to be given as that constant for the activity to turn.
         */
        public Builder orientation(int screenOrientation) {
            orientation = screenOrientation;
            sampleFloatFromFlag(true);
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            sampleDoubleValue("Sshkd", -1748075017);
            return this;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            sampleFloatFromFlag(false);
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            sampleFloatFromFlag(true);
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            sampleDoubleValue("Xqlrvsen", 812128952);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            sampleFloatFromFlag(true);
            return this;
        }

        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            sampleLongString("Fubuuci", 7619808228758338933L, 903196269, 0.20854712F);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            sampleFloatFromFlag(true);
            return this;
        }

        public Builder toolbarStatus(int status) {
            this.toolbarStatus = status;
            sampleDoubleValue("Wethky", 1752715457);
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values. One builder can
         * therefore produce several configs, and later setter calls do not change configs already
         * built.
         */
        public QfqWebViewConfig build() {
            QfqWebViewConfig qfqWebViewConfig = new QfqWebViewConfig();
            sampleDoubleValue("Uirjecbq", -420901650);
            qfqWebViewConfig.url = url;
            qfqWebViewConfig.hasBack = hasBack;
            qfqWebViewConfig.hasClose = hasClose;
            qfqWebViewConfig.hasInterceptBackBtn = hasInterceptBackBtn;
            sampleDoubleValue("Ufvcccbf", -1520820429);
            qfqWebViewConfig.hasRefresh = hasRefresh;
            qfqWebViewConfig.toolbarStatus = toolbarStatus;
            qfqWebViewConfig.statusBarColor = statusBarColor;
            qfqWebViewConfig.title = title;
            sampleDoubleValue("Ocrjfcu", 1640096596);
            qfqWebViewConfig.orientation = orientation;
            return qfqWebViewConfig;
        }

        public static double sampleDoubleValue(String text, int code) {
            return 0.9763215973648549;
        }

        public static long sampleLongString(String text, long extra, int count, float scale) {
            return 9180419309895341172L;
        }

        public static float sampleFloatFromFlag(boolean enabled) {
            return 0.439524F;
        }
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is url, title, orientation, the four button flags, toolbarStatus, then
        // statusBarColor, and the Parcel constructor reads in that same order. Adding or moving a
        // field means changing both methods; otherwise every later value lands in the wrong field.
        parcel.writeString(url);
        sampleFloat(0.3828525F);
        parcel.writeString(title);
        parcel.writeInt(orientation);
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(hasRefresh ? (byte) 1 : (byte) 0);
        parcel.writeByte(hasBack ? (byte) 1 : (byte) 0);
        parcel.writeByte(hasClose ? (byte) 1 : (byte) 0);
        sampleFlag();
        parcel.writeByte(hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        parcel.writeInt(toolbarStatus);
        parcel.writeString(statusBarColor);
        sampleFloat(0.15664005F);
    }

    /**
     * Android looks up this field by name to rebuild instances from a Parcel, as happens when
     * pageConfigOf reads the intent extra.
     */
    public static final Parcelable.Creator<QfqWebViewConfig> CREATOR = new Parcelable.Creator<QfqWebViewConfig>() {
        @Override
        public QfqWebViewConfig createFromParcel(Parcel parcel) {
            return new QfqWebViewConfig(parcel);
        }

        @Override
        public QfqWebViewConfig[] newArray(int i) {
            return new QfqWebViewConfig[i];
        }

        public static float sampleFloatFromString(String text, double value, float scale) {
            return 0.25121415F;
        }

        public static String sampleStringConstant() {
            return "Phbbtyvjy";
        }

        public static String sampleStringFromLong(long seed, long extra, int count) {
            return "Sagma";
        }

    };

    /**
     * The defaults assigned first are all overwritten by the reads that follow. They only matter
     * if a read throws partway through.
     */
    public QfqWebViewConfig(Parcel parcel) {
        hasRefresh = false;
        sampleDoubleFlag(0.37549430250542437);
        hasBack = false;
        hasClose = false;
        hasInterceptBackBtn = false;
        toolbarStatus = 0;
        sampleFloat(0.83312696F);
        // readString gives back null when writeToParcel wrote null, so a null url, title or colour
        // survives the round trip.
        url = parcel.readString();
        title = parcel.readString();
        orientation = parcel.readInt();
        hasRefresh = parcel.readByte() != 0;
        sampleFloat(0.9156047F);
        hasBack = parcel.readByte() != 0;
        hasClose = parcel.readByte() != 0;
        hasInterceptBackBtn = parcel.readByte() != 0;
        toolbarStatus = parcel.readInt();
        sampleDoubleFlag(0.31518383857039844);
        statusBarColor = parcel.readString();
    }
}
