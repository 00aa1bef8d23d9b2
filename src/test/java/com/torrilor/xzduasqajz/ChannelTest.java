package com.torrilor.xzduasqajz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.hlcw.nzwd.huawei.MainActivity;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

/** Runs the app from its start activity, as a player would, with the HMS stand-ins set back to their defaults. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTest {
    /**
     * The token has three dot-separated parts. The middle part is {"sub":"p1"} in unpadded
     * base64url, which SignInTest expects to be logged after sign-in.
     */
    public static final String ID_TOKEN = "eyJhbGciOiJSUzI1NiJ9."
            + Base64.getUrlEncoder().withoutPadding().encodeToString("{\"sub\":\"p1\"}".getBytes(StandardCharsets.UTF_8))
            + ".c2ln";

    public ActivityController<MainActivity> controller;
    public MainActivity activity;

    @Before
    public void resetChannel() throws Exception {
        // fbhk is a singleton, so clearing its instance field gives each test a fresh channel.
        Field instance = fbhk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The HMS classes keep their configuration in static fields. Each one is set back here, or
        // one test's sign-in, failures or purchases would carry into the next test.
        AccountAuthManager.signedIn = null;
        JosAppsClient.initFailure = null;
        AppUpdateClient.newerVersion = null;
        IapClient.signingKey = null;
        IapClient.ownedPurchases.clear();
    }

    /** Launches the start activity; answers the image agreement that it shows. */
    public Dialog launch() {
        // setup runs create, start and resume, so the agreement dialog is already showing when it
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return ShadowDialog.getLatestDialog();
    }

    /** Launches, agrees (同意) and waits out fbhk's 500 ms, after which HMS init runs. */
    public void start() {
        imageButton(launch(), 2).performClick();
        // fbhk delays HMS init by 500 ms after agreement, and idling the main looper for that long
        // runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The image agreement's buttons in the order added: bg, bt, tongyi, juejue. */
    public static View imageButton(Dialog agreement, int index) {
        // The dialog's content holds one FrameLayout, and its children are the image buttons.
        ViewGroup content = agreement.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    /** The next screen the activity started, which must be for requestCode. */
    public Intent started(int requestCode) {
        // Each call takes the next recorded start, so repeated calls step through them in order.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    /** Plays the HMS sign-in screen: the player signs in. */
    public void signIn() {
        AuthAccount account = new AuthAccount(ID_TOKEN, 0, "玩家", "open-1", "union-1");
        // 1002 is the request code the sign-in screen was started with.
        activity.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("account", account));
    }

    /** Presses a button of an alert dialog; the dialog's click runs from the main looper. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The click is posted to the main looper, so idling runs it before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for fbhk's exit thread (500 ms), which finishes the activity and kills the process. */
    public static void waitForExit() throws InterruptedException {
        // The exit runs on its own thread, not on the looper, so only real time lets it finish.
        // 1000 ms leaves a margin over its 500 ms delay.
        Thread.sleep(1000);
    }
}
