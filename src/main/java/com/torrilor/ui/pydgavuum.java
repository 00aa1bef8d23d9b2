/*
 * Lays image buttons out from a fixed design size onto the real screen. setWH turns the design
 * width and height into separate x and y scales, and addImageButton sizes and places each q by
 * those scales, so buttons must be added after setWH. Showing the dialog records it in
 * McUIManager.
 */
package com.torrilor.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.torrilor.McUIManager;

/** 全屏图片对话框：把 setWH 给的设计尺寸缩放到屏幕，按设计位置放图片按钮。 */
public class pydgavuum extends Dialog {
    public int screenWidth;
    public int screenHeight;
    private float scaleX = 1;
    private float scaleY = 1;
    private final FrameLayout root;

    public pydgavuum(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        root = new FrameLayout(context);
        setContentView(root);
        // The back key and outside taps do not close it, so the player has to press one of its
        // buttons.
        setCancelable(false);
    }

    public void setWH(int w, int h) {
        // The x and y scales are independent, so the art stretches to fill the screen: a 720-wide
        // design on a 320-pixel screen gives scaleX 0.444.
        scaleX = (float) screenWidth / w;
        scaleY = (float) screenHeight / h;
    }

    public void addImageButton(q button) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                Math.round(button.bitmap.getWidth() * scaleX), Math.round(button.bitmap.getHeight() * scaleY));
        // At that scale a 190-pixel bitmap at x=465 gets width 84 and left margin 207. Views added
        // later draw over earlier ones.
        lp.leftMargin = Math.round(button.x * scaleX);
        lp.topMargin = Math.round(button.y * scaleY);
        root.addView(button, lp);
    }

    @Override
    public void show() {
        super.show();
        McUIManager.getInstance().dialogview = this;
    }
}
