package com.torrilor.xzduasqajz;

import android.content.DialogInterface;

class FbhkClosure2x1 implements DialogInterface.OnClickListener {
    final fbhk$2 owner;

    FbhkClosure2x1(fbhk$2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.val$psif.onFalse(this.owner.val$id);
    }
}
