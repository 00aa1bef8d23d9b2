/*
 * HMS anti-addiction callback whose onExit finishes owner.actContext as an Activity and then kills
 * the current process, with no delay.
 */
package com.torrilor.xzduasqajz;

import android.app.Activity;
import android.os.Process;

import com.huawei.hms.jos.AntiAddictionCallback;

class FbhkClosure8x1 implements AntiAddictionCallback {
    final fbhk owner;

    FbhkClosure8x1(fbhk owner) {
        this.owner = owner;
    }

    @Override
    public void onExit() {
        ((Activity)this.owner.actContext).finish();
        Process.killProcess(Process.myPid());
    }
}
