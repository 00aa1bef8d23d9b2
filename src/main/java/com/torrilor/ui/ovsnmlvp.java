/*
 * Single-method click callback that q.setOnClickListen adapts into a View click listener.
 */
package com.torrilor.ui;

/** 图片按钮的点击回调。 */
public interface ovsnmlvp {
    void onclick();
}
