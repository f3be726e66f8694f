/*
 * Runs a captcha check before withdrawal and reports the outcome to the launching activity through
 * setResult under request code 4321. loadCaptcha fetches a base64-encoded SVG from the server,
 * renders it into the image view, and falls back to a failure image if anything goes wrong.
 * submitCode sends the typed code; a correct answer returns RESULT_OK and closes, while a wrong
 * one shows a toast and loads a new image. The loading and submitting flags block overlapping
 * requests and are cleared in each request's onFinish, so a user can retry even after a failure.
 */
package ran7.rg5.xjhtiagq.reward;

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

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;

import org.json.JSONException;
import org.json.JSONObject;

import com.wallet.sdk.R;
import ran7.rg5.xjhtiagq.sdk.QfqManager;
import com.wallet.sdk.util.QfqHttpUtil;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import com.uikit.core.widget.statusbar.StatusBarHelper;

import com.commonlib.core.toast.ToastUtil;

public class QfqWithdrawVerifyDialog extends QfqBaseActivity {

    /**
     * Needs an Activity because the result is delivered through startActivityForResult to that
     * activity's onActivityResult.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, QfqWithdrawVerifyDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, 4321);
    }

    public String svgContent;

    public ImageView codeImage;
    public EditText codeInput;
    public ProgressBar progressBar;

    public boolean loading;
    public boolean submitting;
    public boolean verifyOk;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setup(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_verify);

        codeInput = findViewById(R.id.et_verify_code);
        progressBar = findViewById(R.id.progress);
        codeImage = findViewById(R.id.iv_verify_code);
        codeImage.setOnClickListener(this::onImageClicked);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.tv_retry).setOnClickListener(this::onRetryClicked);
        findViewById(R.id.tv_ok).setOnClickListener(this::onSubmitClicked);

        loadCaptcha();
    }

    public final String getBaseUrl() {
        // Test mode chooses a separate server base; both captcha calls go through this method.
        if (QfqManager.getInstance().getConfig().isTestMode()) {
            return "http://beta.api-server.example/";
        }
        return "https://api-server.example/v2/";
    }

    public final void loadCaptcha() {
        // Repeated taps on the image or retry while a request is pending are ignored.
        if (loading) {
            return;
        }
        loading = true;
        // Cleared first so onFinish can tell whether this attempt produced new content, even if an
        // older drawable is still shown.
        svgContent = null;
        progressBar.setVisibility(View.VISIBLE);
        codeImage.setVisibility(View.GONE);

        QfqHttpUtil.createGetRequest(getBaseUrl(), "Vipc/GetVerifyCode")
                .execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        try {
                            String base64 = result.getString("base64");
                            // Keeps only the part after the first comma, so a value shaped like
                            // "header,payload" yields "payload"; a value without a comma throws,
                            // and the catch below handles it.
                            base64 = base64.split(",")[1];
                            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                            // Uses the platform default charset, UTF-8 on Android, to turn the
                            // decoded bytes into SVG text.
                            svgContent = new String(bytes);

                            SVG svg = SVG.getFromString(svgContent);
                            PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                            codeImage.setImageDrawable(drawable);

                            progressBar.setVisibility(View.GONE);
                            codeImage.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Clearing the content here makes onFinish show the failure image even
                            // if parsing failed after the text was set.
                            svgContent = null;
                        }
                    }

                    @Override
                    public void onFinish(boolean result) {
                        super.onFinish(result);
                        // Covers a failed request, a bad payload or an unrendered image alike, and
                        // hides the spinner so the screen is never left loading.
                        if (TextUtils.isEmpty(svgContent) || codeImage.getDrawable() == null) {
                            codeImage.setImageResource(R.mipmap.iv_verify_code_load_failed);
                            progressBar.setVisibility(View.GONE);
                            codeImage.setVisibility(View.VISIBLE);
                        }
                        loading = false;
                    }
                });
    }

    public final void submitCode() {
        String code = codeInput.getText().toString().trim();
        // The empty check comes first, so an empty input always gets a prompt even while a submit
        // is pending.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "请输入验证码");
            return;
        }
        if (submitting) {
            return;
        }

        submitting = true;
        // Reset so a true value from an earlier attempt cannot approve this one.
        verifyOk = false;

        QfqHttpUtil request = QfqHttpUtil.createGetRequest(getBaseUrl(), "Vipc/Verify");
        request.addParam("code", code);
        request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        try {
                            // A missing or non-boolean "ok" leaves verifyOk false, so the code is
                            // treated as wrong.
                            verifyOk = result.getBoolean("ok");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish(boolean result) {
                        super.onFinish(result);
                        if (verifyOk) {
                            QfqWithdrawVerifyDialog.this.setResult(Activity.RESULT_OK);
                            QfqWithdrawVerifyDialog.this.finish();
                        } else {
                            ToastUtil.show(QfqWithdrawVerifyDialog.this, "验证码错误");
                            // A fresh image is loaded after every wrong answer, so the user must
                            // answer the new captcha.
                            loadCaptcha();
                        }
                        submitting = false;
                    }
                });
    }

    private void onSubmitClicked(View view) {
        submitCode();
    }

    private void onImageClicked(View view) {
        loadCaptcha();
    }

    private void onCancelClicked(View view) {
        // Cancel returns RESULT_CANCELED, so the caller can tell it apart from a successful check.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void onRetryClicked(View view) {
        loadCaptcha();
    }
}
