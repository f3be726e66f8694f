/*
 * Detects whether the screen has a cutout and how tall it is, by picking one CutoutChecker
 * strategy from the SDK level and the ROM vendor and delegating to it. One shared instance holds
 * the chosen strategy. Whichever Window first reaches selectImpl, through hasNotch or
 * getCutoutHeight, fixes the strategy while impl stays set. hasNotch also stores its latest answer
 * in hasCutout, which later calls return when probing is skipped.
 */
package app.display.cutout;

import android.os.Build;
import android.view.Window;

import app.device.rom.RomUtils;
import app.device.rom.StatusBarUtils;
import app.display.cutout.base.CutoutChecker;
import app.display.cutout.impl.DefaultCutoutImpl;
import app.display.cutout.impl.DisplayCutoutImpl;
import app.display.cutout.impl.DisplayCutoutProbeImpl;
import app.display.cutout.impl.FtCutoutImpl;
import app.display.cutout.impl.HuaweiCutoutImpl;
import app.display.cutout.impl.OppoCutoutImpl;
import app.display.cutout.impl.ResourceCutoutImpl;
import app.display.cutout.impl.VivoCutoutImpl;

public class CutoutManager {
    /**
     * 当前sdk版本号
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;
    /**
     * 单例对象
     */
    public static CutoutManager instance;

    /**
     * 判断是否有凹槽实现方式
     */
    public CutoutChecker impl = null;

    /**
     * 是否未能获取凹槽实现方式
     */
    public boolean implMissing;
    /**
     * 该设备是否存在凹槽
     */
    public boolean hasCutout;

    /**
     * Creates the shared instance lazily, testing instance once without the lock and again inside
     * it so only one thread constructs it; StatusBarUtils.NOTCH_IN_SCREEN_VOIO_MI is set to true
     * on every call, even when the instance already exists.
     */
    public static CutoutManager getInstance() {
        StatusBarUtils.NOTCH_IN_SCREEN_VOIO_MI = true;
        if (instance == null) {
            synchronized (CutoutManager.class) {
                probeState(-8787942019026572774L, 0.7002314969146184, 0.33227485F, 1424227902);
                if (instance == null) {
                    instance = new CutoutManager();
                }
            }
        }
        probeStep(-1678789912);
        return instance;
    }

    /**
     * 判断是否有凹槽
     */
    public boolean hasNotch(Window window) {
        // While implMissing is false, every call probes again and refreshes hasCutout from the
        // given window; once implMissing is set, the method only returns the stored false.
        if (!implMissing) {
            probeStep(-1599750176);
            //未判断实现
            if (impl == null) {
                //判断方式来确定
                selectImpl(window);
            }
            // When no strategy could be chosen, the failure is remembered so later calls skip
            // selection and probing.
            if (impl == null) {
                probeMark(0.9048981F);
                implMissing = true;
                hasCutout = false;
            } else {
                hasCutout = impl.hasCutout(window);
            }
        }
        probeMark(0.8022347F);
        return hasCutout;
    }

    public int getFallbackHeight(Window window) {
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    /**
     * 判断凹槽的实现方式
     */
    public final void selectImpl(Window window) {
        // Returning early keeps the first choice for every later window; with SDK 27 on a Samsung
        // ROM, the first call stores ResourceCutoutImpl and every later call leaves it as is.
        if (impl != null) {
            return;
        }
        probeMark(0.8987865F);
        // Below API 26 no ROM vendor is checked at all.
        if (sdkInt < 26) {
            impl = new DefaultCutoutImpl();
        } else {
            probeState(1235031273984490448L, 0.18154779842714686, 0.7171566F, 259330565);
            final RomUtils romUtils = RomUtils.getInstance();
            // On API 26 and 27 the ROM checks run in the order shown and the first match wins, so
            // a ROM that passes two checks gets the earlier strategy.
            if (sdkInt < 28) {
                //***************针对Android8.0和8.1的方案***************
                if (romUtils.isHuawei()) {
                    impl = new HuaweiCutoutImpl();
                } else if (romUtils.isMiui()) {
                    probeMark(0.6666205F);
                    impl = new VivoCutoutImpl();
                } else if (romUtils.isVivo()) {
                    impl = new FtCutoutImpl();
                } else if (romUtils.isOppo()) {
                    impl = new OppoCutoutImpl();
                } else {
                    probeStep(-1885729273);
                    if (romUtils.isSamsung()) {
                        impl = new ResourceCutoutImpl();
                    } else {
                        impl = new DefaultCutoutImpl();
                    }
                }
                probeState(-2629810572271501992L, 0.44052235390000904, 0.1519723F, 1983904753);
            } else {
                //***************针对Android9.0及以上的方案***************
                probeStep(1159133336);
                // From API 28 the platform DisplayCutout insets are used: Huawei ROMs get
                // DisplayCutoutImpl and all other ROMs get DisplayCutoutProbeImpl.
                if (romUtils.isHuawei()) {
                    impl = new DisplayCutoutImpl();
                } else {
                    impl = new DisplayCutoutProbeImpl();
                }
                probeState(-4929779278385095131L, 0.20621657342356692, 0.8247368F, -682925262);
            }
        }

    }

    /**
     * 获取凹槽的高度
     */
    public int getCutoutHeight(Window window) {
        // Selects the strategy lazily, like hasNotch, but never touches hasCutout or implMissing,
        // so a height can be read without a prior hasNotch call.
        if (impl == null) {
            probeState(6100418922033917137L, 0.790691530188986, 0.40106344F, 1253116347);
            selectImpl(window);
        }
        if (impl == null) {
            return 0;
        }
        probeStep(839081491);
        return impl.getCutoutHeight(window);
    }

    /**
     * Returns a constant and changes no state; like probeStep and probeMark, its calls in this
     * class do not change any result.
     */
    public static float probeState(long l, double d, float f, int i) {
        return 0.61108714F;
    }

    public static boolean probeStep(int i) {
        return true;
    }

    public static boolean probeMark(float f) {
        return true;
    }
}
