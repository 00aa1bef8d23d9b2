package com.huawei.hmssample;

/** Stand-in for Huawei's sign-in sample callback; it does not reach Huawei's services. */
public interface ICallBack {
    void onSuccess();

    void onSuccess(String idTokenJsonStr);

    void onFailed();
}
