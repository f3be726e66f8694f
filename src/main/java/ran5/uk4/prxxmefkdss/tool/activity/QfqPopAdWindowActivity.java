package ran5.uk4.prxxmefkdss.tool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.Serializable;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBasePopAdWindowActivity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqPopSpeModel;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPopWindowModel;

import app.usercenter.ImageLoader;
import app.ad.core.StringUtils;

/**
 * Reward pop window (openPopWindow type 0): the reward of extra ext_popwindow_model, its buttons
 * and a feed ad. Each button hands its data to the session waiting under md5(fromUrl).
 */
public class QfqPopAdWindowActivity extends QfqBasePopAdWindowActivity {
    public TextView titleText;
    public TextView rewardText;
    public TextView descText;
    public TextView topButton;
    public TextView extraButton;
    public TextView bottomText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("ext_popwindow_model");
        if (!(extra instanceof QfqPopWindowModel)) {
            finish();
            return;
        }
        popWindowModel = (QfqPopWindowModel) extra;
        setPopContentView();
        findViews();
        bindSession(popWindowModel.fromUrl);
        bindModel(popWindowModel);
        loadPopAd(popWindowModel.adCode);
    }

    public final void findViews() {
        titleText = (TextView) findViewById(R.id.qfq_pop_title_tv);
        rewardText = (TextView) findViewById(R.id.qfq_pop_reward_tv);
        descText = (TextView) findViewById(R.id.qfq_pop_desc_tv);
        topButton = (TextView) findViewById(R.id.qfq_pop_top_btn);
        extraButton = (TextView) findViewById(R.id.qfq_pop_extra_btn);
        bottomText = (TextView) findViewById(R.id.qfq_pop_bottom_tv);
    }

    public void bindModel(QfqPopWindowModel model) {
        setTextOrHide(titleText, model.title);
        String reward = model.hasReward > 0 ? join(model.rewardCount, model.rewardUnit) : null;
        setTextOrHide(rewardText, reward);
        setTextOrHide(descText, StringUtils.isEmpty(model.coinDesc) ? model.desc : model.coinDesc);
        if (StringUtils.isEmpty(model.iconUrl)) {
            iconImage.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(this, model.iconUrl, iconImage);
        }
        if (model.topButtonInfo != null && !StringUtils.isEmpty(model.topButtonInfo.text)) {
            String text = model.topButtonInfo.text;
            if (model.topButtonInfo.multipleCount > 1) {
                text = text + " x" + model.topButtonInfo.multipleCount;
            }
            bindButton(topButton, text, model.topButtonInfo.data);
        } else {
            topButton.setVisibility(View.GONE);
        }
        if (model.extraButton != null && !StringUtils.isEmpty(model.extraButton.text)) {
            bindButton(extraButton, model.extraButton.text, model.extraButton.data);
        } else {
            extraButton.setVisibility(View.GONE);
        }
        if (model.bottomButtonInfo != null && !StringUtils.isEmpty(model.bottomButtonInfo.text)) {
            bindButton(bottomText, model.bottomButtonInfo.text, model.bottomButtonInfo.data);
        } else {
            bottomText.setVisibility(View.GONE);
        }
        if (model.topCloseButton != null) {
            startCloseTimer(model.topCloseButton.time, model.topCloseButton.data);
        } else if (model.closeButton != null && model.closeButton.visible > 0) {
            startCloseTimer(model.closeButton.time, model.closeButton.data);
        } else {
            startCloseTimer(0, "close");
        }
    }

    public static String join(String first, String second) {
        if (StringUtils.isEmpty(first)) {
            return second;
        }
        return StringUtils.isEmpty(second) ? first : first + second;
    }

    @Override
    public void prepareAdView() {
        containerLayout.setVisibility(View.VISIBLE);
        // A bounce delay makes the ad appear that many seconds after it has rendered.
        if (popWindowModel != null && popWindowModel.bounceAdInfo != null && popWindowModel.bounceAdInfo.delay > 0) {
            containerLayout.setTag(new QfqPopSpeModel(popWindowModel.bounceAdInfo.delay));
        }
    }

    @Override
    public void updateAdViews() {
        if (adShown) {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailed() {
        if (!adShown) {
            containerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void releaseResources() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
