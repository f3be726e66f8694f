/*
 * A FrameLayout that hosts a feed ad loaded by QfqAdLoaderUtil and draws a white rounded
 * background behind it. Corner radius, centering, ad code, padding and auto-load come from XML
 * attributes in the constructor, and with auto-load on, the request starts there. The width is
 * fixed to contentWidth on measure and for the background, and setLayoutParams adds horizontal
 * centering for three common parent layout types. Ad callbacks read adListener when they fire, so
 * a listener set after loading still receives later events.
 */
package ran7.rg5.xjhtiagq.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ran7.rg5.xjhtiagq.R;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;

import ads.base.base.base.privacy.PrivacyManager;
import ads.base.base.base.PrefsStore;

import common.base.base.ad.AdListener;

import common.base.base.util.ScreenUtil;

/**
 * 集成广告对象的一个广告容器
 */
public class QfqFeedAdView extends FrameLayout {

    public final int cornerRadius; // 圆角半径
    public final boolean centerHorizontal; // 是否居中布局
    /**
     * Screen width minus 76 dp plus start and end padding, e.g. a 1080 px screen, 76 dp as 228 px
     * and 15 px padding per side give 1080 − 228 + 15 + 15 = 882 px.
     */
    public final int contentWidth; // 内容宽度

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PrefsStore.FeedAdListener adListener; // 广告回调事件
    /**
     * Ad slot code passed to QfqAdLoaderUtil; taken from the qfq_ad_code attribute or set by
     * setAdCodeAndLoad.
     */
    public String adCode; // 广告位

    public QfqFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, ScreenUtil.dpToPx(context, 6));
        centerHorizontal = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = ta.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        // When android:padding is absent the default is 5 dp, so the uniform branch below runs.
        int padding = ta.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, ScreenUtil.dpToPx(context, 5));
        boolean autoLoad = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        ta.recycle();
        // Zero or negative padding keeps the side paddings but makes them symmetric, e.g. start 8
        // and end 4 become 8 on both sides.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int horizontal = Math.max(getPaddingStart(), getPaddingEnd());
            int vertical = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(horizontal, vertical, horizontal, vertical);
        }
        // Computed after the padding is applied, because it adds the final start and end padding.
        contentWidth = ScreenUtil.screenWidth(context) - ScreenUtil.dpToPx(context, 76) + getPaddingStart() + getPaddingEnd();
        // Loading here uses the ad code from XML, and no listener can be set before the request is
        // sent.
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // 画一个圆角背景，以支持View的圆角（如果控件不设置背景的话）
        int height = getHeight();
        // The background is drawn only when there is height beyond the vertical padding, and
        // before super.dispatchDraw so children paint over it.
        if (height - (getPaddingTop() + getPaddingBottom()) > 0) {
            canvas.drawRoundRect(0, 0, contentWidth, height, cornerRadius, cornerRadius, backgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 移除已设置的背景，背景由 dispatchDraw 绘制
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to contentWidth whatever the parent asks; height follows the parent
        // spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    // 按需水平居中
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params are changed in place after super stores them, and only when centerHorizontal
        // is true; other LayoutParams types are left as given.
        super.setLayoutParams(params);

        if (centerHorizontal) {
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
    }

    // 监听回调
    public void setListener(PrefsStore.FeedAdListener listener) {
        this.adListener = listener;
    }

    // 设置广告位并加载
    public void setAdCodeAndLoad(String adCode) {
        this.adCode = adCode;
        loadAd();
    }

    // 加载广告简单接口
    public void loadAd() {
        // 条件不满足时不请求广告
        if (!PrivacyManager.getInstance().isAgreed()) {
            // Without privacy consent, or when the context is not an Activity, no request is made
            // and no callback fires.
            return;
        }
        Context context = getContext();
        if (context instanceof Activity) {
            QfqAdLoaderUtil.loadFeedAd((Activity) context, this, adCode, new AdListener() {
                // Each callback runs the base AdListener behavior first, then forwards to
                // adListener if one is set.
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    if (adListener != null) {
                        adListener.onError(code, error);
                    }
                }
            });
        }
    }
}
