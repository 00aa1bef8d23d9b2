/*
 * Dialog button listener that ignores which button was pressed and calls owner.login(0) on the
 * owning fbhk.
 */
package com.torrilor.xzduasqajz;

import android.content.DialogInterface;

class FbhkClosure1x2 implements DialogInterface.OnClickListener {
    final fbhk owner;

    FbhkClosure1x2(fbhk owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.login(0);
    }
}
