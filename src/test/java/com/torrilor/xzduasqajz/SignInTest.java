/*
 * Checks what follows consent. A failed init repeats a retry-or-quit dialog. A successful sign-in
 * logs the player, sets hasLogin and shows the float window while resumed. A cancelled sign-in
 * insists on logging in or quitting, and a newer version raises an update dialog.
 */
package com.torrilor.xzduasqajz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** fbhk's HMS init, sign-in, float window and update check. */
public class SignInTest extends ChannelTest {
    private static AlertDialog latestAlert(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private boolean floatWindowShown() {
        // The float window is found by BuoyClient.TAG in the activity's own window.
        return activity.getWindow().getDecorView().findViewWithTag(BuoyClient.TAG) != null;
    }

    @Test
    public void initFailureOffersRetryAndExit() throws Exception {
        JosAppsClient.initFailure = new Exception("no HMS Core");
        start();
        AlertDialog failed = latestAlert("初始化失败");
        // Retrying while the failure is still set must show a new, separate failure dialog, and
        // sign-in must not start.
        press(failed, DialogInterface.BUTTON_NEGATIVE); // 重试
        AlertDialog failedAgain = latestAlert("初始化失败");
        assertNotSame(failed, failedAgain);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        press(failedAgain, DialogInterface.BUTTON_POSITIVE); // 退出游戏
        waitForExit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void signedInPlayerGetsFloatWindow() throws Exception {
        start();
        started(1002);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(floatWindowShown());
        // Standard output is captured as UTF-8 with autoflush, and it is restored in finally so a
        // failing sign-in cannot leave later output redirected.
        PrintStream stdout = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            signIn();
        } finally {
            System.setOut(stdout);
        }
        // Nickname, union id and open id are printed on one line, followed by a success line.
        assertTrue(log.toString("UTF-8").contains("玩家,union-1,open-1\n获取玩家信息成功"));
        assertTrue(fbhk.getInstance().hasLogin);
        assertTrue(floatWindowShown());
        // The hwpay log must record that the account's id token validated.
        assertTrue(ShadowLog.getLogsForTag("hwpay").stream()
                .anyMatch(entry -> entry.msg.equals("id Token Validate Success, verify signature: {\"sub\":\"p1\"}")));

        // Pausing hides the float window and resuming shows it again, through MainActivity's
        // forwarding.
        controller.pause();
        assertFalse(floatWindowShown());
        controller.resume();
        assertTrue(floatWindowShown());
    }

    @Test
    public void cancelledSignInMustLogInOrQuit() throws Exception {
        start();
        started(1002);
        // A cancelled sign-in with no data shows a 登录失败 toast and a must-log-in dialog.
        activity.onActivityResult(1002, Activity.RESULT_CANCELED, null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        AlertDialog mustLogIn = latestAlert("根据有关规定，您必须登录账号才能进入游戏");
        // Logging in again opens another 1002 screen without setting hasLogin; a second cancel
        // followed by quit ends the process.
        press(mustLogIn, DialogInterface.BUTTON_POSITIVE); // 登录
        started(1002);
        assertFalse(fbhk.getInstance().hasLogin);

        activity.onActivityResult(1002, Activity.RESULT_CANCELED, null);
        press(latestAlert("根据有关规定，您必须登录账号才能进入游戏"), DialogInterface.BUTTON_NEGATIVE); // 退出
        waitForExit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        // A newer version 1.1 must produce a dialog whose message names that version.
        AppUpdateClient.newerVersion = new ApkUpgradeInfo("1.1");
        start();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(update);
        assertEquals("新版本 1.1", shadowOf(update).getMessage().toString());
    }
}
