package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static vip.qqf.walk.AppStart.text;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.LocalServer;
import vip.qqf.walk.R;

/** The native wallet: the server's balance and tiers, and a withdraw through the captcha and the video. */
@RunWith(RobolectricTestRunner.class)
public class QfqWalletDialogTest {

    private final RewardFlow flow = new RewardFlow();

    @Test
    public void walletWithdrawsThroughTheCaptchaAndListsIt() throws Exception {
        QfqWalletDialog wallet = flow.start().claimToWallet();
        RecyclerView tiers = wallet.findViewById(R.id.rv_list);
        flow.app.run(() -> tiers.getChildCount() == 4 && "4000".contentEquals(wallet.moneyText.getText()));
        assertEquals("0.4", wallet.cashText.getText().toString());
        assertEquals("0.3元", text(tiers.getChildAt(0), R.id.tv_money_bottom));
        assertEquals(View.VISIBLE, tiers.getChildAt(0).findViewById(R.id.tv_money_bottom).getVisibility());
        // the 1元 tier is more than the balance: drawn disabled
        assertEquals(View.VISIBLE, tiers.getChildAt(1).findViewById(R.id.tv_money_top).getVisibility());
        flow.skipGuide(wallet);

        // not bound to WeChat: the tier goes to the mini program, which needs WeChat
        tiers.getChildAt(0).findViewById(R.id.iv_withdraw).performClick();
        flow.idle(1000);
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(wallet, flow.app.top());

        bindWeChat();
        flow.tap(R.id.iv_detail);
        flow.tap(R.id.iv_back);
        flow.app.run(() -> wallet.isWechat);
        tiers.getChildAt(0).findViewById(R.id.iv_withdraw).performClick();
        QfqWithdrawVerifyDialog verify = flow.waitFor(QfqWithdrawVerifyDialog.class);
        flow.app.run(() -> verify.svgContent != null && !verify.loading);
        assertTrue(verify.codeImage.getDrawable() instanceof PictureDrawable);

        String first = verify.svgContent;
        answer(verify, "0000");
        flow.app.run(() -> verify.svgContent != null && !verify.svgContent.equals(first) && !verify.loading);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LocalServer.records().contains("\"withdrawals\": [{"));

        answer(verify, code(verify.svgContent));
        flow.waitFor(QfqWithdrawVideoTipsActivity.class);
        flow.app.run(() -> flow.app.top() == wallet && "1000".contentEquals(wallet.moneyText.getText()));
        assertEquals("提现0.3元成功，微信稍后到账", ShadowToast.getTextOfLatestToast());
        assertTrue(LocalServer.records().contains("\"coin\": 3000, \"cash\": 0.3"));

        flow.tap(R.id.iv_detail);
        QfqWithdrawDetailActivity detail = flow.waitFor(QfqWithdrawDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        flow.app.run(() -> rows.getChildCount() == 1);
        assertEquals("提现0.3元", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("审核中", text(rows.getChildAt(0), R.id.tv_status));
        assertNotEquals("", text(rows.getChildAt(0), R.id.tv_time));
    }

    private void answer(QfqWithdrawVerifyDialog verify, String code) {
        verify.codeInput.setText(code);
        flow.app.click(verify, R.id.tv_ok);
    }

    /** Reads the captcha as a user does, off the picture: its letters are the SVG's text elements. */
    private static String code(String svg) {
        StringBuilder code = new StringBuilder();
        Matcher m = Pattern.compile(">(\\w)</text>").matcher(svg);
        while (m.find()) {
            code.append(m.group(1));
        }
        return code.toString();
    }

    /** Binds the user's WeChat on the server, as the WeChat login does. */
    private static void bindWeChat() throws Exception {
        new URL(LocalServer.start() + "share/bindwechat?openId=o-wallet&_token=" + LocalServer.user().getString("token")).openStream().close();
    }
}
