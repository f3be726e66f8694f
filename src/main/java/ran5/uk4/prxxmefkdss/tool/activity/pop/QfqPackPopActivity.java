package ran5.uk4.prxxmefkdss.tool.activity.pop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.Serializable;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBasePopAdWindowActivity;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPackPopModel;

import app.ad.core.StringUtils;

/**
 * Reward pack pop window (openPopWindow type 2): title, three lines of text, one button and a feed
 * ad from the QfqPackPopModel in extra ext_popwindow_model. The button's data and the close
 * button's data go to the session waiting under md5(fromUrl).
 */
public class QfqPackPopActivity extends QfqBasePopAdWindowActivity {
    public QfqPackPopModel packModel;
    public TextView titleText;
    public TextView text1View;
    public TextView text2View;
    public TextView text3View;
    public TextView topButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("ext_popwindow_model");
        if (!(extra instanceof QfqPackPopModel)) {
            finish();
            return;
        }
        packModel = (QfqPackPopModel) extra;
        setPopContentView();
        findViews();
        bindSession(packModel.fromUrl);
        bindModel(packModel);
        loadPopAd(packModel.adCode);
    }

    public final void findViews() {
        titleText = (TextView) findViewById(R.id.qfq_pop_title_tv);
        text1View = (TextView) findViewById(R.id.qfq_pop_reward_tv);
        text2View = (TextView) findViewById(R.id.qfq_pop_desc_tv);
        text3View = (TextView) findViewById(R.id.qfq_pop_bottom_tv);
        topButton = (TextView) findViewById(R.id.qfq_pop_top_btn);
        iconImage.setVisibility(View.GONE);
        findViewById(R.id.qfq_pop_extra_btn).setVisibility(View.GONE);
    }

    public void bindModel(QfqPackPopModel model) {
        setTextOrHide(titleText, model.title);
        setTextOrHide(text1View, model.text1);
        setTextOrHide(text2View, model.text2);
        setTextOrHide(text3View, model.text3);
        if (model.topButtonInfo != null && !StringUtils.isEmpty(model.topButtonInfo.text)) {
            bindButton(topButton, model.topButtonInfo.text, model.topButtonInfo.data);
        } else {
            topButton.setVisibility(View.GONE);
        }
        if (model.closeButton != null && model.closeButton.visible > 0) {
            startCloseTimer(model.closeButton.time, model.closeButton.data);
        } else {
            startCloseTimer(0, "close");
        }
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
