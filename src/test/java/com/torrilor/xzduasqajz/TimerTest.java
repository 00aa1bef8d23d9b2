/*
 * Seeds the stored day and played time, starts the timer with fbhk.getInstance().weichengnian(),
 * then checks the stored values and any dialog after idling Robolectric's main looper.
 */
package com.torrilor.xzduasqajz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import com.torrilor.util.SPUtil;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Calendar;

/**
 * fbhk's play-time limit for minors. Its timer threads never stop: they stay in this class's own JVM,
 * and the 90-minute test, whose thread keeps showing the dialog, runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TimerTest extends ChannelTest {
    private void seed(int day, long playedMillis) {
        SPUtil.putValue(activity, "lastd", day);
        SPUtil.putLongValue(activity, "lastkeeptime", playedMillis);
    }

    @Test
    public void newDayStartsPlayTimeAgain() {
        start();
        int today = Calendar.getInstance().get(Calendar.DATE);
        // On the 1st it takes 2, since only a day unlike today matters: today 15 gives 14, and
        // today 1 gives 2.
        seed(today == 1 ? 2 : today - 1, 89 * 60 * 1000);
        fbhk.getInstance().weichengnian();
        assertEquals(today, SPUtil.getValue(activity, "lastd", 0));
        // Played time restarts from zero, and the 5000 ms allows for time counted since then.
        assertTrue(SPUtil.getLongValue(activity, "lastkeeptime", -1) <= 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ninetyMinutesMustQuit() throws Exception {
        start();
        // Five seconds short of 90 minutes on today's date, so the limit passes soon after the
        // timer starts.
        seed(Calendar.getInstance().get(Calendar.DATE), 90 * 60 * 1000 - 5000);
        fbhk.getInstance().weichengnian();
        AlertDialog mustQuit = null;
        // Polls 40 times at 50 ms, about two seconds, and idles the main looper each round so the
        // dialog from the timer thread gets shown.
        for (int i = 0; i < 40 && mustQuit == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            mustQuit = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertEquals("未成年人，每天游戏时长不超过90分钟,您已超过,请退出游戏", shadowOf(mustQuit).getMessage().toString());
        // Confirming the dialog must finish the activity and kill the process.
        press(mustQuit, DialogInterface.BUTTON_POSITIVE);
        waitForExit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
