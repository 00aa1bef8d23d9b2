package com.torrilor.xzduasqajz;

import android.app.Activity;
import android.os.Process;

class FbhkClosure16x1 implements Runnable {
    final fbhk$16 owner;

    FbhkClosure16x1(fbhk$16 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            ((Activity)this.owner.this$0.actContext).finish();
            Process.killProcess(Process.myPid());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
