package com.example.iapdemo.common;

import android.app.Activity;

import com.example.iapdemo.callback.IsEnvReadyCallback;
import com.example.iapdemo.callback.QueryPurchasesCallback;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.support.api.client.Status;

/** Stand-in for Huawei's IAP sample request helper (iapdemo): the client's calls with the sample's callbacks. */
public class IapRequestHelper {
    public static void isEnvReady(IapClient client, final IsEnvReadyCallback callback) {
        client.isEnvReady().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    /**
     * Here type is ignored and every owned purchase comes back, whereas Huawei's sample helper
     * puts type into the request as its price type, so only that kind is queried.
     */
    public static void obtainOwnedPurchases(IapClient client, int type, final QueryPurchasesCallback callback) {
        client.obtainOwnedPurchases().addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        client.consumeOwnedPurchase(purchaseToken);
    }

    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
        if (status != null && status.hasResolution()) {
            status.startResolutionForResult(activity, requestCode);
        }
    }
}
