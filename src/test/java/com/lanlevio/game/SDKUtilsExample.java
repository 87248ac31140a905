/*
 * Runs one whole session under Robolectric: set-up, resume, sign-in from a cached account, role
 * report, payment, logout through the float view, then a confirmed exit. The steps must stay in
 * this order, because each one reads state that the earlier steps left in the shared singletons,
 * such as the token, the float view and the activity. Nothing is asserted; results only go to
 * stdout.
 */
package com.lanlevio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.valnonor.sdk.db.LoginCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The start: plays the game's and the platform's part and prints what comes back.
@RunWith(RobolectricTestRunner.class)
public class SDKUtilsExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YZXSDK platform = YZXSDK.getInstance();
        SDKUtils sdk = SDKUtils.getInstance();
        sdk.init();
        // platform.init calls whatever init callback is registered at that moment, so sdk.init
        // runs first.
        platform.init(activity);
        platform.onResume();
        // The channel sign-in reads the newest cached account, so the account is saved before
        // login; with none, the sign-in fails.
        LoginCache.getInstance(activity).saveLogin("player1", "secret");
        sdk.login();
        // Prints player1, the cached name that the verified sign-in put into the token.
        System.out.println("token user id: " + platform.getNTToken().getSdkUserID());
        sdk.submit(new YZXAnalyticsParams("role7", "Hero", "12", "s1", "East"));
        // 600 is in fen, so the charge line reads 6 yuan, and the order id is player1-1. The click
        // that follows hits the float view, which logs the player out.
        sdk.pay(new YZXPayParams("role7", 600, "s1", "Gems", "60 gems"));
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // exit opens the confirm dialog; clicking its positive button finishes the activity.
        sdk.exit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper, so anything posted by the button click has run before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("activity finishing: " + activity.isFinishing());
    }
}
