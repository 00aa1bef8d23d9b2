package com.torrilor.xzduasqajz;

import com.huawei.hmf.tasks.OnSuccessListener;

class FbhkClosure8x3 implements OnSuccessListener<Void> {
    final fbhk$8 owner;

    FbhkClosure8x3(fbhk$8 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.owner.this$0.showLog("init success");
        this.owner.this$0.login(0);
    }
}
