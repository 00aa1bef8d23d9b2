package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Base64;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Huawei's IAP client (HMS In-App Purchases). It does not reach Huawei's billing service and
 * takes no payment: nothing is owned or signed unless a test's own call adds a purchase or gives a key.
 * The pay screen is not rebuilt: a test plays it.
 */
public class IapClient {
    public static final int ACCOUNT_NOT_LOGGED_IN = 60050;
    public static final int PRODUCT_OWNED = 60051;
    public static final int PAYMENT_CANCELED = 60000;
    /** The action of the HMS pay screen; its extra "paymentData" is the order. */
    public static final String PAY = "com.huawei.hms.iap.PAY";

    /** The key that payment data is signed with: none, unless a test's own call gives one. */
    public static PrivateKey signingKey;
    /** Owned purchases not yet consumed, each {purchase data, signature}: none, unless a test's own call adds one. */
    public static final List<String[]> ownedPurchases = new ArrayList<>();

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        if (AccountAuthManager.signedIn == null) {
            Intent signIn = new Intent(AccountAuthService.SIGN_IN);
            return Task.forException(new ApiException(new Status(ACCOUNT_NOT_LOGGED_IN, signIn)));
        }
        for (String[] owned : ownedPurchases) {
            if (req.getProductId().equals(parse(owned[0]).getProductId())) {
                return Task.forException(new ApiException(new Status(PRODUCT_OWNED, null)));
            }
        }
        String order = req.toOrder();
        Status status = new Status(0, new Intent(PAY).putExtra("paymentData", order));
        return Task.forResult(new PurchaseIntentResult(0, status, order, sign(order)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        int code = data == null ? -1 : data.getIntExtra("returnCode", -1);
        if (code == 0) {
            return new PurchaseResultInfo(0, data.getStringExtra("inAppPurchaseData"),
                    data.getStringExtra("inAppPurchaseDataSignature"));
        }
        return new PurchaseResultInfo(code == PAYMENT_CANCELED || code == PRODUCT_OWNED ? code : -1, null, null);
    }

    public Task<Void> isEnvReady() {
        if (AccountAuthManager.signedIn == null) {
            return Task.forException(new ApiException(new Status(ACCOUNT_NOT_LOGGED_IN,
                    new Intent(AccountAuthService.SIGN_IN))));
        }
        return Task.forResult(null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases() {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (String[] owned : ownedPurchases) {
            data.add(owned[0]);
            signatures.add(owned[1]);
        }
        return Task.forResult(new OwnedPurchasesResult(data, signatures));
    }

    public Task<Void> consumeOwnedPurchase(String purchaseToken) {
        ownedPurchases.removeIf(owned -> purchaseToken.equals(parse(owned[0]).getPurchaseToken()));
        return Task.forResult(null);
    }

    /** SHA256withRSA of content with the stand-in's key, in base64; empty without a key. */
    public static String sign(String content) {
        if (signingKey == null) {
            return "";
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(signingKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static InAppPurchaseData parse(String purchaseData) {
        try {
            return new InAppPurchaseData(purchaseData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
