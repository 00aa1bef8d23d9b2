/*
 * Dialog button listener that reports a payment as failed by calling payListener.onFalse with
 * payId. Both values are fixed at construction, so later changes elsewhere do not affect which
 * payment is reported.
 */
package com.torrilor.xzduasqajz;

import android.content.DialogInterface;

import com.torrilor.nk.PayListener;

class FbhkClosure1x3 implements DialogInterface.OnClickListener {
    final fbhk owner;
    private final PayListener payListener;
    private final int payId;

    FbhkClosure1x3(fbhk owner, PayListener payListener, int payId) {
        this.owner = owner;
        this.payListener = payListener;
        this.payId = payId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.payListener.onFalse(this.payId);
    }
}
