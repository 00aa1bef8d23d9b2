package com.huawei.hms.support.account.service;

import android.content.Intent;

/** Stand-in for Huawei's account service (HMS Account Kit); it does not reach Huawei's services and has no sign-in screen of its own. */
public class AccountAuthService {
    /** The action of the HMS sign-in screen. */
    public static final String SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN);
    }
}
