/*
 * Connects the game's ChannelInterface to Huawei HMS services: JOS app init with an anti-addiction
 * exit hook, account sign-in, game player lookup, the floating buoy, app update checks and priced
 * in-app purchases. activityInit waits 500 ms, then stores the Activity, runs initsdk, creates the
 * buoy and IAP clients and loads the payment public key and TID from string resources. A
 * successful init checks for updates and starts sign-in. Sign-in and purchase results return
 * through onActivityResult. Verified purchases go to deliverProduct, which notifies the listener
 * saved by mcpay or doQuery, adds the price to a stored spend total and consumes the purchase.
 * Play time and spend for minors are tracked through SPUtil by timer and checkBuyLimit.
 */
package com.torrilor.xzduasqajz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.iapdemo.callback.IsEnvReadyCallback;
import com.example.iapdemo.callback.QueryPurchasesCallback;
import com.example.iapdemo.common.CipherUtil;
import com.example.iapdemo.common.DeliveryUtils;
import com.example.iapdemo.common.ExceptionHandle;
import com.example.iapdemo.common.IapRequestHelper;
import com.example.iapdemo.common.ProductItem;
import com.hlcw.nzwd.huawei.R;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hmssample.ICallBack;
import com.huawei.hmssample.IDTokenParser;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.torrilor.nk.ChannelInterface;
import com.torrilor.nk.ExitListener;
import com.torrilor.nk.PayListener;
import com.torrilor.util.SPUtil;
import com.torrilor.util.ep;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;


/**
 * Holds all channel state in one lazily created instance, so the pay and query listeners, login
 * flag and clients are shared by every caller of getInstance.
 */
public class fbhk implements ChannelInterface {
    private static fbhk instance;
    private static ProductItem productItem;

    /**
     * Holds the Activity given to activityInit, assigned inside its delayed runnable. It stays
     * null for the first 500 ms, and most methods cast it to Activity.
     */
    Context actContext;
    private String sessionId = null;
    String TAG = "hwpay";
    /**
     * Single-string callback that UpdateCallBack uses to report whether the update check succeeded
     * or failed.
     */
    public interface ApiResult {
        void onResult(String info);
    }


    /**
     * Filled from the PAY_RSA_PUBLIC string resource in activityInit. CipherUtil.doCheck uses it
     * in mcpay and deliverProduct, so signatures are checked against an empty key until then.
     */
    public String publicKey = "";
    /**
     * Read from the TID string resource; getPayId uses it as the prefix of every product code.
     */
    public String TID = "";

    /**
     * Becomes true only in the successful sign-in branch of onActivityResult. checkLogin relies on
     * it to skip the mandatory-login dialog.
     */
    boolean hasLogin = false;
    int shimingcelue = 1;
    boolean hastanchu = false;
    boolean loginOn = false;
    boolean isshowdialog = false;
    /**
     * When true, timer runs regardless of ischengnian and adds 500000 ms per tick instead of 5000,
     * a 100x speed-up for testing the 90-minute limit.
     */
    public boolean isfcmlimitTest = false;
    /**
     * Adult flag, false by default. While false, checkBuyLimit applies the 200 spending cap and
     * weichengnian starts the play-time timer.
     */
    boolean ischengnian = false;

    public static fbhk getInstance() {
        if (instance == null) {
            instance = new fbhk();
        }
        return instance;
    }

    private Handler handler;

    private String playerId;

    /**
     * 15 * 60 * 1000 = 900000 ms, which is fifteen minutes.
     */
    private static final int HEARTBEAT_TIME = 15 * 60 * 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        Log.i(TAG + "=====", "=====onActivityResult=====" + requestCode + "," + resultCode);

