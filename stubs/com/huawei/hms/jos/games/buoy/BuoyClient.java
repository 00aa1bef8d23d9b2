package com.huawei.hms.jos.games.buoy;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for Huawei's float window (HMS Game Service buoy): a small view over the activity. It does not reach Huawei's services. */
public class BuoyClient {
    /** The tag of the float window's view. */
    public static final String TAG = "hms_buoy";

    private final Activity activity;
    private final View buoy;

    public BuoyClient(Activity activity) {
        this.activity = activity;
        buoy = new View(activity);
        buoy.setTag(TAG);
        buoy.setBackgroundColor(Color.rgb(207, 10, 44));
    }

    public void showFloatWindow() {
        if (buoy.getParent() == null) {
            int size = Math.round(40 * activity.getResources().getDisplayMetrics().density);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(buoy,
                    new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        }
    }

    public void hideFloatWindow() {
        if (buoy.getParent() != null) {
            ((ViewGroup) buoy.getParent()).removeView(buoy);
        }
    }
}
