/*
 * Shows friend-request records in item_friendadd rows and lets the user accept pending ones from
 * the row. convert compares the signed-in user's id with each record's accid to decide which side
 * of the request to show and whether to offer an action. A tap on the operate view copies the
 * record from the view's tag into the item field. addFriend then posts the request and, on a
 * success code, marks that record passed and redraws the list.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.bean.RequestAddFriend;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.ILog;

import java.util.ArrayList;

public class FriendAddAdapter extends BaseQuickAdapter<RequestAddFriend.ResultBean, BaseViewHolder> implements View.OnClickListener {
    Context mContext;
    RequestAddFriend.ResultBean item;
    /**
     * The current user. Its id decides in convert whether a row is a request this user sent or one
     * sent to them.
     */
    User.ResultBean bean;
    public FriendAddAdapter(Context mContext,User.ResultBean bean, ArrayList<RequestAddFriend.ResultBean> friendBeans) {
        super(R.layout.item_friendadd, friendBeans);
        this.mContext = mContext;
        this.bean=bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, RequestAddFriend.ResultBean item) {
        TextView operate = helper.getView(R.id.operate);
        TextView status = helper.getView(R.id.status);
        // Sender side. Shows the faccUser profile with a read-only status: 0 shows waiting, any
        // other value shows passed. No action is offered.
        if (bean.getId()==item.getAccid()) {
            Glide.with(mContext).load(item.getFaccUser().getHeadPortraitPathUrl()).centerCrop().placeholder(R.drawable.img_default_avatar).into((ImageView) helper.getView(R.id.avatar));
            helper.setText(R.id.nickname, item.getFaccUser().getNickName())
                    .setText(R.id.textView, item.getMsg());
            operate.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            if (item.getStatus() == 0) {
                status.setText("等待同意");
            } else {
                status.setText("已通过");
            }
        } else {
            User.ResultBean accUser = item.getAccUser();
            ILog.d("item.getAccUser()==null" + (accUser == null));
            // Receiver side, showing the accUser profile. When the user is null or the path is
            // empty, a null String is still loaded (the cast picks the String overload). The
            // recycled ImageView then shows the placeholder instead of another row's avatar.
            if (accUser != null) {
                String headPortraitPathUrl = accUser.getHeadPortraitPathUrl();
                if (!TextUtils.isEmpty(headPortraitPathUrl)) {
                    Glide.with(mContext).load(headPortraitPathUrl).centerCrop().placeholder(R.drawable.img_default_avatar).into((ImageView) helper.getView(R.id.avatar));
                } else {
                    Glide.with(mContext).load((String) null).centerCrop().placeholder(R.drawable.img_default_avatar).into((ImageView) helper.getView(R.id.avatar));
                }
                helper.setText(R.id.nickname, "" + accUser.getNickName())
                        .setText(R.id.textView, "" + item.getMsg());
            } else {
                Glide.with(mContext).load((String) null).centerCrop().placeholder(R.drawable.img_default_avatar).into((ImageView) helper.getView(R.id.avatar));
                helper.setText(R.id.nickname, "")
                        .setText(R.id.textView, "");
            }
            // Only pending records (status 0) get the operate button. The record is stored as a
            // tag on the button because the single adapter-wide onClick has no other way to know
            // which row was tapped.
            if (item.getStatus() == 0) {
                operate.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                operate.setOnClickListener(this);
                operate.setTag(R.id.TAG, item);
            } else {
                operate.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("已通过");
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.operate://添加好友
                // Each tap overwrites the shared item field, and addFriend reads it right away.
                item = (RequestAddFriend.ResultBean) view.getTag(R.id.TAG);
                addFriend();
                break;
        }
    }

    private void addFriend() {
        // Captured as final so the callback updates the record tapped now, even if a later tap
        // replaces item before the response arrives.
        final RequestAddFriend.ResultBean target = item;
        // Queued JSON POST sending accid as fromUserId, faccid as toUserId, type 1 and an empty
        // msg.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.backend.example/nl_service/scUserService/addRequestFriend").setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("fromUserId", item.getAccid())
                .addEntityParameter("toUserId", item.getFaccid())
                .addEntityParameter("type", "1")
                .addEntityParameter("msg", "")
                .transitionToRequest()
                .builder(User.class, new OnIsRequestListener<User>() {
                    @Override
                    public void onNext(User response) {
                        // Code "0" means success: status becomes 1 and the whole list is redrawn,
                        // so convert swaps the button for the passed label. Any other code shows
                        // the server's msg.
                        if ("0".equals(response.getCode())) {
                            target.setStatus(1);
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast. The record keeps status 0, so the button
                        // stays for another try.
                        ToastUtil.showToast(mContext, "添加失败");
                    }
                })
                .requestRxNoHttp();
    }
}
