/*
 * Drives the consent screens from a launched MainActivity: the scaled image agreement and its
 * buttons, the landscape art, the age tip, the text agreement whose links open documents, and
 * McSdkManager's asset and key lookups. The helpers read the latest alert's title and message and
 * find views by tag in a dialog's window.
 */
package com.torrilor.xzduasqajz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrilor.McSdkManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The game SDK's agreement dialogs, from the start activity. */
public class AgreementTest extends ChannelTest {
    /**
     * Asserts that the newest alert has the given title and returns its message, so the caller can
     * check which document opened.
     */
    private static String shownDocument(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Searches the whole window from its decor view, so a tagged view is found however deeply the
     * dialog nests it.
     */
    private static View tagged(Dialog dialog, String tag) {
        return dialog.getWindow().getDecorView().findViewWithTag(tag);
    }

    @Test
    public void imageConsentPlacesScaledArtAndAnswersEachButton() {
        Dialog consent = launch();
        FrameLayout.LayoutParams tongyi = (FrameLayout.LayoutParams) imageButton(consent, 2).getLayoutParams();
        // The test screen is 320 pixels wide against a 720-wide design, so the agree button's x of
        // 465 becomes round(206.67)=207 and its width of 190 becomes round(84.44)=84.
        float scale = 320f / 720;
        assertEquals(Math.round(465 * scale), tongyi.leftMargin);
        assertEquals(Math.round(190 * scale), tongyi.width);
        // Background, privacy, agree and refuse make four children of one layout.
        assertEquals(4, ((FrameLayout) imageButton(consent, 0).getParent()).getChildCount());

        // Refusing keeps the consent open and shows exactly one toast.
        imageButton(consent, 3).performClick(); // 拒绝
        assertTrue(consent.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        imageButton(consent, 1).performClick(); // 隐私政策
        assertTrue(shownDocument("隐私政策").contains("本游戏是一款单机游戏"));
        imageButton(consent, 2).performClick(); // 同意
        assertFalse(consent.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesItsOwnArt() {
        Dialog consent = launch();
        FrameLayout.LayoutParams bg = (FrameLayout.LayoutParams) imageButton(consent, 0).getLayoutParams();
        // Landscape expects a 1280-wide design on a 470-pixel screen: the background's 910 becomes
        // round(334.14)=334.
        assertEquals(Math.round(910 * 470f / 1280), bg.width);
    }

    @Test
    public void ageTipShowsNameAndAgeWithOneButton() {
        launch();
        // The age passed in, 12, must appear in the message along with the game name.
        new AgreementDialog(activity).showslts(12, null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("适龄提示", ((TextView) tagged(tip, "title_sdk")).getText().toString());
        String message = ((TextView) tagged(tip, "message_sdk")).getText().toString();
        assertTrue(message.startsWith("欢迎您使用《nzwd》") && message.contains("适用于年满12周岁"));
        // Only the confirm button is visible, and it dismisses the tip.
        assertEquals(View.GONE, tagged(tip, "negtive_sdk").getVisibility());
        tagged(tip, "positive_sdk").performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void agreeTextLinksOpenTheDocumentsAndButtonsCallTheListener() {
        launch();
        final List<String> clicks = new ArrayList<>();
        AgreementDialog dialog = new AgreementDialog(activity).setOnClickBottomListener(
                new AgreementDialog.OnClickBottomListener() {
                    public void onPositiveClick() {
                        clicks.add("positive");
                    }

                    public void onNegtiveClick() {
                        clicks.add("negtive");
                    }
                });
        dialog.show();
        TextView agree = (TextView) tagged(dialog, "agree_text");
        Spanned text = (Spanned) agree.getText();
        // Each link is clicked in turn; its text minus the first and last characters must be the
        // title of the document it opens, and that document's message must start with the title
        // and a newline.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(agree);
            String title = linked.substring(1, linked.length() - 1);
            assertTrue(shownDocument(title).startsWith(title + "\n"));
        }
        // Exactly two links are expected in the agreement text.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);

        Button negtive = (Button) tagged(dialog, "negtive_sdk");
        assertEquals("不同意", negtive.getText().toString());
        negtive.performClick();
        tagged(dialog, "positive_sdk").performClick();
        // Each button reports to the listener once, in click order, and the negative one must read
        // 不同意.
        assertEquals(List.of("negtive", "positive"), clicks);
    }

    @Test
    public void configLookupsAnswerHarmlesslyWhenMissing() {
        launch();
        McSdkManager sdk = McSdkManager.getInstance();
        String config = sdk.getAssetFile(activity, "config.txt");
        // The shipped config.txt must hold Check_Agree with the value false, while an unknown key
        // reads as empty.
        assertEquals("false", sdk.getStr(config, "Check_Agree", "<string>", "</string>"));
        assertEquals("", sdk.getStr(config, "No_Such_Key", "<string>", "</string>"));
        // An open marker with no close returns empty rather than the rest of the text; a missing
        // asset file also reads as empty.
        assertEquals("", sdk.getStr("<key>Check_Agree</key><string>false", "Check_Agree", "<string>", "</string>"));
        assertEquals("", sdk.getAssetFile(activity, "no_such_file.txt"));
    }
}
