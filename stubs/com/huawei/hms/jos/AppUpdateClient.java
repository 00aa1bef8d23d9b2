package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/** Stand-in for Huawei's app update client (AppGallery update SDK); it does not reach the store and downloads nothing. */
public class AppUpdateClient {
    /** The newer version in the store: none, unless a test's own call sets one. */
    public static ApkUpgradeInfo newerVersion;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (newerVersion != null) {
            intent.putExtra("updatesdk_update_info", newerVersion);
        }
        callBack.onUpdateInfo(intent);
    }

    /**
     * Dismiss button only, unlike the store's dialog, which offers the update.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本 " + info.getVersion_())
                .setPositiveButton("以后再说", null)
                .setCancelable(!forceUpdate)
                .show();
    }
}
