package com.huawei.hmf.tasks;

/** Stand-in for Huawei's HMS task listener (HMS Core SDK); it does not reach Huawei's services. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
