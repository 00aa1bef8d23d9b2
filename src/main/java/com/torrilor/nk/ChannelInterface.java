/*
 * Contract between the game and a channel: app-level and activity-level init, payment by payId and
 * price, restore queries, exit with a listener, and the activity lifecycle and result callbacks
 * that MainActivity forwards.
 */
package com.torrilor.nk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/** 渠道层接口：游戏通过它调用各渠道的初始化、支付、退出和生命周期。 */
public interface ChannelInterface {
    void appInit(Application context);

    void activityInit(Activity context);

    void mcpay(int payId, float price, String productName, PayListener psif);

    void more();

    void exit(ExitListener exitListener);

    void doQuery(PayListener psif);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onNewIntentInvoked(Intent intent);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
