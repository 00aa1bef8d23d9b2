package com.torrilor.xzduasqajz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.torrilor.McSdkManager;
import com.torrilor.McUIManager;
import com.torrilor.ui.ovsnmlvp;
import com.torrilor.ui.pydgavuum;
import com.torrilor.ui.q;

/**
 * Lays out image buttons on a fixed design canvas chosen by orientation, using screenWidth and
 * screenHeight inherited from the base.
 */
public class ImageAgreementDialog extends pydgavuum{
    Context actContext;
    Bitmap bar1;
    Bitmap bar2;
    public ImageAgreementDialog(final Context context , final BackCallback cb)
    {
        super(context);
        this.actContext =context;
        q background;
        q policyButton;
        q exitButton;
        q agreeButton;
        q refuseButton;
        if(screenHeight>screenWidth) {
            // Positions are offsets from the canvas center. Here the background lands at x =
            // 360-95-221 = 44, y = 540-259 = 281.
            int w=720;
            int h=1080;
            this.setWH(w, h);
            background= new q(context, "yszcres/por/bg.png", w / 2 - 95 - 221, h / 2 - 259);
            this.addImageButton(background);
            exitButton = new q(context, "yszcres/por/tuichu.png", w / 2 + 400, h / 2 - 35 * 6);
            policyButton=new q(context, "yszcres/por/bt.png",w / 2 -108,h / 2 - 13 + 60);
            this.addImageButton(policyButton);
            agreeButton = new q(context, "yszcres/por/tongyi.png", w / 2 + 200 - 95, h / 2 + 150);
            this.addImageButton(agreeButton);
            // At x = 360-200-95 = 65, mirroring agree at 465 around the shared 95 offset.
            refuseButton = new q(context, "yszcres/por/juejue.png", w / 2 - 200 - 95, h / 2 + 150);
            this.addImageButton(refuseButton);
        }
        else
        {
            // Landscape canvas: agree sits at x = 640+240-95 = 785, refuse at 305.
            int w = 1280;
            int h =720;
            this.setWH(w, h);
            background= new q(context, "yszcres/lan/bg.png", w / 2 - 455, h / 2 - 219);
            this.addImageButton(background);
            exitButton = new q(context,"yszcres/lan/tuichu.png", w / 2 + 400, h / 2 - 35 * 6);
            policyButton=new q(context, "yszcres/lan/bt.png",w / 2 -108,h / 2 - 13 + 30);
            this.addImageButton(policyButton);
            agreeButton = new q(context, "yszcres/lan/tongyi.png", w / 2 + 240 - 95, h / 2 + 100);
            this.addImageButton(agreeButton);
            refuseButton = new q(context, "yszcres/lan/juejue.png", w / 2 - 240 - 95, h / 2 + 100);
            this.addImageButton(refuseButton);

        }
        // Exit finishes the Activity without running cb.
        exitButton.setOnClickListen(new ovsnmlvp() {
            @Override
            public void onclick() {
                McUIManager.getInstance().Closedialogview();
                ((Activity)actContext).finish();

            }
        });
        policyButton.setOnClickListen(new ovsnmlvp() {
            @Override
            public void onclick() {

                McSdkManager.getInstance().ysxy(actContext);

            }
        });
        // The dialog view is closed before cb runs.
        agreeButton.setOnClickListen(new ovsnmlvp() {
            @Override
            public void onclick() {

                McUIManager.getInstance().Closedialogview();
                cb.doCallBack();


            }
        });
        // Refuse only shows a toast; the dialog stays open.
        refuseButton.setOnClickListen(new ovsnmlvp() {
            @Override
            public void onclick() {
                Toast.makeText(actContext,"\ufffd\ufffd\ufffd\ufffd\u04aa\ufffd\u0136\ufffd\ufffd\ufffd\u036c\ufffd\ufffd\ufffd\u017f\ufffd\ufffd\ufffd\u02b9\ufffd\u00f1\ufffd\u04e6\ufffd\ufffd",Toast.LENGTH_LONG).show();
            }
        });




    }

}
