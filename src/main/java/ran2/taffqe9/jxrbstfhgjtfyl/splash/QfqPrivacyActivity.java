/*
 * Privacy consent gate that runs before the app's main flow. checkPrivacyAccepted reads the
 * HAS_SHOW_PRIVACY flag through SpUtil and, when it is not set, starts this activity for a result
 * with request code 0x46. The first page shows a styled notice with two tappable protocol links.
 * The positive button accepts. The negative button either accepts or, when the splash config
 * requires agreement, swaps to a second page that offers exit or OK. Every way out goes through
 * finishWithResult, which stores the flag only on RESULT_OK. The back key is swallowed, so the
 * user has to choose one of the buttons.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import vip.qqf.walk.R;

import app.util.SpUtil;

import app.ad.core.StatusBarUtil;
import app.common.PageLauncher;
import app.common.ActivityLauncher;

/**
 * 隐私/协议弹窗页（两段式说明 + 协议链接）
 */
public class QfqPrivacyActivity extends AppCompatActivity {

    /**
     * The view references are bound in onCreate and stay null until then, so code that runs
     * earlier must not touch them.
     */
    public ImageView headerImage;
    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;
    public TextView negativeButton;

    /**
     * 检查隐私页是否已同意，未同意时拉起隐私页。
     *
     * @return true 表示已同意，可直接进入后续流程；false 表示已拉起隐私页（异步）或 activity 为空
     */
    public static boolean checkPrivacyAccepted(Activity activity) {
        // A null activity also returns false, so the caller cannot tell this case apart from
        // "consent page launched".
        if (activity == null) {
            trace();
            return false;
        }
        // The flag is read through the application context, so the result does not depend on which
        // activity asks.
        if (hasShownPrivacy(activity.getApplicationContext())) {
            return true;
        }
        trace();
        // The fade transitions are applied to the launch so the consent page appears over the
        // caller without the default slide.
        ActivityLauncher.startActivityForResult(activity, QfqPrivacyActivity.class, 0x46);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }

    public static boolean hasShownPrivacy(Context ctx) {
        return SpUtil.getBoolean(ctx, "HAS_SHOW_PRIVACY");
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        // The status bar is made transparent before super.onCreate and before the layout is set.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT, 0);
        super.onCreate(state);
        logFlag(true);
        setContentView(R.layout.activity_qfq_privacy);

        headerImage = (ImageView) findViewById(R.id.iv_header);
        // The header image and the title are hidden, so only the spanned notice and the buttons
        // are visible.
        headerImage.setVisibility(View.GONE);
        trace();

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE);

        contentView = (TextView) findViewById(R.id.tv_content);
        positiveButton = (TextView) findViewById(R.id.tv_positive);
        logFlag(true);
        negativeButton = (TextView) findViewById(R.id.tv_negative);

        // Each appendNewline adds a newline sized at 4dp, which leaves only a thin gap between
        // paragraphs instead of a full blank line.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("本隐私政策将向您说明:\n");
        appendNewline(sb);
        trace();
        sb.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
        appendNewline(sb);
        sb.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendNewline(sb);
        logMetric(0.41391325f, "Tqfwf", -9054127039607942851L);
        sb.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        appendNewline(sb);
        sb.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

