/*
 * Shows a modal prompt that cannot be cancelled. Its positive button opens OrderPayActivity for
 * the member fee with startActivityForResult. The result then returns to the given activity's
 * onActivityResult under REQUEST_CODE.
 */
package com.evlera.nl.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.bean.User;

/**
 * 会员费未支付（isMemberPay == 0）时的提示框：去支付打开收银台（type 14），
 * 支付成功后收银台以 RESULT_OK 返回请求码 14，调用页继续登录。
 */
public class VipAlertDialog {

    /**
     * Has the same value as the type extra passed below; callers match results against this
     * constant.
     */
    public static final int REQUEST_CODE = 14;

    public static void showVipAlertDIalog(final User user, final Activity activity) {
        // Back or an outside touch cannot close the dialog; the Cancel button passes a null
        // listener, so it only closes it.
        new AlertDialog.Builder(activity)
                .setTitle("会员费未支付")
                .setMessage("您的账号尚未支付会员费，支付后即可登录使用")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, OrderPayActivity.class);
                        intent.putExtra("type", 14);
                        intent.putExtra("subject", "会员费");
                        // Uses the id of the first entry in user.getResult(), so that list must
                        // hold at least one entry.
                        intent.putExtra("payUserId", String.valueOf(user.getResult().get(0).getId()));
                        activity.startActivityForResult(intent, REQUEST_CODE);
                    }
                })
                .show();
    }
}
