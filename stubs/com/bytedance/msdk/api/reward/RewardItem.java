// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. The reward a watched video earns; the
// callers read nothing from it.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