        // Range 0–12 covers the ten-character heading plus its colon and newline. It is drawn at
        // 16dp, bold and near-black.
        sb.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trace();
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        LinkSpan privacyLink = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageLauncher.openPrivacyProtocol(QfqPrivacyActivity.this);
                logEvent("Ycfdvk");
            }

            @Override
            public void updateDrawState(@NonNull android.text.TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            /** 空实现，仅作占位 */
            public static float logEvent(String event) {
                return 0.77577573f;
            }
        };
        trace();
        // The link ranges are counted back from the end of the text. The closing sentence after
        // 《用户服务协议》 is 23 characters long, so that 8-character title sits at length-31..length-23.
        // The 和 is at length-32, and the 6-character 《隐私政策》 is at length-38..length-32. Any edit
        // to the final sentence shifts both links.
        sb.setSpan(privacyLink, sb.length() - 38, sb.length() - 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        LinkSpan serviceLink = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageLauncher.openUserProtocol(QfqPrivacyActivity.this);
            }
        };
        trace();
        sb.setSpan(serviceLink, sb.length() - 31, sb.length() - 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        contentView.setText(sb);
        // Without LinkMovementMethod, taps on the ClickableSpan ranges would not reach their
        // onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        trace();

        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeClick);
        logMetric(0.00928998f, "Agfyhmtfd", -7931991543908348136L);
    }

    private void onPositiveClick(View v) {
        // Accepting stores the consent flag and returns RESULT_OK.
        finishWithResult(RESULT_OK);
    }

    private void onNegativeClick(View v) {
        // The negative button does not cancel directly. The splash config decides whether
        // declining is allowed.
        handleAgreeClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the page cannot be dismissed without a result. Every other
        // key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            trace();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void handleAgreeClick() {
        // The config comes from the QfqSplashManager singleton. A default config has
        // mustAgreeProtocol set to true, so the second page is shown.
        QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
        logFlag(true);
        if (!config.isMustAgreeProtocol()) {
            // When agreement is not required, declining still finishes with RESULT_OK, and the
            // flag is stored as if the user had accepted.
            finishWithResult(RESULT_OK);
        } else {
            logFlag(true);
            showSecondPage();
        }
    }

    public final void showSecondPage() {
        // Both pages live in the same layout, and switching only changes container visibility, so
        // no new activity is started.
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        logFlag(true);
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n");
        sb.append("您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");

        // Range 3–7 is 隐私政策 and range 8–12 is 服务条款 in the first line. The 、 at index 7 is left
        // unlinked.
        sb.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageLauncher.openPrivacyProtocol(QfqPrivacyActivity.this);
                logCode(0.6245702f, -983070844, 1892952679);
            }

            /** 空实现，仅作占位 */
            public static float logCode(float value, int first, int second) {
                return 0.871639f;
            }
        }, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        logMetric(0.5984657f, "Cvnqmt", 3351975864033104119L);

        sb.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageLauncher.openUserProtocol(QfqPrivacyActivity.this);
            }
        }, 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView tvContent2 = (TextView) findViewById(R.id.tv_content_2);
        logMetric(0.6243029f, "Jlkwv", 2267232072152915757L);
        tvContent2.setText(sb);
        tvContent2.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.tv_exit_app).setOnClickListener(this::onExitClick);
        findViewById(R.id.tv_ok).setOnClickListener(this::onOkClick);
        trace();
    }

    private void onExitClick(View v) {
        // Exit returns RESULT_CANCELED and leaves the flag unset, so the next checkPrivacyAccepted
        // call launches this page again.
        finishWithResult(RESULT_CANCELED);
    }

    private void onOkClick(View v) {
        finishWithResult(RESULT_OK);
    }

    /**
     * This is the single exit point for both pages. Only RESULT_OK persists HAS_SHOW_PRIVACY, and
     * it does so before setResult and finish.
     */
    public final void finishWithResult(int code) {
        if (code == RESULT_OK) {
            SpUtil.putBoolean(getApplicationContext(), "HAS_SHOW_PRIVACY", true);
        }
        trace();
        setResult(code);
        finish();
        // Passing zero animations right after finish makes the page close without a transition.
        overridePendingTransition(0, 0);
    }

    public final void appendNewline(SpannableStringBuilder sb) {
        sb.append("\n", new AbsoluteSizeSpan(4, true), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /** 空实现，仅作占位 */
    public static void trace() {
    }

    /** 空实现，仅作占位 */
    public static double logFlag(boolean f) {
        return 0.7269442355590915;
    }

    /** 空实现，仅作占位 */
    public static boolean logMetric(float a, String b, long c) {
        return true;
    }

    /**
     * Shared style for every protocol link on both pages: blue rgb(99,169,248) with no underline.
     * super.updateDrawState is not called, so the theme's default link color is never applied.
     */
    public abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull android.text.TextPaint ds) {
            ds.setColor(Color.rgb(99, 169, 248));
            pickAlpha(0.7150617382863046);
            ds.setUnderlineText(false);
        }

        /** 空实现，仅作占位 */
        public static float pickAlpha(double alpha) {
            return 0.24994826f;
        }
    }
}