        if (requestCode == 1002) {
            // Parses the sign-in result from the returned intent; the account is only usable when
            // the task reports success.
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                // The sign-in is successful.
                AuthAccount authAccount = authAccountTask.getResult();
                Log.i(TAG, "idToken received:" + !TextUtils.isEmpty(authAccount.getIdToken()));
                Log.i(TAG, "accountFlag:" + authAccount.getAccountFlag());
                // ID token checking only logs its outcome and does not block the rest. Next the
                // player is fetched, the buoy is shown and the login flag is set.
                validateIdToken(authAccount.getIdToken());
                getGamePlayer();
                buoyClient.showFloatWindow();
                hasLogin=true;

            } else {
                // The sign-in failed.
                Log.e(TAG, "sign in failed : " + ((ApiException) authAccountTask.getException()).getStatusCode());
                // hasLogin is still false on this path, so checkLogin shows the non-cancelable
                // login-or-exit dialog.
                checkLogin();
            }

        }


        // 4001 is the request code mcpay passes to startResolutionForResult. The payment screen's
        // return code decides whether to cancel, fail, redeliver or deliver.
        if (requestCode == 4002 ||requestCode == 4001 ) {
            // 获取支付信息
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(actContext)
                    .parsePurchaseResultInfoFromIntent(data);
            switch(purchaseResultInfo.getReturnCode()) {
                case 60000:
                    // 用户取消支付
                    showMessage(actContext,
                            "Order has been canceled!");
                    // pay_psif and pay_payId come from the most recent mcpay call, so the callback
                    // goes to whoever started that purchase.
                    pay_psif.onCancel(pay_payId);
                    break;
                case -1:
                    // 支付失败，再查询一次未消耗的订单
                    pay_psif.onFalse(pay_payId);
                    // On a failed payment, owned but unconsumed purchases are queried again so
                    // that any charged order is still delivered through qpsif.
                    queryPurchases();
                    break;
                case 60051:
                    // 商品已拥有，补发
                    queryPurchases();
                    break;
                case 0:
                    // isorder is false so deliverProduct reports to pay_psif, the listener of the
                    // purchase just made, rather than qpsif.
                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(),
                            purchaseResultInfo.getInAppDataSignature(),false);
                    System.out.println("===getInAppPurchaseData==="+purchaseResultInfo.getInAppPurchaseData());
                    break;
                default:
                    pay_psif.onFalse(pay_payId);
                    break;
            }
            // Returning here keeps a purchase result from also reaching the retry block below.
            return;
        }



        if (requestCode == 2001 ||requestCode == 4005 ) {
            // The helper's response code is replaced by the intent's "returnCode" extra whenever
            // data is non-null, with -1 when that extra is missing.
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
            if (data != null) {
                returnCode = data.getIntExtra("returnCode",-1);
            }
            if (returnCode == 0) {
                // On success the previous purchase is retried with the product, price and listener
                // saved by the last mcpay call.
                mcpay(pay_payId, pay_price, pay_productName, pay_psif);
            } else {
                // 点击取消
                Log.e(TAG, actContext.getString(R.string.cancel));
                // Any non-zero code falls back to checkLogin, which does nothing once the user has
                // signed in.
                checkLogin();
            }
        }
    }



    void loginOnce(){
        login(0);
    }
    /**
     * Returns at once when signed in. Otherwise it shows a toast and a dialog that cannot be
     * dismissed: "login" restarts sign-in and "exit" ends the app.
     */
    public void checkLogin() {
        if (hasLogin) {
            System.out.println("已经登录");
            return;
        }

        Toast.makeText(actContext, "登录失败", Toast.LENGTH_LONG).show();
        String msg = "根据有关规定，您必须登录账号才能进入游戏";
        new AlertDialog.Builder(actContext)
                .setMessage(msg)
                .setPositiveButton("登录",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                login(0);
                            }
                        }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println(" exit");
                // Exiting runs on a separate thread so the click handler returns at once. After
                // 500 ms the Activity is finished and the process is killed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            Thread.sleep(500);
                            ((Activity) actContext).finish();

                            android.os.Process.killProcess(android.os.Process.myPid());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        }).setCancelable(false)
                .show();
    }

    /**
     * atype is not used. The game-default auth parameters build a sign-in intent, started with
     * request code 1002 so the result lands in onActivityResult.
     */
    public void login(int atype) {
        System.out.println("登录");

        AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        AccountAuthService service = AccountAuthManager.getService(actContext, authParams);
        ((Activity) actContext).startActivityForResult(service.getSignInIntent(), 1002);

    }

    /**
     * Returns false and shows a notice when a minor's stored spend plus preMoney would reach 200.
     * The stored total is divided by 100 with long division before the check.
     */
    private boolean checkBuyLimit(float preMoney) {
        // The stored value is the sum of purchase prices that deliverProduct adds. For example,
        // 19990 / 100 gives 199, and with preMoney 1 the sum 200 is blocked because the test uses
        // >=.
        hasPayMoney  = SPUtil.getLongValue(actContext, "hasPayMoney", 0) / 100;
        //未成年限购200元
        if (!ischengnian && (hasPayMoney + preMoney >= 200)) {
            new AlertDialog.Builder(actContext)
                    .setMessage("未成年人，每天付费不能超过200元")
                    .setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                // Both buttons only close the dialog; the purchase is stopped by
                                // the false return value.
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            })
                    .setCancelable(false)
                    .show();
            return false;
        }

        return true;
    }

    /**
     * Counts today's play time in milliseconds, saving it under "lastkeeptime" on every 5-second
     * tick. Once 90 minutes are reached it posts an exit-only dialog to the UI thread.
     */
    private void timer() {
        // Calendar.DATE is the day of the month. When it differs from the stored "lastd" (for
        // example 5 stored, 6 today), the stored day is updated and the play time is reset to
        // zero.
        int curd = Calendar.getInstance().get(Calendar.DATE);
        // The current day is the default, so on the very first run no reset happens and the stored
        // time, normally 0, is used.
        int lastd = SPUtil.getValue(actContext, "lastd", curd);
        if (curd != lastd) {
            SPUtil.putValue(actContext, "lastd", curd);
            SPUtil.putLongValue(actContext, "lastkeeptime", 0);
        }
        lastkeeptime = SPUtil.getLongValue(actContext, "lastkeeptime", 0);

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // The thread spins without sleeping until 5000 ms have passed since
                    // lastTickTime. lastTickTime starts at 0, so the first tick happens at once.
                    if (System.currentTimeMillis() - lastTickTime < 5000) {
                        continue;
                    }

                    lastTickTime = System.currentTimeMillis();

                    timeindex++;

                    if (isfcmlimitTest) {
                        // In test mode each tick counts as 500000 ms. The 11th tick reaches
                        // 5,500,000 ms, which is 91 minutes, passing the 90-minute limit; the
                        // 10th, at about 83 minutes, does not.
                        lastkeeptime += 500000;//模拟测试加速100
                    } else {
                        // In normal mode each tick adds 5000 ms. The limit of 5,400,000 ms is
                        // reached after 1080 ticks, which is 90 real minutes.
                        lastkeeptime += 5000;
                    }
                    SPUtil.putLongValue(actContext, "lastkeeptime", lastkeeptime);

                    //在线90分钟弹出退出页面
                    {
                        long hasgametime_ss2 = lastkeeptime / 1000;
                        System.out.println("已经进行时间：" + hasgametime_ss2);
                        // The check runs on every tick after the limit, so a new dialog is posted
                        // each time until the process exits.
                        if (hasgametime_ss2 / 60 >= 90) {
                            ((Activity) actContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Dialog code must run on the UI thread, so it is posted
                                    // through runOnUiThread from the counting thread.
                                    new AlertDialog.Builder(actContext)
                                            .setMessage("未成年人，每天游戏时长不超过90分钟,您已超过,请退出游戏")
                                            .setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog,
                                                                            int which) {
                                                            new Thread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {

                                                                        Thread.sleep(500);
                                                                        ((Activity) actContext).finish();

                                                                        android.os.Process.killProcess(android.os.Process.myPid());
                                                                    } catch (InterruptedException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }).start();
                                                        }
                                                    })
                                            .setCancelable(false)
                                            .show();
                                }
                            });

                        }
                    }
                }
            }
        }).start();

    }

    /**
     * Starts the play-time timer when the test flag is set or the player is not marked as an
     * adult.
     */
    public void weichengnian() {
        //防沉迷
        if (isfcmlimitTest) {
            timer();
        }
        if (ischengnian == false) {
            timer();
        }
    }

    /**
     * Empty tokens are skipped. Otherwise IDTokenParser checks the token, and success, failure,
     * exceptions and Errors are all only logged, so the caller continues either way.
     */
    private void validateIdToken(String idToken) {
        if (TextUtils.isEmpty(idToken)) {
            Log.i(TAG, "ID Token is empty");
            return;
        }
        IDTokenParser idTokenParser = new IDTokenParser();
        try {
            idTokenParser.verify(idToken, new ICallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onSuccess(String idTokenJsonStr) {
                    if (!TextUtils.isEmpty(idTokenJsonStr)) {
                        // The validation is successful.
                        Log.i(TAG, "id Token Validate Success, verify signature: " + idTokenJsonStr);
                    } else {
                        // The validation has failed.
                        Log.i(TAG, "Id token validate failed.");
                    }
                }

                @Override
                public void onFailed() {
                    // The validation has failed.
                    Log.i(TAG, "Id token validate failed.");
                }
            });
        } catch (Exception exception) {
            // The verification fails.
            Log.i(TAG, "id Token validate failed." + exception);
        } catch (Error error) {
            Log.i(TAG, "id Token validate failed." + error);
            // When an Error is caught, the API level is also logged if it is below Android M.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Log.i(TAG, "android SDK Version is not support. Current version is: " + Build.VERSION.SDK_INT);
            }
        }
    }

    /**
     * Asks for owned purchases of type 0 and passes each one to deliverProduct with isorder true,
     * so results go to qpsif set by doQuery.
     */
    private void queryPurchases() {
        class QueryPurchasesCallBack implements QueryPurchasesCallback {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (null == result) {
                    Log.e(TAG, "obtainOwnedPurchases result is null");
                    return;
                }
                Log.i(TAG, "====obtainOwnedPurchases, success====");
                // A null data list means nothing is owned, and no callback is made.
                if (null != result.getInAppPurchaseDataList()) {
                    //获取列表的方式
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    List<String> inAppSignature = result.getInAppSignature();
                    System.out.println(inAppPurchaseDataList.size());
                    for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                        String inAppPurchaseData = inAppPurchaseDataList.get(i);
                        // Signatures are paired with purchase data by index, so the two lists must
                        // be the same length.
                        String inAppPurchaseDataSignature = inAppSignature.get(i);
                        deliverProduct(inAppPurchaseData, inAppPurchaseDataSignature,true);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainOwnedPurchases, type="
                        + 0 + ", " + e.getMessage());
            }
        }
        // mClient is set in activityInit's delayed runnable; this call needs that runnable to have
        // run.
        IapRequestHelper.obtainOwnedPurchases(mClient, 0, new QueryPurchasesCallBack());
    }

    protected AuthHuaweiId getAuthHuaweiId() {
        return huaweiId;
    }


    /**
     * No application-level setup happens here; all initialisation waits for activityInit.
     */
    @Override
    public void appInit(Application context) {

    }

    /**
     * Initialises JOS with game auth parameters and an anti-addiction hook that finishes the
     * Activity and kills the process. Success checks for updates and starts sign-in; failure
     * offers exit or retry.
     */
    void initsdk() {

        JosAppsClient appsClient = JosApps.getJosAppsClient((Activity) actContext);
        Task<Void> initTask = appsClient.init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                ((Activity) actContext).finish();
                //exit your app
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }));
        initTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("init success");
                // The update check starts before login, and both run only after init succeeds.
                checkUpdate();

