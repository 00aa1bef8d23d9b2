/*
 * Checks the first-run path: launch shows the image agreement, tapping its third button (agree)
 * closes it, and channel setup starts only after a delay.
 */
package com.hlcw.nzwd.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.huawei.hms.support.account.service.AccountAuthService;
import com.torrilor.xzduasqajz.ChannelTest;
import com.torrilor.xzduasqajz.ImageAgreementDialog;
import com.torrilor.xzduasqajz.fbhk;

import org.junit.Test;

import java.time.Duration;

/** The start: README's start command runs this test, whose log shows where the app got to. */
public class MainActivityTest extends ChannelTest {
    @Test
    public void agreeingInitsHmsAndAsksForSignIn() {
        Dialog agreement = launch();
        assertTrue(agreement instanceof ImageAgreementDialog);
        assertTrue(agreement.isShowing());

        imageButton(agreement, 2).performClick();
        assertFalse(agreement.isShowing());
        // 499 ms after agreeing, TID is not yet set; one more millisecond reaches the 500 ms mark,
        // when the sign-in screen 1002 opens and TID becomes nzwd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals("", fbhk.getInstance().TID);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(AccountAuthService.SIGN_IN, started(1002).getAction());
        assertEquals("nzwd", fbhk.getInstance().TID);
        System.out.println("==start reached the HMS sign-in screen (1002)==");
    }
}
