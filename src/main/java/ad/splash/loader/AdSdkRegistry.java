package ad.splash.loader;

import ad.api.AccountApi;
import ad.api.AdFactory;
import ad.mediation.adapter.MediationAdProvider;
import ad.mediation.adapter.UserInfoLoader;
import ad.rewardsdk.AdController;
import ad.rewardsdk.AdControllerImpl;

/**
 * 广告SDK注册表
 * 负责管理和提供广告相关接口的实例
 */
public class AdSdkRegistry {
    // 广告管理接口实现类
    public static final AdFactory adFactory = new MediationAdProvider();

    // 账户接口实现类
    public static final AccountApi accountApi;

    // 配置信息
    public static final AdController adController;

    /**
     * 获取广告管理接口实例
     *
     * @return AdFactory实例
     */
    public static AdFactory getAdFactory() {
        // All three getters return the same instances for the life of the class loader.
        return adFactory;
    }

    /**
     * 获取配置信息实例
     *
     * @return AdController实例
     */
    public static AdController getAdController() {
        return adController;
    }

    /**
     * 获取账户接口实例
     *
     * @return AccountApi实例
     */
    public static AccountApi getAccountApi() {
        return accountApi;
    }
    public static long computeSeedA(boolean flag, float value, int seed) { return -5054760641847482533L; }
    public static long computeSeedB(float value) { return 458414714663368544L; }

    // 静态代码块，初始化实例
    static {
        // Runs once at class load, after adFactory's initializer. Both final fields must be
        // assigned in this block, in this order.
        computeSeedB(0.422162F);
        // 初始化账户接口实现类
        accountApi = new UserInfoLoader();
        computeSeedA(false, 0.9610119F, 98389624);
        // 初始化配置信息
        adController = new AdControllerImpl();
    }
}
