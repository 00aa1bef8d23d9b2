package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

/** Stand-in for Huawei's account manager (HMS Account Kit); it does not reach Huawei's services. */
public class AccountAuthManager {
    /** The status of a sign-in that returned no account (cancelled). */
    public static final int SIGN_IN_CANCELLED = 2012;

    /** The account last signed in on this device: null until a sign-in result holds one. */
    public static AuthAccount signedIn;

    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        AuthAccount account = data == null ? null : (AuthAccount) data.getSerializableExtra("account");
        if (account == null) {
            return Task.forException(new ApiException(new Status(SIGN_IN_CANCELLED, null)));
        }
        signedIn = account;
        return Task.forResult(account);
    }
}
