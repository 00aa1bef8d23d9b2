/*
 * Runnable owned by an fbhk: when run it waits 500 ms, finishes owner.actContext as an Activity,
 * then kills the current process.
 */
package com.torrilor.xzduasqajz;

import android.app.Activity;
import android.os.Process;

class FbhkClosure16x1 implements Runnable {
    final fbhk owner;

    FbhkClosure16x1(fbhk owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted, the stack trace is printed and neither finish nor kill
            // happens.
            Thread.sleep(500L);
            ((Activity)this.owner.actContext).finish();
            Process.killProcess(Process.myPid());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
