package com.huawei.hms.jos;

/** Stand-in for Huawei's anti-addiction callback (HMS Game Service); it does not reach Huawei's services. */
public interface AntiAddictionCallback {
    void onExit();
}
