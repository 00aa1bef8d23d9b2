package com.torrilor.xzduasqajz;

import android.content.DialogInterface;

class FbhkClosure2x2 implements DialogInterface.OnClickListener {
    final fbhk$2 owner;

    FbhkClosure2x2(fbhk$2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.owner.val$psif.onCancel(this.owner.val$id);
    }
}
