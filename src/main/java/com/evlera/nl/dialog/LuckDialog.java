/*
 * Builds and immediately shows a prize-wheel dialog whose eight sectors get colours, labels and
 * one shared icon, then spins to the sector the caller chose. The wheel's RotateListener drives
 * the flow. Before rotating, it starts the spin toward the constructor's position. When the spin
 * ends, it closes this dialog, shows a toast and opens a LuckSuccessDialog. Only a stop at
 * position 4 gets the success layout, whose button runs the Success callback; any other stop gets
 * the error layout showing that sector's text.
 */
package com.evlera.nl.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlera.nl.R;
import com.evlera.nl.listener.RotateListener;
import com.evlera.nl.view.WheelSurfView;

import java.util.ArrayList;
import java.util.List;

public class LuckDialog {

    private Dialog mDialog;
    View view;
    ImageView colose;
    TextView message;
    Button submit;
      Success scss;
    /**
     * The dialog is shown before the constructor returns, so callers need not call show(); sc is
     * kept only to be notified when the winning result is confirmed.
     */
    public LuckDialog(Context context, int position, Success sc){
        scss=sc;
        mDialog = new Dialog(context, R.style.dialog);
        view= LayoutInflater.from(context).inflate(R.layout.dialog_luck, null);
        /**  每个扇区的背景颜色  **/
        Integer[] mColors = {Color.parseColor("#fef9f7"), Color.parseColor("#fbc6a9"),
                Color.parseColor("#ffdecc"),
                Color.parseColor("#fbc6a9"),
                Color.parseColor("#ffdecc"),
                Color.parseColor("#fbc6a9"),
                Color.parseColor("#ffdecc"),
                Color.parseColor("#fbc6a9")
        };

        /**  每个扇区的描述文字  **/
        String[] mResults = {"谢谢参与", "恭喜中奖", "差一点加油", "很遗憾未中奖", "谢谢参与", "恭喜中奖", "差一点加油", "很遗憾未中奖"};
        /**  每个扇区的图标    **/
        List<Bitmap> mListBitmap = new ArrayList<>();
        // One icon per sector: the loop runs mColors.length times (8), matching the eight labels
        // and setmTypeNum(8).
        for (int i = 0; i < mColors.length; i++) {
            mListBitmap.add(BitmapFactory.decodeResource(context.getResources(), R.mipmap.zhibo));
        }
        mListBitmap = WheelSurfView.rotateBitmaps(mListBitmap);
        WheelSurfView wheelSurfView2 = (WheelSurfView) view.findViewById(R.id.wheelSurfView2);
        /**  配置WheelSurfView的参数    **/
        WheelSurfView.Builder build = new WheelSurfView.Builder()
                .setmColors(mColors)
                .setmDeses(mResults)
                .setmIcons(mListBitmap)
                .setmType(1)
                .setmTypeNum(8)
                .setmHuanImgRes(R.mipmap.yuanhuan_a)
                .setmGoImgRes(R.mipmap.zhizhen)
                .build();
        wheelSurfView2.setConfig(build);
        wheelSurfView2.setRotateListener(new RotateListener() {
            @Override
            public void rotateBefore(ImageView goImg) {
                wheelSurfView2.startRotate(position); //指定 中奖位置，从正上方的 1 开始逆时针数 1,2,...,8
            }

            @Override
            public void rotating(ValueAnimator valueAnimator) {
            }

            @Override
            public void rotateEnd(int position, String des) {
                // Here position is the stop reported by the wheel and shadows the constructor's
                // position; the check against 4 below uses this reported value.
                mDialog.dismiss();
                Toast.makeText(context, "结束了 位置：" + position + "   描述：" + des, Toast.LENGTH_SHORT).show();
                if (position == 4){
                   final LuckSuccessDialog ld=  new LuckSuccessDialog(context,0);
                    // setOnClickSubmit replaces LuckSuccessDialog's own dismissing listener, so
                    // this handler must cancel ld itself before notifying the caller.
                    ld.setOnClickSubmit(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                             ld.cancel();
                             scss.Success();
                        }
                    });
                    ld.show();
                }else {
                   // Any stop other than 4 shows the error layout, made closable by back press,
                   // with the landed sector's label as its text.
                   final LuckSuccessDialog ld=  new LuckSuccessDialog(context,1);
                    ld.setCancelable(true);
                    ld.setMessage(des);
                    ld.show();
                }



            }
        });


        mDialog.setCancelable(true); // 设置手机返回按钮能否取消弹出框

        mDialog.setContentView(view);
        mDialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void setCancelable(boolean b) {
        mDialog.setCancelable(b);
    }

    public void setMessage(String msg) {
        if (message != null) {
            message.setText(msg);
        }
    }

    public void setOnClickSubmit(View.OnClickListener l) {
        if (submit != null) {
            submit.setOnClickListener(l);
        }
    }

    public void show() {
        mDialog.show();
    }
    public void cancel(){
        mDialog.cancel();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
    /**
     * Callback fired once the user confirms the winning result dialog.
     */
    public interface Success {
          void Success();
    }
}
