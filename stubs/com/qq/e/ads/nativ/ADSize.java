// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. The size of a template ad's view, in dp
// (-1 fills the width, -2 wraps the height).
package com.qq.e.ads.nativ;

public class ADSize {
    /** A placeholder view sizes itself, so the requested size is not kept. */
    public ADSize(int width, int height) {
    }
}
