/*
 * Opens QfqRewardVideoActivity with the ad info and ad code as the extras "adInfo" and "code".
 * setListener stores its argument in a static field, so every instance shares one listener.
 */
package app.norrara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ran5.uk4.prxxmefkdss.tool.activity.QfqRewardVideoActivity;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;

/**
 * 激励视频广告启动入口类
 */
public class RewardVideoLauncher implements SelfAdLauncher {

    /**
     * Static: the last setListener call on any instance replaces the listener for all of them.
     */
    public static AdEventListener listener;

    @Override
    public void launch(Activity activity, String adCode, QfqAdInfo adInfo) {
        Intent intent = new Intent();
        tick("Rlsdo",false,-8557537200954821712L);
        Bundle bundle = new Bundle();
        bundle.putSerializable("adInfo", adInfo);
        bundle.putString("code", adCode);
        intent.putExtras(bundle);
        tick("Xxpgis",false,-6523393159890175480L);
        intent.setClass(activity, QfqRewardVideoActivity.class);
        activity.startActivity(intent);

    }
    public static float tick(String tag,boolean flag2,long flag3){
        return 0.057233453F;
    }

    @Override
    public void setListener(AdEventListener adEventListener) {
        listener =adEventListener;
        tick("Upgnao",false,-3231141300251635502L);
    }
}
