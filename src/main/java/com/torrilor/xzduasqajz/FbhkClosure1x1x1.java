package com.torrilor.xzduasqajz;

import android.app.Activity;
import android.os.Process;

class FbhkClosure1x1x1 implements Runnable {
    final fbhk$1$1 owner;

    FbhkClosure1x1x1(fbhk$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            ((Activity)this.owner.this$1.this$0.actContext).finish();
            Process.killProcess(Process.myPid());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
