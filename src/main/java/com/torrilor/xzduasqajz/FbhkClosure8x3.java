/*
 * Success listener for a Huawei hmf task that first logs "init success" through owner.showLog and
 * then calls owner.login(0).
 */
package com.torrilor.xzduasqajz;

import com.huawei.hmf.tasks.OnSuccessListener;

class FbhkClosure8x3 implements OnSuccessListener<Void> {
    final fbhk owner;

    FbhkClosure8x3(fbhk owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.showLog("init success");
        this.owner.login(0);
    }
}
