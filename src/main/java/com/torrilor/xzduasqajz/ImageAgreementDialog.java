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

public class ImageAgreementDialog extends pydgavuum{
    Context actconct;
    Bitmap bar1;
    Bitmap bar2;
    public ImageAgreementDialog(final Context context , final BackCallback cb)
    {
        super(context);
        this.actconct =context;
        q qt1;
        q qtg;
        q qtb;
        q qty;
        q qjb;
        if(screenHeight>screenWidth) {
            int w=720;
            int h=1080;
            this.setWH(w, h);
            qt1= new q(context, "yszcres/por/bg.png", w / 2 - 95 - 221, h / 2 - 259);
            this.addImageButton(qt1);
            qtb = new q(context, "yszcres/por/tuichu.png", w / 2 + 400, h / 2 - 35 * 6);
            qtg=new q(context, "yszcres/por/bt.png",w / 2 -108,h / 2 - 13 + 60);
            this.addImageButton(qtg);
            qty = new q(context, "yszcres/por/tongyi.png", w / 2 + 200 - 95, h / 2 + 150);
            this.addImageButton(qty);
            qjb = new q(context, "yszcres/por/juejue.png", w / 2 - 200 - 95, h / 2 + 150);
            this.addImageButton(qjb);
        }
        else
        {
            int w = 1280;
            int h =720;
            this.setWH(w, h);
            qt1= new q(context, "yszcres/lan/bg.png", w / 2 - 455, h / 2 - 219);
            this.addImageButton(qt1);
            qtb = new q(context,"yszcres/lan/tuichu.png", w / 2 + 400, h / 2 - 35 * 6);
            qtg=new q(context, "yszcres/lan/bt.png",w / 2 -108,h / 2 - 13 + 30);
            this.addImageButton(qtg);
            qty = new q(context, "yszcres/lan/tongyi.png", w / 2 + 240 - 95, h / 2 + 100);
            this.addImageButton(qty);
            qjb = new q(context, "yszcres/lan/juejue.png", w / 2 - 240 - 95, h / 2 + 100);
            this.addImageButton(qjb);

        }
        qtb.setOnClickListen(new ovsnmlvp() {
            @Override
            public void onclick() {
                McUIManager.getInstance().Closedialogview();
                ((Activity)actconct).finish();

            }
        });
        qtg.setOnClickListen(new ovsnmlvp() {
            @Override
            public void onclick() {

                McSdkManager.getInstance().ysxy(actconct);

            }
        });
        qty.setOnClickListen(new ovsnmlvp() {
            @Override
            public void onclick() {

                McUIManager.getInstance().Closedialogview();
                cb.doCallBack();


            }
        });
        qjb.setOnClickListen(new ovsnmlvp() {
            @Override
            public void onclick() {
                Toast.makeText(actconct,"\ufffd\ufffd\ufffd\ufffd\u04aa\ufffd\u0136\ufffd\ufffd\ufffd\u036c\ufffd\ufffd\ufffd\u017f\ufffd\ufffd\ufffd\u02b9\ufffd\u00f1\ufffd\u04e6\ufffd\ufffd",Toast.LENGTH_LONG).show();
            }
        });




    }

}
