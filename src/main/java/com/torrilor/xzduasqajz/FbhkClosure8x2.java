package com.torrilor.xzduasqajz;

import com.huawei.hmf.tasks.OnFailureListener;

class FbhkClosure8x2 implements OnFailureListener {
    final fbhk$8 owner;

    FbhkClosure8x2(fbhk$8 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        this.owner.this$0.showLog("init failed, " + e.getMessage());
    }
}
