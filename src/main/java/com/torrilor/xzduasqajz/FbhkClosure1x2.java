package com.torrilor.xzduasqajz;

import android.content.DialogInterface;

class FbhkClosure1x2 implements DialogInterface.OnClickListener {
    final fbhk$1 owner;

    FbhkClosure1x2(fbhk$1 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.this$0.login(0);
    }
}
