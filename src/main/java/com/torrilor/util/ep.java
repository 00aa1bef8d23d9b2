/*
 * Lazy singleton whose exit logs and then kills the app's own process, without finishing
 * activities first.
 */
package com.torrilor.util;

/** 退出游戏：结束应用进程。 */
public class ep {
    private static ep instance;

    public static ep getInstance() {
        if (instance == null) {
            instance = new ep();
        }
        return instance;
    }

    public void exit() {
        System.out.println("ep exit");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
