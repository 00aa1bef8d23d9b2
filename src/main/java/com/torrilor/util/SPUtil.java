/*
 * Static get and put helpers for int and long values, kept in one private preferences file named
 * after the app package.
 */
package com.torrilor.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 游戏的本地数据，存在应用的 SharedPreferences 里。 */
public class SPUtil {
    /**
     * Looked up on every call, so any Context of the app reaches the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getValue(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putValue(Context context, String key, int value) {
        // apply saves to disk in the background, but later reads see the value at once; a key must
        // be read with the type it was written with, such as hasPayMoney as a long.
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLongValue(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
