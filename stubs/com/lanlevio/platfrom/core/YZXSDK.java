// Stand-in for the game platform core that hosts the adapter, with its verify and order servers.
package com.lanlevio.platfrom.core;

import android.app.Activity;

import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.*;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.*;

public class YZXSDK {
    private static YZXSDK instance;
    private static YZXSDKInitCallback initCallback;
    private Activity activity;
    private List<ActivityProxyImlp> proxies = new ArrayList<>();
    private NTToken token = new NTToken();
    private int orderCount;
    public int lastResult;

    public static YZXSDK getInstance() {
        if (instance == null)
            instance = new YZXSDK();
        return instance;
    }

    public static void setinitCallback(YZXSDKInitCallback callback) { initCallback = callback; }

    public void init(Activity activity) {
        this.activity = activity;
        if (initCallback != null)
            initCallback.initSuc();
    }

    public Activity getActivity() { return activity; }

    public void registerActivity(ActivityProxyImlp proxy) { proxies.add(proxy); }

    public void onResume() {
        for (ActivityProxyImlp proxy : proxies)
            proxy.onResume();
    }

    public void onStop() {
        for (ActivityProxyImlp proxy : proxies)
            proxy.onStop();
    }

    public void onResult(int code) {
        lastResult = code;
        System.out.println("YZXLog:onResult " + code);
    }

    public void onLoginResult(NTToken token) { this.token = token; }

    public NTToken getNTToken() { return token; }

    public void onLogout() { token = new NTToken(); }

    public void getChannelUserInfo(Map<String, Object> params, JosnCallback<AuModul> callback) {
        Object ctoken = params.get("ctoken");
        if (ctoken instanceof String && !"".equals(ctoken)) {
            callback.onSuccess(new AuModul());
        } else {
            callback.onFailure(new Exception("verify refused: empty user name"));
        }
    }

    public void toExit() { activity.finish(); }

    public void submitInfo(YZXAnalyticsParams params) {
        System.out.println("YZXLog:submitInfo " + params.getRoleid() + " " + params.getRolename());
    }

    public void onPayOrder(YZXPayParams params, Map<String, Object> map, YZXPayOrderCallback callback) {
        Object userId = map.get("cuserid");
        if (userId == null)
            return;
        params.setOrderID(userId + "-" + (++orderCount));
        callback.order(params);
    }
}
