package ran5.uk4.prxxmefkdss.tool.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBasePopAdWindowActivity;

import app.ad.core.StringUtils;

/**
 * Page ad that QFQ2019.openPageAd starts with extra codeId: the feed ad of that code with a close
 * button. The page closes it with QFQ2019.gameAdWindowFinish(code), which notifies md5(code).
 */
public class QfqPageAdActivity extends QfqBasePopAdWindowActivity {
    public String codeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeId = getIntent().getStringExtra("codeId");
        if (StringUtils.isEmpty(codeId)) {
            finish();
            return;
        }
        setPopContentView();
        int[] unused = {R.id.qfq_pop_title_tv, R.id.qfq_pop_reward_tv, R.id.qfq_pop_desc_tv,
                R.id.qfq_pop_top_btn, R.id.qfq_pop_extra_btn, R.id.qfq_pop_bottom_tv};
        for (int id : unused) {
            findViewById(id).setVisibility(View.GONE);
        }
        iconImage.setVisibility(View.GONE);
        bindSession(codeId);
        startCloseTimer(0, "close");
        loadPopAd(codeId);
    }

    @Override
    public void prepareAdView() {
        containerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateAdViews() {
        if (adShown) {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailed() {
        // Nothing to show without the ad.
        if (!adShown) {
            closePopWindow();
        }
    }

    @Override
    public void releaseResources() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
