package com.torrilor.xzduasqajz;

import android.app.Activity;
import android.os.Process;

import com.huawei.hms.jos.AntiAddictionCallback;

class FbhkClosure8x1 implements AntiAddictionCallback {
    final fbhk$8 owner;

    FbhkClosure8x1(fbhk$8 owner) {
        this.owner = owner;
    }

    @Override
    public void onExit() {
        ((Activity)this.owner.this$0.actContext).finish();
        Process.killProcess(Process.myPid());
    }
}
