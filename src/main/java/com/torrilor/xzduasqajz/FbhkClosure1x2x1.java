/*
 * Runnable that ends the whole JVM with status 0 through System.exit and does not return.
 */
package com.torrilor.xzduasqajz;

class FbhkClosure1x2x1 implements Runnable {
    final FbhkClosure1x2 owner;

    FbhkClosure1x2x1(FbhkClosure1x2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
