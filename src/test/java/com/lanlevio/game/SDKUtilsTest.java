/*
 * Checks the game-side SDKUtils end to end under Robolectric, against the platform core and
 * channel SDK classes from stubs. setUp clears the three static singletons by reflection and
 * builds a fresh activity, so each test starts with no sign-in and no float view; SDKUtils itself
 * is not reset, only initialised again. The tests drive SDKUtils and then read the outcome from
 * the platform's lastResult code, the activity's content view, the platform token or the captured
 * stdout.
 */
package com.lanlevio.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.lanlevio.platfrom.core.YZXSDK;
import com.lanlevio.platfrom.core.plugin.analytics.YZXAnalyticsParams;
import com.lanlevio.platfrom.core.plugin.pay.YZXPayParams;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.db.LoginCache;
import com.valnonor.sdk.domain.UserLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {
    /**
     * Collects stdout once setUp redirects it; the tests compare or search this text.
     */
    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private SDKUtils sdk = SDKUtils.getInstance();
    private YZXSDK platform;
    private Activity activity;
    private ViewGroup content;

    /**
     * Writes a declared field by reflection, private fields included; a null target sets a static
     * field, which setUp uses for the singletons. It throws NoSuchFieldException if the field is
     * not declared on exactly that class.
     */
    static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Before
    public void setUp() throws Exception {
        // Clearing each instance makes getInstance build a new one bound to this test's activity;
        // otherwise YZXSDK's token, order count and proxies, and ValnonorSDKManager's activity,
        // float view and paid flag, would carry over from the last test.
        for (Class<?> type : new Class<?>[]{YZXSDK.class, ValnonorSDKManager.class, LoginCache.class}) {
            set(type, null, "instance", null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = (ViewGroup) activity.findViewById(android.R.id.content);
        platform = YZXSDK.getInstance();
        // After these two calls lastResult is 1, which initLoginFloatViewAndLogout checks first;
        // platform.init calls whatever init callback is registered at that moment.
        sdk.init();
        platform.init(activity);
        // Redirected last, so nothing printed during init lands in out;
        // printsLogoutSwitchAccountAndRoleData matches the text exactly.
        System.setOut(new PrintStream(out));
    }

    /**
     * Caches the account as the newest login, then signs in; the channel sign-in reads that newest
     * entry.
     */
    private void login(String username) {
        LoginCache.getInstance(activity).saveLogin(username, "pw");
        sdk.login();
    }

    @Test
    public void initLoginFloatViewAndLogout() {
        assertEquals(1, platform.lastResult);
        sdk.login();
        // With no cached account the sign-in fails, no float view is added and the result code is
        // 5.
        assertEquals(0, content.getChildCount());
        assertEquals(5, platform.lastResult);
        // Reset, so the next 5 must come from the new attempt and not linger from the last one.
        platform.lastResult = 0;
        // An empty name is not null, so the channel sign-in succeeds, yet the attempt still ends
        // in 5, because getChannelUserInfo refuses an empty ctoken.
        login("");
        assertEquals(5, platform.lastResult);
        login("alice");
        // A verified sign-in stores the token, and its user id is the channel user name.
        assertEquals("alice", platform.getNTToken().getSdkUserID());
        // onStop reaches the registered activity proxy, which hides the float view; onResume shows
        // it again.
        platform.onStop();
        assertEquals(0, content.getChildCount());
        platform.onResume();
        // The click removes the float view and reports logout, which leaves a fresh token whose
        // user id is null.
        content.getChildAt(0).performClick();
        assertNull(platform.getNTToken().getSdkUserID());
    }

    @Test
    public void printsLogoutSwitchAccountAndRoleData() {
        sdk.logout();
        sdk.switchAccount();
        sdk.submit(new YZXAnalyticsParams("r1", "Hero", "12", "s3", "East"));
        // logout and switchAccount print one YZXLog line each; submit prints the platform line
        // with the role id and name, then the channel line with all five role fields.
        assertEquals("YZXLog:logout \nYZXLog:switchAccount \nYZXLog:submitInfo r1 Hero\n"
                + "channel role: r1 Hero 12 s3 East\n", out.toString());
    }

    /**
     * Opens the exit dialog, checks its message, taps the given button and drains the main looper,
     * so work posted by the click has run before the caller asserts.
     */
    private void tapExit(int button) {
        sdk.exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("请您确认是否退出游戏", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitAsksThenRecyclesAndFinishes() {
        login("alice");
        // Cancelling leaves the float view in place and the activity running.
        tapExit(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, content.getChildCount());
        assertFalse(activity.isFinishing());
        // Confirming removes the float view and finishes the activity.
        tapExit(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, content.getChildCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payOrdersForUserInYuan() throws Exception {
        // The price 600 is in fen.
        YZXPayParams params = new YZXPayParams("r1", 600, "s3", "Gems", "60 gems");
        sdk.pay(params);
        // Not signed in: the platform gets no cuserid, so it places no order and never sets an
        // order id.
        assertNull(params.onPayOrderID());
        login("alice");
        sdk.pay(params);
        // 600 fen shows as 6 yuan, and the order id is the user id plus a running count, so the
        // first order is alice-1.
        assertTrue(out.toString().contains("channel charge: 6 yuan for Gems, order alice-1"));
        // By default the channel answers unpaid, which gives result 11.
        assertEquals(11, platform.lastResult);
        set(ValnonorSDKManager.class, ValnonorSDKManager.getInstance(activity), "paid", true);
        sdk.pay(params);
        assertEquals(10, platform.lastResult);
    }

    @Test
    public void loginHistoryKeepsNewestFirst() {
        LoginCache cache = LoginCache.getInstance(activity);
        // With no history the last login is an empty UserLogin, not null, so its username is null.
        assertNull(cache.getLastLogin().username);
        cache.saveLogin("alice", "a1");
        cache.saveLogin("bob", "b2");
        List<UserLogin> all = cache.getAllLogins();
        // Newest first: bob was saved after alice, so bob is at index 0 and alice's row, with
        // password a1, is at index 1.
        assertEquals("bob", all.get(0).username);
        assertEquals("a1", all.get(1).password);
        assertTrue(cache.hasLogin("alice"));
        cache.deleteLogin("bob");
        assertFalse(cache.hasLogin("bob"));
        // Deleting the newest entry makes the next one, alice, the last login.
        assertEquals("alice", cache.getLastLogin().username);
    }
}
