/*
 * Dialog button listener that reports failure through owner.pay_psif.onFalse. It reads both
 * pay_psif and pay_payId from the fbhk at click time rather than at construction.
 */
package com.torrilor.xzduasqajz;

import android.content.DialogInterface;

class FbhkClosure2x1 implements DialogInterface.OnClickListener {
    final fbhk owner;

    FbhkClosure2x1(fbhk owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.pay_psif.onFalse(this.owner.pay_payId);
    }
}
