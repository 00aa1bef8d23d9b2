package com.huawei.hms.iap.util;

import android.content.Intent;

/** Stand-in for Huawei's IAP helper (HMS In-App Purchases); it does not reach Huawei's billing service. */
public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? -1 : data.getIntExtra("returnCode", -1);
    }
}
