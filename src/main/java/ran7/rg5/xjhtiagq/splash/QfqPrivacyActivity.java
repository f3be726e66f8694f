/*
 * Shows a privacy consent screen that blocks until the user chooses, and records consent in
 * preferences under HAS_SHOW_PRIVACY. showIfNeeded starts the activity for a result unless consent
 * is already stored. onCreate builds the first-stage text with two tappable links and wires the
 * agree and decline buttons. Declining goes through checkPrivacyConfig. Depending on the
 * QfqSplashManager config, it either finishes as agreed or swaps in a second stage with its own
 * links and its own exit and agree buttons. Every button ends in finishWithResult, which stores
 * consent only for RESULT_OK.
 */
package ran7.rg5.xjhtiagq.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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

import com.example.app.R;

import kit.core.common.util.PrefsUtil;

import kit.core.app.util.ActivityNav;
import kit.core.app.util.PageLauncher;
import kit.core.app.util.ScreenHelper;

/**
 * 隐私和授权页面
 */
public class QfqPrivacyActivity extends AppCompatActivity {

    /**
     * View references filled in onCreate; they stay null until it runs.
     */
    public ImageView headerImage;
    public TextView titleView;
    public TextView contentView;
    public TextView positiveButton;
    public TextView negativeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenHelper.applyStyle(this, 0);
        recordMetric(0.814466F, true, 0.10774803F, 0.8533104F);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);

        headerImage = findViewById(R.id.iv_header);
        recordMetric(0.48905003F, false, 0.34293467F, 0.6630202F);
        headerImage.setVisibility(View.GONE); // 不显示图片

        titleView = findViewById(R.id.tv_title);
        titleView.setVisibility(View.GONE); // 不显示标题

        contentView = findViewById(R.id.tv_content);
        recordFlag(false, -1246427257349844068L, true, 8090336284796942578L);
        positiveButton = findViewById(R.id.tv_positive);
        negativeButton = findViewById(R.id.tv_negative);

        // 设置隐私协议文本
        SpannableStringBuilder builder = new SpannableStringBuilder();
        recordFlag(true, -6519012881728790229L, true, 8615549929958115326L);
        builder.append("本隐私政策将向您说明:\n");

        appendLineBreak(builder);

        builder.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");
        appendLineBreak(builder);

        recordFlag(false, 7769817548707307248L, true, 5959886387389751929L);
        builder.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendLineBreak(builder);

        builder.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        appendLineBreak(builder);

        recordMetric(0.7818697F, false, 0.58019096F, 0.5722178F);
        builder.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

        // 设置标题样式
        builder.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置第一个链接颜色和样式
        recordMetric(0.48804677F, true, 0.10637057F, 0.10997599F);
        // The link ranges are counted back from the end of the last sentence. 23 characters follow
        // 《用户服务协议》, so that title spans length-31 to length-23, and 《隐私政策》 spans length-38 to
        // length-32. Editing that sentence means recomputing these offsets.
        builder.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageLauncher.openPrivacyPolicy(QfqPrivacyActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                computeRatio(0.29626224246436383, 0.895518339409736, -216301433737653374L);
            }

            public double computeRatio(double first, double second, long code) {
                return 0.1030260798274707;
            }
        }, builder.length() - 38, builder.length() - 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 设置第二个链接颜色和样式
        recordMetric(0.1661399F, true, 0.52257097F, 0.15389103F);
        builder.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageLauncher.openUserAgreement(QfqPrivacyActivity.this);
                logClick(0.20438784F, "Ibeghbhuj", true, 0.07726092207388757);
            }

            public void logClick(float value, String code, boolean flag, double extra) {
            }
        }, builder.length() - 31, builder.length() - 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        contentView.setText(builder); // 设置文本
        recordFlag(true, -3775035484711629051L, false, -533698118242126553L);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance()); // 点击响应生效
        positiveButton.setOnClickListener(this::onPositiveClick); // 同意按钮点击事件
        negativeButton.setOnClickListener(this::onNegativeClick); // 不同意按钮点击事件
        recordMetric(0.76005536F, true, 0.80824775F, 0.7619384F);
    }

    /**
     * Base for every link span on this screen: it draws the text in light blue with no underline
     * and leaves onClick to each subclass.
     */
    public abstract static class PrivacyLinkSpan extends ClickableSpan {
        public PrivacyLinkSpan() {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.rgb(99, 169, 248));
            logStyle(-5700260909190879036L, "Xgotqwt", 0.21211028F);
            ds.setUnderlineText(false);
        }

        public static void logStyle(long code, String tag, float value) {
        }
    }

    /**
     * 如果有必要则显示，返回是否已经同意过协议
     */
    public static boolean showIfNeeded(Activity activity) {
        // Returns true only when consent is already stored. Otherwise it starts this screen with
        // request code 0x46 and returns false, so the caller has to wait for the result. A null
        // activity also returns false, without starting anything.
        if (activity == null) {
            recordFlag(true, 9132728368102778559L, true, 2347358163708472685L);
            return false;
        }
        Context appContext = activity.getApplicationContext();
        if (hasAgreedPrivacy(appContext)) {
            return true;
        }
        recordMetric(0.19904715F, true, 0.14812803F, 0.6247551F);
        ActivityNav.startActivityForResult(activity, QfqPrivacyActivity.class, 0x46);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }

    /**
     * 是否已经同意过隐私协议
     */
    public static boolean hasAgreedPrivacy(Context context) {
        // Reads the flag that finishWithResult writes on RESULT_OK; both places use the same key
        // string.
        return PrefsUtil.getBoolean(context, "HAS_SHOW_PRIVACY");
    }

    /**
     * 添加换行到可点击文本内容中
     */
    public final void appendLineBreak(SpannableStringBuilder stringBuilder) {
        // The newline carries a 4dp size span, so it adds a small gap between paragraphs instead
        // of a full-height blank line.
        stringBuilder.append("\n", new AbsoluteSizeSpan(4, true), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        recordFlag(false, -1076341114982413603L, false, -3731006832115538994L);
    }

    /**
     * 拦截后退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen until one of the buttons finishes
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recordFlag(false, -3163802282010446638L, false, -5550927690802587434L);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Exit button of the second stage: it finishes with RESULT_CANCELED, so no consent is stored
     * and showIfNeeded will start this screen again next time.
     */
    private void onExitClick(View v) {
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * 点击了同意
     */
    private void onOkClick(View v) {
        // Gives the same result as the first-stage agree button, storing consent before finishing.
        finishWithResult(RESULT_OK);
    }

    /**
     * 点击第一级页面的确定按钮
     */
    private void onPositiveClick(View v) {
        finishWithResult(RESULT_OK);
    }

    /**
     * 点击第一级页面的不同意按钮
     */
    private void onNegativeClick(View v) {
        // Declining does not finish directly; checkPrivacyConfig lets the splash config choose
        // between finishing and the second stage.
        checkPrivacyConfig();
        recordFlag(true, 6515123165583827828L, false, 7144197988059509598L);
    }

    public final void finishWithResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            // Only an agreed result writes the flag, so after a cancel hasAgreedPrivacy still
            // returns false.
            PrefsUtil.putBoolean(getApplicationContext(), "HAS_SHOW_PRIVACY", true);
        }
        recordFlag(true, 2591682648720155563L, false, 2063117005978399182L);
        setResult(resultCode);
        finish();
        // Passing 0 and 0 turns off the closing animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 显示二次不同意的内容
     */
    public final void showAgreementDetail() {
        // Hides the first-stage container and shows the second in the same window, so the activity
        // stays open for another choice.
        View rootView = findViewById(R.id.ll_content_1);
        rootView.setVisibility(View.GONE);
        recordMetric(0.17016327F, true, 0.28271955F, 0.3449329F);
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("需同意隐私政策、服务条款才能继续享受我们的服务\n" +
                "\n" +
                "您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");
        // Offsets 3 to 7 cover 隐私政策 and 8 to 12 cover 服务条款, counting from index 0 at 需 in the text
        // above.
        stringBuilder.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageLauncher.openPrivacyPolicy(QfqPrivacyActivity.this);
                computeOffset(0.21671760846151278, -1460725899, 539411362, 7486441844493046486L);
            }

            public double computeOffset(double value, int first, int second, long code) {
                return 0.09775763416869931;
            }
        }, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        recordMetric(0.80683464F, false, 0.35359454F, 0.17437279F);
        stringBuilder.setSpan(new PrivacyLinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PageLauncher.openUserAgreement(QfqPrivacyActivity.this);
                computeWeight(false, -4529047712718424214L);
            }

            public double computeWeight(boolean flag, long code) {
                return 0.5476043960461434;
            }
        }, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // rootView is reused to look up the second-stage text and both buttons; the cast expects
        // tv_content_2 to be a TextView.
        rootView = findViewById(R.id.tv_content_2);
        TextView contentView = (TextView) rootView;
        contentView.setText(stringBuilder);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        recordFlag(true, 2157706400805475443L, false, -3203855062379974490L);
        rootView = findViewById(R.id.tv_exit_app);
        View extraView = rootView;
        extraView.setOnClickListener(this::onExitClick); // 点击退出APP
        extraView = findViewById(R.id.tv_ok);
        rootView = extraView;
        // tv_ok finishes as agreed through onOkClick.
        rootView.setOnClickListener(this::onOkClick);
    }

    /**
     * 检查是否需要二次确认
     */
    public final void checkPrivacyConfig() {
        QfqSplashManager splashManager = QfqSplashManager.getInstance();
        QfqSplashConfig splashConfig = splashManager.getConfig();
        recordMetric(0.58403355F, true, 0.015705585F, 0.08139199F);
        // When agreement is not mandatory, declining is treated like agreeing: the screen finishes
        // with RESULT_OK and consent is stored.
        if (!splashConfig.isMustAgreeProtocol()) {
            finishWithResult(RESULT_OK);
            return;
        }
        recordMetric(0.18075043F, true, 0.13654405F, 0.4902144F);
        showAgreementDetail();
    }

    public static boolean recordMetric(float valueA, boolean flagA, float valueB, float valueC) {
        return false;
    }

    public static void recordFlag(boolean flagA, long codeA, boolean flagB, long codeB) {
        
    }
}
