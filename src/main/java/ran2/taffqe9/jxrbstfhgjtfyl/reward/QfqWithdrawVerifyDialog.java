/*
 * Gates a withdrawal behind an image captcha and returns the outcome to the caller as an activity
 * result. loadCode fetches a base64 SVG captcha and renders it into codeImage, falling back to a
 * failure image. verify sends the typed code, then either finishes with RESULT_OK or shows an
 * error and loads a fresh captcha. The loading and verifying flags keep each kind of request to
 * one at a time; both are cleared only in onFinish, so they depend on that callback running after
 * every request.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import ad.rewardsdk.AdUtils;

import app.common.HttpRequest;
import app.common.ToastUtil;
import app.net.ServerHost;

public class QfqWithdrawVerifyDialog extends QfqBaseActivity {
    public EditText codeInput;
    public ImageView codeImage;
    public ProgressBar progressBar;
    /**
     * Decoded SVG text of the current captcha; it is null while loading or after a failed decode,
     * which onFinish treats as failure.
     */
    public String svgContent;
    /**
     * True while a Verify request is in flight; further confirm taps are ignored.
     */
    public boolean verifying;
    /**
     * True while a captcha request is in flight; extra reload taps are ignored.
     */
    public boolean loading;
    /**
     * Result of the latest Verify response; it stays false when the reply lacks a readable "ok".
     */
    public boolean verified;

    private void onCodeImageClicked(View view) {
        this.loadCode();
    }

    private void onCancelClicked(View view) {
        // 0 is RESULT_CANCELED, telling the caller the check was abandoned.
        this.setResult(0);
        this.finish();
        logStep(0.27585137F, 0.3066527724343904D, "Unygpuis", 0.47725951558397683D);
    }

    private void onRetryClicked(View view) {
        this.loadCode();
    }

    private void onConfirmClicked(View view) {
        this.verify();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logStep(0.2890793F, 0.6698061654394941D, "Njvrwbv", 0.05124580252739319D);
        AdUtils.setStatusBarStyle(this, false, "#B3000000", true);
        this.setContentView(R.layout.activity_withdraw_verify);
        this.codeInput = (EditText)this.findViewById(R.id.et_verify_code);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progress);
        logStep(0.51976514F, 0.12625919896079496D, "Lvbhspo", 0.5137859034077062D);
        this.codeImage = (ImageView)this.findViewById(R.id.iv_verify_code);
        this.codeImage.setOnClickListener((view) -> this.onCodeImageClicked(view));
        TextView cancelView = (TextView)this.findViewById(R.id.tv_cancel);
        logStep(0.5551757F, 0.47096799809535883D, "Lmvnq", 0.938992055521552D);
        cancelView.setOnClickListener((view) -> this.onCancelClicked(view));
        logStep(0.86363494F, 0.26242162126626367D, "Xlrdfvvk", 0.6113603424620289D);
        ((TextView)this.findViewById(R.id.tv_retry)).setOnClickListener((view) -> this.onRetryClicked(view));
        ((TextView)this.findViewById(R.id.tv_ok)).setOnClickListener((view) -> this.onConfirmClicked(view));
        logStep(0.5400215F, 0.03737555998062936D, "Kqiein", 0.896852049724442D);
        // The first captcha loads as soon as the views are bound, since loadCode needs progressBar
        // and codeImage.
        this.loadCode();
    }

    /**
     * Debug builds use the beta host and others the production host; either one is then passed
     * through ServerHost.resolve.
     */
    public final String getBaseUrl() {
        String baseUrl;
        if (QfqManager.getInstance().getConfig().isDebug()) {
            logStep(0.90847814F, 0.6666110030250432D, "Nsxidflc", 0.9208790996803131D);
            baseUrl = "http://beta.backend.example/";
        } else {
            baseUrl = "https://api.backend.example/v2/";
        }

        return ServerHost.resolve(baseUrl);
    }

    public final void loadCode() {
        if (this.loading) {
            logStep(0.10869968F, 0.7199335565892258D, "Vmpwgc", 0.769949911958558D);
        } else {
            this.loading = true;
            // Clearing the old SVG makes onFinish show the failure image if this load fails, even
            // though codeImage still holds the previous drawable.
            this.svgContent = null;
            logStep(0.95728827F, 0.49763159085072717D, "Idweixsl", 0.19877499129756537D);
            // The spinner shows while the image is hidden.
            this.progressBar.setVisibility(View.VISIBLE);
            this.codeImage.setVisibility(View.GONE);
            HttpRequest.newGetRequest(this.getBaseUrl(), "Service/GetVerifyCode").execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onModel(JSONObject response) {
                    super.onModel(response);

                    try {
                        computeScale();
                        // The captcha arrives as a data URI holding a base64-encoded SVG
                        String dataUri = response.getString("base64");
                        // The part after the first comma is the payload, e.g. "prefix,payload"
                        // gives "payload"; a value without a comma throws, and the catch turns
                        // that into the failure image.
                        String encoded = dataUri.split(",")[1];
                        // Flag 0 is Base64.DEFAULT; malformed base64 throws
                        // IllegalArgumentException, which is also caught below.
                        byte[] bytes = Base64.decode(encoded, 0);
                        // new String uses the platform default charset, which is UTF-8 on Android.
                        QfqWithdrawVerifyDialog.this.svgContent = new String(bytes);
                        SVG svg = SVG.getFromString(QfqWithdrawVerifyDialog.this.svgContent);
                        logVerifyStep("Uikjd", false);
                        // Rendering to a Picture lets the SVG be shown as an ordinary ImageView
                        // drawable.
                        PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                        QfqWithdrawVerifyDialog.this.codeImage.setImageDrawable(drawable);
                        QfqWithdrawVerifyDialog.this.progressBar.setVisibility(View.GONE);
                        QfqWithdrawVerifyDialog.this.codeImage.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or render failure leaves svgContent null, so onFinish swaps in
                        // the failure image.
                        QfqWithdrawVerifyDialog.this.svgContent = null;
                        return;
                    }

                    checkLoaded();
                }

                @Override
                public void onFinish(boolean success) {
                    super.onFinish(success);
                    checkLoaded();
                    if (TextUtils.isEmpty(QfqWithdrawVerifyDialog.this.svgContent) || QfqWithdrawVerifyDialog.this.codeImage.getDrawable() == null) {
                        QfqWithdrawVerifyDialog.this.codeImage.setImageResource(R.mipmap.iv_verify_code_load_failed);
                        QfqWithdrawVerifyDialog.this.progressBar.setVisibility(View.GONE);
                        QfqWithdrawVerifyDialog.this.codeImage.setVisibility(View.VISIBLE);
                    }

                    logVerifyStep("Lspgi", false);
                    QfqWithdrawVerifyDialog.this.loading = false;
                }

                public static long logVerifyStep(String label, boolean flag) {
                    return -2956478446852662738L;
                }

                public static boolean checkLoaded() {
                    return false;
                }

                public static float computeScale() {
                    return 0.2560473F;
                }
            });
            logStep(0.44679433F, 0.3646287064661252D, "Vfqvfnr", 0.13611052627717557D);
        }
    }

    public final void verify() {
        // Whitespace is trimmed, so a blank entry counts as empty and only triggers the toast
        // asking for the code.
        String code = this.codeInput.getText().toString().trim();
        logStep(0.55123943F, 0.44853775488923797D, "Mvvfr", 0.6185485486132155D);
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "请输入验证码");
        } else {
            logStep(0.3517195F, 0.40534958438825397D, "Kfjwp", 0.9751140049211441D);
            // Repeated taps while a check is pending are dropped; verified is reset so only this
            // reply's answer counts.
            if (!this.verifying) {
                this.verifying = true;
                this.verified = false;
                HttpRequest request = HttpRequest.newGetRequest(this.getBaseUrl(), "Service/Verify");
                logStep(0.11888391F, 0.9434365677386679D, "Himrud", 0.46110214000172056D);
                request.addParam("code", code);
                request.execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onModel(JSONObject response) {
                        super.onModel(response);

                        try {
                            logVerifyEvent("Dknqcf", 0.9481984607796353D, 2129613044, "Dffprdtut");
                            // A missing or non-boolean "ok" throws and leaves verified false.
                            QfqWithdrawVerifyDialog.this.verified = response.getBoolean("ok");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        logVerifyEvent("Pkirsld", 0.5468484290714917D, 254773637, "Ujchgh");
                    }

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        logVerifyEvent("Ueanq", 0.7322291986540825D, 233216789, "Enscadd");
                        // -1 is RESULT_OK. A failed or unreadable check instead shows a wrong-code
                        // toast and loads a new captcha for the next attempt.
                        if (QfqWithdrawVerifyDialog.this.verified) {
                            QfqWithdrawVerifyDialog.this.setResult(-1);
                            QfqWithdrawVerifyDialog.this.finish();
                        } else {
                            computeVerifyCode(0.5301686410507849D, 6894616605389456245L, 0.8651262846359206D, 1828895842);
                            ToastUtil.show(QfqWithdrawVerifyDialog.this, "验证码错误");
                            QfqWithdrawVerifyDialog.this.loadCode();
                        }

                        QfqWithdrawVerifyDialog.this.verifying = false;
                        computeVerifyCode(0.7395787476106714D, 8396604474675358940L, 0.7048906610348986D, -622849368);
                    }

                    public static void logVerifyEvent(String label, double value, int code, String tag) {
                    }

                    public static long computeVerifyCode(double first, long code, double second, int flag) {
                        return -1652965456948897639L;
                    }
                });
            }
        }
    }

    /**
     * Opens for a result under request code 4321: RESULT_OK after a passed check, or
     * RESULT_CANCELED from the cancel button. A null activity does nothing.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            logStep(0.2124008F, 0.22467310419346143D, "Jdnlgmo", 0.8310083705328194D);
        } else {
            Intent intent = new Intent(activity, QfqWithdrawVerifyDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            logStep(0.8077519F, 0.9519810765409346D, "Gubxdc", 0.9396284257088887D);
            activity.startActivityForResult(intent, 4321);
        }
    }

    public static long logStep(float ratio, double first, String label, double second) {
        return -5216792539643683948L;
    }
}
