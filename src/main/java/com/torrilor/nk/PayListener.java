/*
 * Outcome of one payment or restore, each call carrying the game's payId.
 */
package com.torrilor.nk;

public interface PayListener {
    void onSuccess(int payId);

    void onFalse(int payId);

    void onCancel(int payId);
}
