/*
 * Answer to the channel's quit prompt: onExit when the player confirms, onCancel when they
 * decline.
 */
package com.torrilor.nk;

public interface ExitListener {
    void onExit();

    void onCancel();
}
