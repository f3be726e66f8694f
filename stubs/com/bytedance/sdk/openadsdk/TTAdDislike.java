// Stand-in for the Pangle (TT) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. The dislike callback: it hears only a
// user's choice, which a placeholder never makes for him.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
