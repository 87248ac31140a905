// Stand-in for the channel SDK's sign-in, float view and payment; every payment answers unpaid.
package com.valnonor.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valnonor.sdk.db.LoginCache;
import com.valnonor.sdk.domain.*;

public class ValnonorSDKManager {
    private static ValnonorSDKManager instance;
    private Activity activity;
    private Button floatView;
    private OnLogoutListener logoutListener;
    private boolean paid;

    private ValnonorSDKManager(Context context) { activity = (Activity) context; }

    public static ValnonorSDKManager getInstance(Context context) {
        if (instance == null)
            instance = new ValnonorSDKManager(context);
        return instance;
    }

    public void showLogin(Activity activity, boolean auto, OnLoginListener listener) {
        UserLogin last = LoginCache.getInstance(activity).getLastLogin();
        if (last.username == null) {
            listener.loginError(new LoginErrorMsg());
            return;
        }
        LogincallBack callBack = new LogincallBack();
        callBack.username = last.username;
        callBack.logintime = System.currentTimeMillis() / 1000;
        listener.loginSuccess(callBack);
    }

    public void showFloatView(OnLogoutListener listener) {
        logoutListener = listener;
        if (floatView == null) {
            floatView = new Button(activity);
            floatView.setText("注销");
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFloatView();
                    logoutListener.logoutSuccess(new LogoutcallBack());
                }
            });
            activity.addContentView(floatView, new ViewGroup.LayoutParams(-2, -2));
        }
    }

    public void removeFloatView() {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }

    public void recycle() {
        removeFloatView();
        instance = null;
    }

    public void setRoleDate(Activity activity, String roleId, String roleName, String roleLevel, String serverId,
                            String serverName, String extra) {
        System.out.println("channel role: " + roleId + " " + roleName + " " + roleLevel + " " + serverId + " " + serverName);
    }

    public void showPay(Activity activity, String roleId, String money, String serverId, String productName,
                        String productDesc, String orderId, OnPaymentListener listener) {
        System.out.println("channel charge: " + money + " yuan for " + productName + ", order " + orderId);
        if (paid)
            listener.paymentSuccess(new PaymentCallbackInfo());
        else
            listener.paymentError(new PaymentErrorMsg());
    }
}
