package com.huawei.hms.support.account.result;

import java.io.Serializable;

/** Stand-in for Huawei's signed-in account (HMS Account Kit): what the sign-in screen puts in its result. It does not reach Huawei's services. */
public class AuthAccount implements Serializable {
    private final String idToken;
    private final int accountFlag;
    private final String displayName;
    private final String openId;
    private final String unionId;

    public AuthAccount(String idToken, int accountFlag, String displayName, String openId, String unionId) {
        this.idToken = idToken;
        this.accountFlag = accountFlag;
        this.displayName = displayName;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getIdToken() {
        return idToken;
    }

    public int getAccountFlag() {
        return accountFlag;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
