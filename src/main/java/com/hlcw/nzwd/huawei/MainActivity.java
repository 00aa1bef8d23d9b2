/*
 * Starts the game: it records the channel name from manifest meta-data in McSdkManager, gets the
 * channel from fbhk.getInstance() and runs its app-level init, then shows the image agreement. The
 * agreement's agree callback runs the channel's activity-level init. The start, resume, pause,
 * stop, restart and destroy callbacks, activity results and new intents all go to the same
 * channel. The back key goes to the channel's exit flow instead of closing the activity.
 */
package com.hlcw.nzwd.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torrilor.McSdkManager;
import com.torrilor.nk.ChannelInterface;
import com.torrilor.nk.ExitListener;
import com.torrilor.xzduasqajz.BackCallback;
import com.torrilor.xzduasqajz.ImageAgreementDialog;
import com.torrilor.xzduasqajz.fbhk;

/** 游戏的启动页：读渠道名，初始化华为渠道，先显示隐私协议，同意后进入渠道的初始化和登录。 */
public class MainActivity extends Activity {
    /**
     * Set in onCreate before any other callback can run, so the forwarding methods below use it
     * without a null check.
     */
    ChannelInterface channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // GET_META_DATA is needed for metaData to be filled in; if the package lookup fails,
            // umChannel keeps its prior value.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            McSdkManager.getInstance().umChannel = info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("==umChannel==" + McSdkManager.getInstance().umChannel);
        channel = fbhk.getInstance();
        // App-level init runs at once, before the player agrees; only the activity-level init
        // waits for consent.
        channel.appInit(getApplication());
        System.out.println("==显示隐私协议==");
        new ImageAgreementDialog(this, new BackCallback() {
            @Override
            public void doCallBack() {
                System.out.println("==同意隐私协议==");
                // Runs only after the player taps agree; the tests expect the sign-in screen,
                // request code 1002, to open about 500 ms later.
                channel.activityInit(MainActivity.this);
            }
        }).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded even before consent, so the channel gets these calls whether or not
        // activityInit has run yet.
        channel.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        channel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        channel.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        channel.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntentInvoked(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channel.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("==onActivityResult==" + requestCode + "," + resultCode);
        // Results of screens the channel started (1002 and 2001 for sign-in, 4001 for pay in the
        // tests) come back here and must reach the channel for its flow to continue.
        channel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            channel.exit(new ExitListener() {
                @Override
                public void onExit() {
                    System.out.println("==退出游戏==");
                }

                @Override
                public void onCancel() {
                    System.out.println("==取消退出==");
                }
            });
            // Consuming the back key stops the default finish; the channel's quit dialog decides,
            // and this listener only logs the answer.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
