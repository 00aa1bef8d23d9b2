/*
 * Process-wide singleton that holds the channel name and shows the privacy policy and user
 * agreement as alert dialogs with text from assets files. getAssetFile reads a whole asset as
 * UTF-8, and getStr pulls a value out of such text by a key and its open and close markers.
 */
package com.torrilor;

import android.app.AlertDialog;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** 游戏 SDK：渠道名、隐私政策和用户服务协议、assets 配置。 */
public class McSdkManager {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static McSdkManager instance;

    /** 友盟渠道名，启动时从清单的 UMENG_CHANNEL 读入 */
    public String umChannel = "";

    public static McSdkManager getInstance() {
        if (instance == null) {
            instance = new McSdkManager();
        }
        return instance;
    }

    /** 隐私政策 */
    public void ysxy(Context context) {
        showDocument(context, "隐私政策", "ysxy.txt");
    }

    /** 用户服务协议 */
    public void yhxy(Context context) {
        showDocument(context, "用户服务协议", "yhxy.txt");
    }

    private void showDocument(Context context, String title, String fileName) {
        // With a null listener the close button just dismisses the dialog; an unreadable asset
        // shows an empty message.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(getAssetFile(context, fileName))
                .setPositiveButton("关闭", null)
                .show();
    }

    /** assets 中文件的文本，文件不存在时为空串 */
    public String getAssetFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.out.println("==getAssetFile== " + fileName + " " + e);
            return "";
        }
    }

    /** text 中 key 之后 open 与 close 之间的文本，找不到时为空串 */
    public String getStr(String text, String key, String open, String close) {
        int k = text.indexOf(key);
        // Each search starts after the previous match, so text before the key is ignored: for
        // "<key>Check_Agree</key><string>false</string>" with key Check_Agree, k=5, open is found
        // at 22, close is searched from 30 and found at 35, giving "false".
        int start = k < 0 ? -1 : text.indexOf(open, k + key.length());
        int end = start < 0 ? -1 : text.indexOf(close, start + open.length());
        // A missing key, open marker or close marker all end here, because each failed search
        // forces the next index to -1.
        if (end < 0) {
            return "";
        }
        return text.substring(start + open.length(), end);
    }
}
