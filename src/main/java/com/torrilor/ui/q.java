/*
 * An ImageView that shows one assets image and keeps its design position (x, y) for pydgavuum to
 * scale.
 */
package com.torrilor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** 图片按钮：assets 里的图片，放在设计尺寸中的 (x, y)。 */
public class q extends ImageView {
    /**
     * The bitmap's pixel size is taken as the button's size in design units.
     */
    final Bitmap bitmap;
    final int x;
    final int y;

    public q(Context context, String assetPath, int x, int y) {
        super(context);
        this.x = x;
        this.y = y;
        Bitmap image = null;
        // A read failure is only printed, and bitmap then stays null.
        try (InputStream is = context.getAssets().open(assetPath)) {
            image = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap = image;
        setImageBitmap(bitmap);
        // FIT_XY stretches the image to whatever scaled size the layout gives, ignoring its aspect
        // ratio.
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * Replaces any earlier click listener on this view.
     */
    public void setOnClickListen(final ovsnmlvp listen) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen.onclick();
            }
        });
    }
}
