package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.api.FeedAd;
import ad.api.net.ApiClient;
import app.ad.core.AdInfoFactory;
import app.ad.core.StringUtils;
import app.net.ApiCallbacks;
import app.usercenter.ImageLoader;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import ran5.uk4.prxxmefkdss.tool.model.res.QfqRespSelfAd;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

/**
 * 自主广告信息流广告
 * <p>
 * Feed ad of the official (own) channel: the ad list comes from the official ad server
 * (Ads/List), and its first picture goes into the container at the slot's width.
 */
public class FeedAdapter extends AdEventTracker implements FeedAd {
    public ViewGroup container;

    public FeedAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void show(final ViewGroup container, @NonNull final FeedListener listener) {
        this.container = container;
        eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        if (getAdInfo() == null || StringUtils.isEmpty(getAdInfo().getAdId())) {
            onAdEvent("QFQFeedAd", "onError", "official广告id为空");
            listener.onError(1000, "信息流异常");
            return;
        }
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("appId", AdInfoFactory.findPlatformId("official"));
            jsonData.put("codeId", getAdInfo().getAdId());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        ApiClient.getInstance().getFromUrl(resolveUrl(), "Ads/List", jsonData, new ApiCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                QfqRespSelfAd selfAd = response == null ? null : new Gson().fromJson(response.toString(), QfqRespSelfAd.class);
                if (selfAd == null || selfAd.getModel() == null || selfAd.getModel().getAdsList() == null
                        || selfAd.getModel().getAdsList().isEmpty()
                        || StringUtils.isEmpty(selfAd.getModel().getAdsList().get(0).getContent())) {
                    onAdEvent("QFQFeedAd", "onError", "没广告返回");
                    listener.onError(1100, "信息流异常");
                    return;
                }
                showAd(selfAd.getModel().getAdsList().get(0), listener);
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                onAdEvent("QFQFeedAd", "onError", error == null ? "" : error.getMessage());
                listener.onError(1000, "信息流异常");
            }
        });
    }

    /**
     * The picture keeps the ad's width:height ratio at the slot's width (the container's width when
     * the slot gives none).
     */
    public final void showAd(QfqRespSelfAd.QfqActionInfo info, final FeedListener listener) {
        Activity activity = getActivity();
        if (activity == null || container == null) {
            listener.onError(1000, "信息流异常");
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        int width = adSlot.getAdWidth() > 0 ? adSlot.getAdWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adSlot.getAdWidth() > 0 && info.getWidth() > 0 && info.getHeight() > 0) {
            height = adSlot.getAdWidth() * info.getHeight() / info.getWidth();
        }
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }
        });
        container.removeAllViews();
        container.addView(imageView);
        ImageLoader.loadImage(activity, info.getContent(), imageView);
        onAdEvent("QFQFeedAd", "onAdShow", "");
        listener.onAdShow();
        incrementVideo(getAdInfo().getChannel(), 0);
    }

    @Override
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
