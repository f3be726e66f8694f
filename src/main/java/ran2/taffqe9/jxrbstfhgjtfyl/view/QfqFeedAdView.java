/*
 * Hosts a feed ad inside a fixed-width card. The constructor reads the radius, centering, ad code,
 * padding and auto-load settings from XML attributes, fixes the card width from the screen width,
 * and can start loading at once. Measurement forces that width, and drawing paints a white rounded
 * rectangle behind the children while removing any background. Ads load through the shared ad
 * loader with this view as the container, and ad events go to whatever listener is set at the
 * moment they fire.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.view;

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

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;

import ad.rewardsdk.AdServiceLocator;
import ad.api.FeedAd;

import ad.reward.BaseAdListener;

import app.common.DisplayUtil;

public class QfqFeedAdView extends FrameLayout {

    /**
     * White anti-aliased fill used for the rounded card drawn in dispatchDraw.
     */
    public final Paint paint;
    public final int radius;
    public final boolean centerHorizontal;
    public String adCode;
    /**
     * Card width in pixels, fixed at construction; it is both the exact measured width and the
     * width of the drawn background.
     */
    public final int contentWidth;

    /**
     * Read only when an ad event fires, so it can be set after loading has started, including
     * after the auto-load in the constructor.
     */
    public FeedAd.FeedListener listener;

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
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        radius = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DisplayUtil.dpToPx(context, 6));
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = typedArray.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        int padding = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DisplayUtil.dpToPx(context, 5));
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        typedArray.recycle();

        // The padding attribute defaults to 5dp, so the else branch runs only when it resolves to
        // zero or less; each axis then takes the larger of its two sides, e.g. start 4 and end 10
        // both become 10.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int horizontal = Math.max(getPaddingStart(), getPaddingEnd());
            int vertical = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(horizontal, vertical, horizontal, vertical);
        }
        int dpToPx = DisplayUtil.dpToPx(context, 8 + 4 + 64);
        // Screen width minus 76dp of margin, plus the horizontal padding; e.g. a 1080px screen,
        // 228px for the 76dp and 15px padding on each side gives 1080 - 228 + 30 = 882.
        contentWidth = DisplayUtil.getScreenWidth(context) - dpToPx + getPaddingStart() + getPaddingEnd();
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //绘制圆角背景
        int height = getHeight();
        // The card is drawn before the children so it sits beneath them, and only once the height
        // exceeds the vertical padding, meaning laid-out content has some height.
        if (height - (getPaddingTop() + getPaddingBottom()) > 0) {
            canvas.drawRoundRect(0, 0, contentWidth, height, radius, radius, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //重置背景
        if (getBackground() != null) {
            // A background present at draw time is dropped, so the painted rounded card is the
            // only backdrop.
            setBackground(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always exactly contentWidth whatever the parent offers; height follows the
        // parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The params object is changed in place after it is handed to the superclass; params of
        // any other type are left as they are.
        if (centerHorizontal) {
            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
                linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) params;
                frameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
    }

    /**
     * 设置信息流广告监听器
     * @param listener
     */
    public void setListener(FeedAd.FeedListener listener) {
        this.listener = listener;
    }

    /**
     * 手动加载广告，仅在xml布局中将 qfq_auto_load 设置为false时才需要手动调用
     */
    public void loadAd() {
        // Nothing loads while the ad controller reports unavailable, or when the context is not an
        // Activity, and the listener gets no error in either case.
        if (!AdServiceLocator.getController().isAvailable()) {
            return;
        }
        Context context = getContext();
        if (context instanceof Activity) {
            QfqAdLoaderUtil.loadFeedAd((Activity) context, this, adCode, new BaseAdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        }
    }

    /**
     * 设置广告ID并加载广告
     * @param adCode 将自动加载adCode对应的广告
     */
    public void setAdCode(String adCode) {
        // Every call starts a fresh load, even when the code is unchanged.
        this.adCode = adCode;
        loadAd();
    }

}
