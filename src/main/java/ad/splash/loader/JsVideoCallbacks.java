/*
 * Builds javascript: URLs that call page-side video ad handlers and passes them to a JsExecutor;
 * every method does nothing when the executor is null.
 */
package ad.splash.loader;

import app.ad.core.StringUtils;
import app.web.JsExecutor;

/**
 * JavaScript回调工具类，用于向WebView中的JavaScript代码发送回调
 */
public class JsVideoCallbacks {

    /**
     * 通知JavaScript视频关闭事件
     * @param jsExecutor JavaScript执行器
     * @param reward_data 奖励数据，如果为空则不附带数据
     */
    public static void notifyVideoClosed(JsExecutor jsExecutor, String reward_data) {
        if (jsExecutor != null) {
            String call_content = "";
            // reward_data is inserted verbatim as the call argument, so it must already be a valid
            // JavaScript expression: {"coin":10} gives QFQ.onVideoAdClose({"coin":10}). Null or
            // empty data calls the handler with no argument.
            if (!StringUtils.isEmpty(reward_data)) {
                call_content = "javascript:QFQ.onVideoAdClose(" + reward_data + ")";
            } else {
                call_content = "javascript:QFQ.onVideoAdClose()";
            }
            jsExecutor.evaluate(call_content);
        }
    }

    /**
     * 通知JavaScript奖励视频关闭事件
     * @param jsExecutor JavaScript执行器
     */
    public static void notifyRewardClosed(JsExecutor jsExecutor) {
        if (jsExecutor != null) {
            String call_content = "javascript:rewardVideoClose()";
            jsExecutor.evaluate(call_content);
        }
    }

    /**
     * 通知JavaScript视频错误事件
     * @param jsExecutor JavaScript执行器
     */
    public static void notifyVideoError(JsExecutor jsExecutor) {
        if (jsExecutor != null) {
            String call_content = "javascript:QFQ.onVideoAdError()";
            jsExecutor.evaluate(call_content);
        }
    }

}
