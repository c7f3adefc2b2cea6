/*
 * Shows a result string supplied by the caller under a fixed red title, with a full-width button
 * that closes the dialog, and nothing is reported back to the caller. The layout is built in code:
 * white, centred horizontally and at least 260dp wide.
 */
package com.evlera.nl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 积分订单开奖结果：显示服务器返回的开奖结果，“知道了”关闭
 */
public class WinningDialog extends Dialog {

    public WinningDialog(Context context, String result) {
        super(context);
        // Has to come before setContentView at the end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        // Bottom padding is 8dp against 20dp on the other sides, so the 44dp button sits close to
        // the lower edge.
        layout.setPadding(pad, pad, pad, dp(8));
        layout.setMinimumWidth(dp(260));

        TextView title = new TextView(context);
        title.setText("开奖结果");
        title.setTextColor(0xFFE8453C);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        layout.addView(title);

        TextView content = new TextView(context);
        content.setText(result);
        content.setTextColor(0xFF333333);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setGravity(Gravity.CENTER);
        // 20dp of vertical padding separates the result text from the title above and the button
        // below.
        content.setPadding(0, pad, 0, pad);
        layout.addView(content);

        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextColor(0xFFE8453C);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ok.setGravity(Gravity.CENTER);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss rather than cancel, so an OnCancelListener set on this dialog is
                // not fired by this button.
                dismiss();
            }
        });
        layout.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));
        setContentView(layout);
    }

    private int dp(float dp) {
        // Converts dp to pixels through the display metrics and truncates; for example, 44dp at
        // density 3 gives 132.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
