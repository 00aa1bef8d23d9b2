package com.huawei.hms.iap;

import android.content.Context;

/** Stand-in for Huawei's IAP (HMS In-App Purchases) entry; it does not reach Huawei's billing service. */
public class Iap {
    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }
}
