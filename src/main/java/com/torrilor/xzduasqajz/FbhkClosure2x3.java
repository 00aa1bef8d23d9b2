/*
 * Dialog button listener that reports success through owner.pay_psif.onSuccess with
 * owner.pay_payId. Both are read from the fbhk when the button is clicked.
 */
package com.torrilor.xzduasqajz;

import android.content.DialogInterface;

class FbhkClosure2x3 implements DialogInterface.OnClickListener {
    final fbhk owner;

    FbhkClosure2x3(fbhk owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.owner.pay_psif.onSuccess(this.owner.pay_payId);
    }
}