//initial success
                login(0);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showLog("init failed, " + e.getMessage());

//initial fail

                System.out.println("===show dialog=");
                new AlertDialog.Builder(actContext)
                        .setMessage("初始化失败")
                        .setPositiveButton("退出游戏",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {

                                                    Thread.sleep(500);
                                                    ((Activity) actContext).finish();

                                                    android.os.Process.killProcess(android.os.Process.myPid());
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();

                                    }
                                }).setNegativeButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry simply calls initsdk again, which creates a new init task and new
                        // listeners.
                        initsdk();
                    }
                }).setCancelable(false)
                        .show();

            }
        });


    }

    boolean hasInit = false;

    /**
     * Only the first call does any work; the hasInit guard makes later calls return, even with a
     * different Activity.
     */
    @Override
    public void activityInit(Activity context) {
        if (hasInit == false) {
            hasInit = true;
        } else {
            return;
        }

        // All setup is delayed 500 ms, so actContext, buoyClient and mClient stay null until then.
        // onResume and onPause check actContext for this reason.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                actContext = context;

              initsdk();

                buoyClient = Games.getBuoyClient((Activity) actContext);
                mClient = Iap.getIapClient(actContext);
                // getResId returns 0 when the resource is missing, and getString then throws
                // Resources.NotFoundException inside this runnable.
                publicKey = actContext.getResources().getString(getResId("PAY_RSA_PUBLIC", "string"));
                System.out.println("==publicKey==" + publicKey);
                TID = actContext.getResources().getString(getResId("TID", "string"));
                System.out.println("==TID==" + TID);
            }
        }, 500);
    }

    /**
     * Fetches the signed-in player and only prints its name and IDs. On failure, a status code is
     * printed only for ApiException.
     */
    public void getGamePlayer() {
        PlayersClient client = Games.getPlayersClient((Activity) actContext);
        Task<Player> task = client.getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                //Obtain the player information.
                String DisplayName = player.getDisplayName();
                String UnionId = player.getUnionId();
                String OpenId = player.getOpenId();
                System.out.println(DisplayName + "," + UnionId + "," + OpenId);

                System.out.println("获取玩家信息成功，继续游戏");

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    String result = "rtnCode:" + ((ApiException) e).getStatusCode();
                    System.out.println("获取玩家信息失败：" + result);
                }
            }
        });
    }

    /**
     * Looks up a resource ID by name and type in the app's own package; the result is 0 when no
     * match exists.
     */
    public int getResId(String variableName, String str) {
        return actContext.getResources().getIdentifier(variableName,
                str, actContext.getPackageName());
    }

    /**
     * Checks whether the IAP environment is ready using a fresh local client that hides the
     * mClient field. Failures are passed to ExceptionHandle with the Activity.
     */
    private void queryIsReady() {
        IapClient mClient = Iap.getIapClient(actContext);
        class IsEnvReadyCallBack implements IsEnvReadyCallback {
            @Override
            public void onSuccess() {
                Log.e(TAG, "isEnvReady onSuccess, ");
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "isEnvReady fail, " + e.getMessage());
                ExceptionHandle.handle((Activity) actContext, e);
            }
        }
        IapRequestHelper.isEnvReady(mClient, new IsEnvReadyCallBack());
    }

    /**
     * Starts an update check whose text result is only printed. If newer version info arrives,
     * UpdateCallBack shows the update dialog.
     */
    public void checkUpdate() {

        System.out.print("==checkUpdate===");
        AppUpdateClient client = JosApps.getAppUpdateClient(actContext);
        UpdateCallBack updateCallBack = new UpdateCallBack(client, new ApiResult() {
            @Override
            public void onResult(String result) {
                System.out.print(result);

            }
        });
        //call check update.
        client.checkAppUpdate(actContext, updateCallBack);

    }

    /**
     * Receives update-check results. Every outcome except valid version info is reported as "check
     * updata fail", and only valid info triggers the update dialog.
     */
    private class UpdateCallBack implements CheckUpdateCallBack {
        private ApiResult result;
        private ApkUpgradeInfo apkUpgradeInfo = null;

        public UpdateCallBack(AppUpdateClient ac, ApiResult result) {
            this.result = result;
            // The client passed in is kept so that onUpdateInfo can show the dialog with the same
            // AppUpdateClient.
            client = ac;
        }

        public ApkUpgradeInfo getApkUpgradeInfo() {
            return apkUpgradeInfo;
        }

        private AppUpdateClient client;

        /**
         * If info about the new version is obtained, the result can be processed in onUpdateInfo.
         *
         * @param intent intent
         */
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // The result arrives as a Serializable extra; anything other than ApkUpgradeInfo
                // counts as failure.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    apkUpgradeInfo = (ApkUpgradeInfo) info;
                    this.result.onResult("check updata success");

                } else {
                    this.result.onResult("check updata fail");
                }
                // status, failcause and compulsoryUpdateCancel are read only for the log line
                // below.
                int status = intent.getIntExtra("status", -1);
                int rtnCode = intent.getIntExtra("failcause", -1);
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                if (!(info instanceof ApkUpgradeInfo)) {
                    return;
                }
                // show updata dialog
                ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
                // Uses the outer actContext and passes false as the third argument to
                // showUpdateDialog.
                client.showUpdateDialog(actContext, upgradeInfo, false);
                Log.e(TAG, "onUpdateInfo status: " + status + ",failcause: " + rtnCode + ",isExit: "
                        + isExit + ",updateInfo: " + info.toString());

            }
        }

        /**
         * If app store is installed in the device, the result can be processed in marketInstallInfo.
         *
         * @param intent intent
         */
        public void onMarketInstallInfo(Intent intent) {
            this.result.onResult("check updata fail");
        }

        /**
         * If the app store cannot be connected, the result can be processed in onMarketStoreError.
         *
         * @param responseCode responseCode
         */
        public void onMarketStoreError(int responseCode) {
            this.result.onResult("check updata fail");
        }

        /**
         * If a fault occurs during the request for obtaining version information, the result can be processed in onUpdateStoreError.
         *
         * @param responseCode responseCode
         */
        public void onUpdateStoreError(int responseCode) {
            this.result.onResult("check updata fail");
        }
    }

    /**
     * Prints to standard output only.
     */
    final void showLog(final String message) {
              System.out.println(message);
    }

    /**
     * Prints a marker and starts sign-in in the same way as loginOnce.
     */
    private void readyNext() {
        System.out.println("==readyNext==");
        Log.i(TAG, "登陆");
        login(0);
    }

    /**
     * The context is ignored and the message is only logged; nothing is shown to the user.
     */
    private void showMessage(Context context, String message) {
        Log.i(TAG, message);
    }

    /**
     * Builds a product code from TID and payId + 1, padding to three digits only for payId below
     * 9. With TID "T": payId 3 gives "T004", payId 9 gives "T010", and payId 99 gives "T0100".
     */
    public String getPayId(int payId) {
        if (payId < 9)
            return TID + "00" + (payId + 1);

        else
            return TID + "0" + (payId + 1);
    }

    /**
     * Arguments of the last mcpay call, read later by onActivityResult to report the outcome and
     * to retry the purchase.
     */
    String pay_productName;
    int pay_payId;
    PayListener pay_psif;
    float pay_price;

    /**
     * Saves the arguments, then asks IAP for a priced purchase intent in CNY. If the returned
     * payment data passes the signature check, the payment screen is launched with request code
     * 4001.
     */
    @Override
    public void mcpay(int payId, float price, String productName, PayListener psif) {
        pay_productName = productName;
        pay_payId = payId;
        pay_psif = psif;
        pay_price = price;

        System.out.println(payId + "," + price + "," + productName);

        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency("CNY");
        // payId is sent as both developer payload and product ID. deliverProduct later reads the
        // payload back with Integer.valueOf, so it must stay a plain decimal integer.
        req.setDeveloperPayload("" + pay_payId);
        req.setPriceType(0);
        req.setSdkChannel("1");
        req.setProductName("" + productName);
        // The price is formatted to two decimals, for example 6.0 becomes "6.00".
        req.setAmount(String.format("%.2f", price));
        req.setProductId("" + payId);
        req.setServiceCatalog("X6");
        req.setCountry("CN");

        Task<PurchaseIntentResult> task = Iap.getIapClient((Activity) actContext).createPurchaseIntentWithPrice(req);

        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {

                // 判断返回值是否为空
                if (result == null) {
                    showMessage(actContext,
                            TAG + actContext.getString(R.string.fail) + "result==null");
                    return;
                }

                showMessage(actContext, "==return code:==" + result.getReturnCode());
                Status status = result.getStatus();

                // The payment data is checked against publicKey; if the check fails, no payment
                // screen is opened.
                boolean isSuccess = CipherUtil.doCheck(result.getPaymentData(),
                        result.getPaymentSignature(), publicKey);
                System.out.println("===result.getPaymentData()===" + result.getPaymentData());
                System.out.println("===publicKey===" + publicKey);
                System.out.println("===isSuccess===" + isSuccess);
                System.out.println(result.getPaymentData());
                System.out.println(result.getPaymentSignature());
                if (isSuccess) {
                    showMessage(actContext, status + "");
                    showMessage(actContext, status.hasResolution() + "");
                    // The payment screen opens only when the status offers a resolution; otherwise
                    // nothing further happens in this branch.
                    if (status != null && status.hasResolution()) {
                        IapRequestHelper.startResolutionForResult(((Activity) actContext),
                                status, 4001);

                    }
                } else {
                    showMessage(actContext, actContext.getString(R.string.verify_signature_fail));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                showMessage(actContext, "createPurchaseIntentWithPrice, " + e.getMessage());
                Log.e(TAG, "createPurchaseIntentWithPrice, " + e.getMessage());
                // ExceptionHandle turns the exception into a code. Only 60051, product already
                // owned, leads to a query that delivers and consumes the existing purchase.
                int errCode = ExceptionHandle.handle((Activity) actContext, e);
                switch (errCode) {
                    case 60051:
                        // 消耗商品
                        System.out.println("==queryPurchases===");
                        queryPurchases();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private static final int SIGN_IN_INTENT = 3000;
    /**
     * IAP client created in activityInit; queryPurchases and the consume calls in deliverProduct
     * use it.
     */
    private IapClient mClient;
    private HuaweiIdAuthParams mAuthParam;
    private HuaweiIdAuthService mAuthManager;
    AuthHuaweiId huaweiId;

    /**
     * Verifies the signature, parses the purchase and acts only on state 0. Purchases already
     * marked delivered are just consumed. Others notify qpsif when isorder is true or pay_psif
     * otherwise, add the price to "hasPayMoney" and are then consumed.
     */
    private void deliverProduct(String inAppPurchaseDataStr, String inAppPurchaseDataSignature, boolean isorder) {
        System.out.println("==========deliverProduct=====");
        // 发放商品的方式为一次性产品
        boolean isSuccess = CipherUtil.doCheck(inAppPurchaseDataStr, inAppPurchaseDataSignature,
                publicKey);

        if (isSuccess) {
            System.out.println("==========doCheck=success====");
            try {
                // 获取商品信息
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseDataStr);

                // 判断purchaseState，不是0则不处理
                if (inAppPurchaseDataBean.getPurchaseState() != 0) {
                    return;
                }
                String purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
                // The developer payload holds the payId that mcpay wrote, so the listener gets
                // back the original purchase index.
                String tmpProductId = inAppPurchaseDataBean.getDeveloperPayload();
                System.out.println("===========tmpProductId===="+tmpProductId);
                // The purchase token decides whether the purchase counts as already delivered; in
                // that case only the consume call is made, with no listener callback.
                if (DeliveryUtils.isDelivered(actContext, purchaseToken)) {
                    showMessage(actContext, tmpProductId + " has been delivered");
                    IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                    System.out.println("===========isDelivered===="+tmpProductId);
                } else {
                    Log.i(TAG, "delivery success");
                    // 发送成功
                    showMessage(actContext, tmpProductId + " delivery success");

                    if (isorder) {
                       // Integer.valueOf throws NumberFormatException for a non-numeric payload,
                       // and only JSONException is caught below.
                       qpsif.onSuccess(Integer.valueOf(tmpProductId));
                    } else {
                        pay_psif.onSuccess(Integer.valueOf(tmpProductId));
                    }

                    long curprice = inAppPurchaseDataBean.getPrice();
                    long hasPayMoney = SPUtil.getLongValue(actContext, "hasPayMoney", 0);
                    // The running total is stored in price units, the same units that
                    // checkBuyLimit divides by 100.
                    SPUtil.putLongValue(actContext, "hasPayMoney", hasPayMoney + curprice);

                    // The purchase is consumed after the listener and spend update, so an
                    // owned-but-unconsumed purchase still shows up in later queries until this
                    // call completes.
                    IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                }

            } catch (JSONException e) {
                Log.e(TAG, "delivery:" + e.getMessage());
            }

        } else {
            Log.e(TAG, "delivery:" + actContext.getString(R.string.verify_signature_fail));
            showMessage(actContext, actContext.getString(R.string.verify_signature_fail));
        }
    }

    @Override
    public void more() {

    }

    /**
     * Reads the language_hw_sdk string resource as an integer, using "0" when the lookup throws. A
     * non-numeric value makes Integer.valueOf throw to the caller.
     */
    public int getLanguageType() {
        String lid = "0";
        try {
            lid = actContext.getResources().getString(getResId("language_hw_sdk", "string"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("=====" + lid);
        return Integer.valueOf(lid);
    }

    /**
     * Language type 1 shows a Chinese exit dialog that kills the process 500 ms after finishing.
     * Any other value shows an English dialog that calls ep's exit and finishes the Activity
     * without killing the process.
     */
    @Override
    public void exit(final ExitListener exitListener) {
        if (getLanguageType() == 1) {
            new AlertDialog.Builder(actContext)
                    .setMessage("是否退出?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The listener is told before the background thread finishes
                                    // the Activity.
                                    exitListener.onExit();
                                    System.out.println("vivo exit");
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                Thread.sleep(500);
                                                ((Activity) actContext).finish();

                                                android.os.Process.killProcess(android.os.Process.myPid());
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling only tells the listener; the game keeps running.
                    exitListener.onCancel();
                }
            }).setCancelable(false)
                    .show();
        } else {
            new AlertDialog.Builder(actContext)
                    .setMessage("Quit the game?")
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    exitListener.onExit();
                                    ep.getInstance().exit();
                                    ((Activity) actContext).finish();
                                }
                            })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitListener.onCancel();
                        }
                    })
                    .setCancelable(false)
                    .show();

        }
    }

    /**
     * Listener for deliveries found by queryPurchases, set by doQuery.
     */
    PayListener qpsif;

    @Override
    public void doQuery(PayListener psif) {
        qpsif = psif;
        queryPurchases();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // actContext is checked because buoyClient is assigned in the same delayed runnable as
        // actContext.
        if (actContext != null) {
            buoyClient.showFloatWindow ();
        }
    }

    /**
     * Created in activityInit's delayed runnable; shown on resume and after sign-in, hidden on
     * pause.
     */
    BuoyClient buoyClient;

    @Override
    public void onPause() {
        if (actContext != null) {
            buoyClient.hideFloatWindow();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntentInvoked(Intent intent) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Spend in whole units from checkBuyLimit's last call, after the division by 100.
     */
    float hasPayMoney;

    /**
     * Milliseconds of play counted today; timer reloads it from storage and saves it again on
     * every tick.
     */
    long lastkeeptime;
    /**
     * Time of the last 5-second tick; it starts at 0, so the first tick happens at once.
     */
    long lastTickTime;
    /**
     * Counts ticks of the timer thread.
     */
    long timeindex;



}
