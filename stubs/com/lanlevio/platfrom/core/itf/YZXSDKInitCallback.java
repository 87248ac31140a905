// Stand-in for the platform core's init callback.
package com.lanlevio.platfrom.core.itf;

public interface YZXSDKInitCallback {
    void initSuc();
}
