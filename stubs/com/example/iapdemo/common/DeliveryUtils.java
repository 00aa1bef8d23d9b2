package com.example.iapdemo.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for Huawei's IAP sample delivery record (iapdemo): which purchases were delivered, kept in SharedPreferences. */
public class DeliveryUtils {
    /** Whether the purchase of purchaseToken was delivered before; records it as delivered now. */
    public static boolean isDelivered(Context context, String purchaseToken) {
        SharedPreferences sp = context.getSharedPreferences("delivered_purchases", Context.MODE_PRIVATE);
        if (sp.getBoolean(purchaseToken, false)) {
            return true;
        }
        sp.edit().putBoolean(purchaseToken, true).apply();
        return false;
    }
}
