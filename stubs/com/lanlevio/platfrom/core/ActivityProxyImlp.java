// Stand-in for the platform core's activity proxy.
package com.lanlevio.platfrom.core;

public abstract class ActivityProxyImlp {
    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();
}
