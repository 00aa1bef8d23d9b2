/*
 * Tests buying and restoring through the channel against IapClient's list of owned purchases. Each
 * test signs in and swaps in its own RSA key pair so that purchase signatures can be checked, then
 * plays pay-screen results and owned purchases. Listeners record callbacks as text, so order and
 * duplicates show. Delivered purchases are consumed and so are not delivered again, while an
 * altered purchase is not delivered at all.
 */
package com.torrilor.xzduasqajz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.torrilor.nk.PayListener;
import com.torrilor.util.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

/** fbhk's pay (mcpay) and restore (doQuery), with a test's own key in place of the game's. */
public class PayTest extends ChannelTest {
    /**
     * Static and created by the first test only, so later tests reuse it and skip another 2048-bit
     * generation.
     */
    private static KeyPair keys;

    private final List<String> paid = new ArrayList<>();
    private final List<String> restored = new ArrayList<>();

    /**
     * Each callback appends its kind and payId, for example "success 3".
     */
    private static PayListener record(final List<String> calls) {
        return new PayListener() {
            public void onSuccess(int payId) {
                calls.add("success " + payId);
            }

            public void onFalse(int payId) {
                calls.add("false " + payId);
            }

            public void onCancel(int payId) {
                calls.add("cancel " + payId);
            }
        };
    }

    @Before
    public void keys() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
    }

    /** Starts the app; the player signs in and the game's key is set as the test's. */
    private void signedInWithKey() {
        start();
        started(1002);
        signIn();
        // The private half signs purchases as the store would; the public half, X.509-encoded and
        // Base64 without line breaks, becomes the game's publicKey for verification.
        IapClient.signingKey = keys.getPrivate();
        fbhk.getInstance().publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /** A purchase of payload, owned and not yet consumed, signed as the store signs it. */
    private static String own(String payload, long cents) throws Exception {
        // The payload also serves as productId and as the token suffix, price is in cents, and
        // purchaseState is 0.
        String data = new JSONObject().put("purchaseToken", "token-" + payload).put("developerPayload", payload)
                .put("productId", payload).put("price", cents).put("purchaseState", 0).toString();
        // Stored with a signature over data as it is now, so editing the data later breaks the
        // match.
        IapClient.ownedPurchases.add(new String[] {data, IapClient.sign(data)});
        return data;
    }

    /** Plays the pay screen: the player pays the order it was started with. */
    private static Intent pay(Intent payScreen) throws Exception {
        JSONObject order = new JSONObject(payScreen.getStringExtra("paymentData"));
        // The order's amount is turned into cents by multiplying by 100 and rounding: an order for
        // 6 gives 600.
        String data = own(order.getString("developerPayload"), Math.round(order.getDouble("amount") * 100));
        // returnCode 0 with signed purchase data is the successful pay-screen result.
        return new Intent().putExtra("returnCode", 0).putExtra("inAppPurchaseData", data)
                .putExtra("inAppPurchaseDataSignature", IapClient.sign(data));
    }

    @Test
    public void paidOrderIsDeliveredOnceAndConsumed() throws Exception {
        signedInWithKey();
        fbhk.getInstance().mcpay(3, 6f, "钻石", record(paid));
        Intent payScreen = started(4001);
        assertEquals(IapClient.PAY, payScreen.getAction());

        Intent result = pay(payScreen);
        activity.onActivityResult(4001, Activity.RESULT_OK, result);
        // Delivering the same result twice must give one success, 600 cents added to hasPayMoney
        // and the purchase consumed.
        activity.onActivityResult(4001, Activity.RESULT_OK, result);
        assertEquals(List.of("success 3"), paid);
        assertEquals(600, SPUtil.getLongValue(activity, "hasPayMoney", 0));
        assertTrue(IapClient.ownedPurchases.isEmpty());
    }

    @Test
    public void cancelledAndFailedPayments() throws Exception {
        signedInWithKey();
        // Registers the restore listener; with nothing owned it gets no callback yet.
        fbhk.getInstance().doQuery(record(restored));
        fbhk.getInstance().mcpay(1, 1f, "金币", record(paid));
        started(4001);
        // The test expects returnCode 60000 to end in onCancel for payId 1.
        activity.onActivityResult(4001, Activity.RESULT_OK, new Intent().putExtra("returnCode", 60000));
        assertEquals(List.of("cancel 1"), paid);

        own("2", 200);
        // Another code, here 1, must end in onFalse, and the owned purchase 2 then goes to the
        // restore listener, not to the pay listener.
        activity.onActivityResult(4001, Activity.RESULT_OK, new Intent().putExtra("returnCode", 1));
        assertEquals(List.of("cancel 1", "false 1"), paid);
        assertEquals(List.of("success 2"), restored);
    }

    @Test
    public void withoutTheGamesKeyNoPayScreenOpens() {
        signedInWithKey();
        // With publicKey cleared, no pay screen starts and a verification failure is logged under
        // hwpay.
        fbhk.getInstance().publicKey = "";
        fbhk.getInstance().mcpay(1, 1f, "金币", record(paid));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(ShadowLog.getLogsForTag("hwpay").stream().anyMatch(log -> log.msg.equals("验签失败")));
    }

    @Test
    public void payingBeforeSignInAsksForHmsSignInFirst() throws Exception {
        start();
        started(1002);
        fbhk.getInstance().mcpay(4, 30f, "礼包", record(paid));
        // Paying before sign-in opens the sign-in screen with request code 2001 instead of the pay
        // screen.
        assertEquals(AccountAuthService.SIGN_IN, started(2001).getAction());

        signIn();
        IapClient.signingKey = keys.getPrivate();
        fbhk.getInstance().publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        // A 2001 result with returnCode 0 resumes the pending order, and the pay screen 4001
        // opens.
        activity.onActivityResult(2001, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0));
        assertEquals(IapClient.PAY, started(4001).getAction());
    }

    @Test
    public void ownedProductIsRedeliveredToRestoreListener() throws Exception {
        signedInWithKey();
        fbhk.getInstance().doQuery(record(restored));
        own("5", 100);
        fbhk.getInstance().mcpay(5, 1f, "金币", record(paid));
        // An owned product skips the pay screen: it goes to the restore listener and is consumed,
        // and the pay listener gets nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("success 5"), restored);
        assertTrue(IapClient.ownedPurchases.isEmpty());
    }

    @Test
    public void restoreDeliversSignedPurchasesOnce() throws Exception {
        signedInWithKey();
        own("2", 200);
        own("3", 300);
        // Changing the price from 400 to 1 in the stored data while keeping the old signature
        // makes purchase 4 fail verification.
        String forged = own("4", 400).replace("400", "1");
        IapClient.ownedPurchases.get(2)[0] = forged;

        fbhk.getInstance().doQuery(record(restored));
        // Only 2 and 3 are delivered and consumed; the altered purchase stays owned.
        assertEquals(List.of("success 2", "success 3"), restored);
        assertEquals(1, IapClient.ownedPurchases.size());

        fbhk.getInstance().doQuery(record(restored));
        // A second query delivers nothing new.
        assertEquals(List.of("success 2", "success 3"), restored);
    }
}
