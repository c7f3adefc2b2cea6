/*
 * Presents three invitation kinds and a back button. Each kind opens InviteAddTwoActivity with a
 * keytype extra of "1", "2" or "3", and back closes the screen. initWidget only sets the title
 * text.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

public class InviteAddActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.button_title_left)//返回按钮
            ImageButton button_title_left;
    @Bind(R.id.text_title)//title
            TextView text_title;
    @Bind(R.id.title_right)//右上角title的提示
            TextView title_right;
    @Bind(R.id.invite_hunqing)//发起婚庆
            View invite_hunqing;
    @Bind(R.id.invite_huodong)//发起活动
            View invite_huodong;
    @Bind(R.id.invite_shengri)//发起生日
            View invite_shengri;

    @Override
    protected int getContentView() {
        return R.layout.activity_inviteadd;
    }

    @Override
    protected void initWidget() {
        text_title.setText("发起邀请");
    }

    @Override
    protected void initData() {

    }

    /**
     * The annotation lists the same four ids the binder wires, and the switch dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.button_title_left,R.id.invite_hunqing,R.id.invite_huodong,R.id.invite_shengri})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_title_left:
                finish();
                break;
            case R.id.invite_hunqing:
                // keytype tells InviteAddTwoActivity which form to show. These strings must match
                // the ones it compares against, such as "1".
                Intent intent = new Intent(mContext,InviteAddTwoActivity.class);
                intent.putExtra("keytype","1");
                startActivity(intent);
                break;
            case R.id.invite_huodong:
                Intent intent2 = new Intent(mContext,InviteAddTwoActivity.class);
                intent2.putExtra("keytype","2");
                startActivity(intent2);
                break;
            case R.id.invite_shengri:
                Intent intent3 = new Intent(mContext,InviteAddTwoActivity.class);
                intent3.putExtra("keytype","3");
                startActivity(intent3);
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }
}
