package com.huawei.hms.support.account.request;

/** Stand-in for Huawei's account sign-in parameters (HMS Account Kit); it does not reach Huawei's services. */
public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
