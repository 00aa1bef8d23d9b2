package com.example.iapdemo.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

/** Stand-in for Huawei's IAP sample callback (iapdemo). */
public interface QueryPurchasesCallback {
    void onSuccess(OwnedPurchasesResult result);

    void onFail(Exception e);
}
