package com.example.iapdemo.common;

import android.app.Activity;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.IapClient;

/** Stand-in for Huawei's IAP sample error handling (iapdemo). */
public class ExceptionHandle {
    /** The request code of the HMS sign-in screen that a purchase asks for. */
    public static final int REQ_CODE_LOGIN = 2001;

    /** The IAP status code of e, -1 when it is no ApiException; for 60050 it first starts the sign-in screen. */
    public static int handle(Activity activity, Exception e) {
        if (!(e instanceof ApiException)) {
            return -1;
        }
        ApiException apiException = (ApiException) e;
        if (apiException.getStatusCode() == IapClient.ACCOUNT_NOT_LOGGED_IN) {
            IapRequestHelper.startResolutionForResult(activity, apiException.getStatus(), REQ_CODE_LOGIN);
        }
        return apiException.getStatusCode();
    }
}
