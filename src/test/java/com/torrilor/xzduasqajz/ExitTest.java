/*
 * Covers quitting and product ids. The back key and direct exit calls open the channel's quit
 * dialog; cancel keeps the game, and confirm calls onExit, after which the activity finishes and
 * the process is killed. ep kills the process directly, and getPayId builds ids from TID.
 */
package com.torrilor.xzduasqajz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import com.torrilor.nk.ExitListener;
import com.torrilor.util.ep;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/** fbhk's exit dialog and product ids. */
public class ExitTest extends ChannelTest {
    /**
     * Records listener calls in order, so one test can see both answers.
     */
    private final List<String> calls = new ArrayList<>();

    private final ExitListener listener = new ExitListener() {
        public void onExit() {
            calls.add("exit");
        }

        public void onCancel() {
            calls.add("cancel");
        }
    };

    private static AlertDialog quitDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void backKeyAsksWhetherToQuit() throws Exception {
        start();
        // Goes through MainActivity.onKeyDown; that listener only logs, so only the activity's
        // state is checked.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(quitDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        fbhk.getInstance().exit(listener);
        press(quitDialog(), DialogInterface.BUTTON_NEGATIVE); // 取消
        fbhk.getInstance().exit(listener);
        press(quitDialog(), DialogInterface.BUTTON_POSITIVE); // 确定
        assertEquals(List.of("cancel", "exit"), calls);
        // Finishing and the kill happen only after this wait, not when confirm is pressed.
        waitForExit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void englishExitEndsTheProcess() {
        ep.getInstance().exit();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void payIdJoinsTidWithTheNumber() {
        start();
        // The id is TID followed by payId plus one in three digits: 0 gives nzwd001, 9 gives
        // nzwd010.
        assertEquals("nzwd001", fbhk.getInstance().getPayId(0));
        assertEquals("nzwd010", fbhk.getInstance().getPayId(9));
    }
}
