/*
 * Failure listener for a Huawei hmf task that logs "init failed, " plus the exception message
 * through owner.showLog. A null message appears as "null".
 */
package com.torrilor.xzduasqajz;

import com.huawei.hmf.tasks.OnFailureListener;

class FbhkClosure8x2 implements OnFailureListener {
    final fbhk owner;

    FbhkClosure8x2(fbhk owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        this.owner.showLog("init failed, " + e.getMessage());
    }
}
