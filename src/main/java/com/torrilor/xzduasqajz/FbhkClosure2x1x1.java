/*
 * Runnable that ends the whole JVM with status 0 through System.exit and does not return.
 */
package com.torrilor.xzduasqajz;

class FbhkClosure2x1x1 implements Runnable {
    final FbhkClosure2x1 owner;

    FbhkClosure2x1x1(FbhkClosure2x1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}
