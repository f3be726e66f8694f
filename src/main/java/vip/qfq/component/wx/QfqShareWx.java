package vip.qfq.component.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import app.wxlogin.WxLoginHelper;

/**
 * WeChat share component, reached by reflection from the page's QFQ2019.share: sends the url as a
 * web page to a chat (100) or to the moments (200). WeChat answers through WXEntryActivity, which
 * hands the result to the page.
 */
public class QfqShareWx {

    public void shareWeixin(Context context, int scene, String url) {
        IWXAPI api = WxLoginHelper.getApi(context, QfqManager.getInstance().getWeChatAppId(context));
        if (api == null) {
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 200 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
