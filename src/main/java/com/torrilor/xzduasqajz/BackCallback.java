/*
 * Single-method callback that addTextClick runs when its clickable span is tapped.
 */
package com.torrilor.xzduasqajz;

public interface BackCallback {

    public void doCallBack();

}
