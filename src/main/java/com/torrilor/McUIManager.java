/*
 * Keeps a single slot for the SDK dialog now on screen; pydgavuum fills it in show, and
 * Closedialogview dismisses it and clears the slot, so a second call does nothing.
 */
package com.torrilor;

import android.app.Dialog;

/** 管理 SDK 正在显示的对话框。 */
public class McUIManager {
    private static McUIManager instance;

    /** 正在显示的对话框 */
    public Dialog dialogview;

    public static McUIManager getInstance() {
        if (instance == null) {
            instance = new McUIManager();
        }
        return instance;
    }

    public void Closedialogview() {
        if (dialogview != null) {
            dialogview.dismiss();
            dialogview = null;
        }
    }
}
