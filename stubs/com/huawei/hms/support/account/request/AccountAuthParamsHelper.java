package com.huawei.hms.support.account.request;

/** Stand-in for Huawei's account sign-in parameters builder (HMS Account Kit); it does not reach Huawei's services. */
public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}
