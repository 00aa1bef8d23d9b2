package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Huawei's game service entry (HMS Game Service); it does not reach Huawei's services. */
public class JosApps {
    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }
}
