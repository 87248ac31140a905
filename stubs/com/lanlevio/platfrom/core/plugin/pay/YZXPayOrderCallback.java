// Stand-in for the platform core's order callback.
package com.lanlevio.platfrom.core.plugin.pay;

public interface YZXPayOrderCallback {
    void order(YZXPayParams params);
}
