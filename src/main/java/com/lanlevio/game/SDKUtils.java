/*
 * Connects the YZXSDK platform core to the ValnonorSDKManager channel SDK for login, logout,
 * payment, role data and exit. init must run first: it registers this object as the init callback,
 * so initSuc later reports code 1, and it hooks the activity lifecycle so the floating view
 * appears on resume and is removed on stop. login reaches YZXSDK.onLoginResult through two
 * asynchronous steps: the channel login, then a getChannelUserInfo request. pay reads the user id
 * from YZXSDK's NTToken, so it assumes login has already handed a token to onLoginResult.
 */
package com.lanlevio.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.LogoutErrorMsg;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.lanlevio.platfrom.core.ActivityProxyImlp;
import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.itf.YZXSDKInitCallback;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayOrderCallback;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.lanlevio.platfrom.model.AuModul;
import com.lanlevio.platfrom.net.http.callback.JosnCallback;
import com.lanlevio.platfrom.verify.NTToken;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SDKUtils implements YZXSDKInitCallback {
    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    public static SDKUtils instance;

    /**
     * The lock is taken only while instance is still null, so later calls return without
     * synchronizing.
     */
    public static SDKUtils getInstance() {
        if (instance == null) {
            synchronized (SDKUtils.class) {
                if (instance == null)
                    instance = new SDKUtils();
            }
        }
        return instance;
    }


    /**
     * Shared by every showFloatView call. A successful logout is forwarded to YZXSDK.onLogout, and
     * logout errors are dropped.
     */
    private OnLogoutListener logoutListener = new OnLogoutListener() {
        @Override
        public void logoutSuccess(LogoutcallBack logoutcallBack) {
            YZXSDK.getInstance().onLogout();
        }

        @Override
        public void logoutError(LogoutErrorMsg logoutErrorMsg) {
        }
    };

    public Activity getActivity() {
        return YZXSDK.getInstance().getActivity();
    }

    /**
     * The callback set here is what later routes YZXSDK's initialization success into initSuc.
     */
    public void init() {
        YZXSDK.setinitCallback(this);

        YZXSDK.getInstance().registerActivity(new ActivityProxyImlp() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResume() {
                // Shown on every resume and removed in onStop, so the floating view is present
                // only while the activity is started.
                ValnonorSDKManager.getInstance(getActivity()).showFloatView(logoutListener);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {
                ValnonorSDKManager.getInstance(getActivity()).removeFloatView();
            }

            @Override
            public void onDestroy() {

            }
        });

    }

    /**
     * Called only from initSuc, and reports code 1 back to YZXSDK.
     */
    private void initSDK() {
        YZXSDK.getInstance().onResult(1);
    }


    public void login() {
        // Returns at once; the outcome reaches YZXSDK only through the listener below.
        ValnonorSDKManager.getInstance(getActivity()).showLogin(getActivity(), true, new OnLoginListener() {
            @Override
            public void loginSuccess(final LogincallBack logincallBack) {
                // Shows the float view again after login, with the same logout listener used on
                // resume.
                ValnonorSDKManager.getInstance(getActivity()).showFloatView(logoutListener);


                // The channel's login time and username are sent under the keys ctime and ctoken.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("ctime", logincallBack.logintime);
                params.put("ctoken", logincallBack.username);
                YZXSDK.getInstance().getChannelUserInfo(params, new JosnCallback<AuModul>() {
                    @Override
                    public void onSuccess(AuModul result) {
                        // The channel username fills both the SDK user id and the username; the id
                        // is what pay later reads as cuserid.
                        NTToken token = new NTToken();
                        token.setSdkUserID(logincallBack.username);
                        token.setSdkUsername(logincallBack.username);
                        YZXSDK.getInstance().onLoginResult(token);
                    }

                    @Override
                    public void onFailure(Exception error) {
                        // Reports the same code as loginError, so a failed verification and a
                        // failed channel login look alike to YZXSDK.
                        YZXSDK.getInstance().onResult(5);
                    }
                });
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                YZXSDK.getInstance().onResult(5);
            }
        });
    }

    /**
     * Only prints a log line. Platform logout is driven by logoutListener from the float view.
     */
    public void logout() {
        System.out.println("YZXLog:logout ");
    }

    public void switchAccount() {
        System.out.println("YZXLog:switchAccount ");
    }

    public void exit() {
        // Cancel only dismisses the dialog; only Confirm tears anything down.
        new AlertDialog.Builder(getActivity()).setMessage("请您确认是否退出游戏").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The channel SDK is recycled before YZXSDK.toExit runs.
                ValnonorSDKManager.getInstance(getActivity()).recycle();
                YZXSDK.getInstance().toExit();
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Sends the parameters to the platform first, then copies the role id, name, level and server
     * fields to the channel SDK, with null as the last argument.
     */
    public void submit(final YZXAnalyticsParams params) {  //数据采集
        YZXSDK.getInstance().submitInfo(params);

        ValnonorSDKManager.getInstance(getActivity()).setRoleDate(getActivity(), params.getRoleid(), params.getRolename(), params.getRolelevel(), params.getServerid(), params.getServername(), null);
    }

    public void pay(final YZXPayParams params) {
        // Carries only cuserid, taken from the token that login delivered.
        Map<String, Object> map = new WeakHashMap<String, Object>();
        map.put("cuserid", YZXSDK.getInstance().getNTToken().getSdkUserID());
        // showPay is reached only after the platform returns the order through this callback,
        // which supplies the order id from onPayOrderID.
        YZXSDK.getInstance().onPayOrder(params, map, new YZXPayOrderCallback() {
            @Override
            public void order(YZXPayParams params) {
                // The price is divided by 100 before it is handed to the payment view.
                ValnonorSDKManager.getInstance(getActivity()).showPay(getActivity(), params.getRoleId(), params.getPrice() / 100 + "", params.getServerId(), params.getProductName(), params.getProductDesc(), params.onPayOrderID(), new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {

                        // Payment success reports code 10 and payment error reports code 11.
                        YZXSDK.getInstance().onResult(10);
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        YZXSDK.getInstance().onResult(11);
                    }
                });
            }
        });

    }

    @Override
    public void initSuc() {

        initSDK();
    }
}
