package com.example.iapdemo.callback;

/** Stand-in for Huawei's IAP sample callback (iapdemo). */
public interface IsEnvReadyCallback {
    void onSuccess();

    void onFail(Exception e);
}
