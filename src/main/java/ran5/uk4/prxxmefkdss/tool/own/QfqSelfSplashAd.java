package ran5.uk4.prxxmefkdss.tool.own;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.norrara.AdLoader;
import app.usercenter.ImageLoader;
import ran5.uk4.prxxmefkdss.tool.model.res.QfqRespSelfAd;

/**
 * The splash view of a self (official) ad: the ad's image over the whole view and a skip button
 * that counts down. A click on the image, the skip button and the end of the countdown are told to
 * the interaction listener.
 */
public class QfqSelfSplashAd extends FrameLayout {
    /** How long the splash stays, in seconds. */
    public static final int COUNTDOWN_SECONDS = 5;

    public final QfqRespSelfAd selfAd;
    public final ImageView imageView;
    public final TextView skipView;
    public AdLoader listener;
    public int secondsLeft;
    public boolean finished;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                return;
            }
            secondsLeft--;
            if (secondsLeft <= 0) {
                finished = true;
                if (listener != null) {
                    listener.onAdTimeOver();
                }
                return;
            }
            skipView.setText("跳过 " + secondsLeft);
            postDelayed(this, 1000);
        }
    };

    public QfqSelfSplashAd(Activity activity, QfqRespSelfAd selfAd) {
        super(activity);
        this.selfAd = selfAd;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        skipView = new TextView(activity);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        skipView.setBackgroundColor(0x99000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        skipView.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad * 2, pad * 4, pad * 2, pad * 2);
        addView(skipView, skipParams);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finished) {
                    return;
                }
                finished = true;
                removeCallbacks(tick);
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
    }

    public void setAdInteractionListener(AdLoader listener) {
        this.listener = listener;
    }

    /**
     * Shows the first ad of the response and starts the countdown; a response without an ad
     * image is an error.
     */
    public void loadAdContent() {
        QfqRespSelfAd.QfqActionInfo info = null;
        if (selfAd != null && selfAd.getModel() != null) {
            List<QfqRespSelfAd.QfqActionInfo> ads = selfAd.getModel().getAdsList();
            if (ads != null && !ads.isEmpty()) {
                info = ads.get(0);
            }
        }
        if (info == null || info.getContent() == null || info.getContent().isEmpty()) {
            finished = true;
            if (listener != null) {
                listener.onError(1, "no ad content");
            }
            return;
        }
        ImageLoader.loadImage(getContext(), info.getContent(), imageView);
        secondsLeft = COUNTDOWN_SECONDS;
        skipView.setText("跳过 " + secondsLeft);
        if (listener != null) {
            listener.onAdShow();
        }
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
