/*
 * Renders task items in item_rwzs rows with the content text, an action button and a row of
 * participant avatars. The button's label and style depend on the item's status, on whether the
 * current user owns the task, and on the participation flag. Tapping the row opens
 * RwzsDatileActivity with the item. Tapping the claim button asks for confirmation and then calls
 * addParticipateTask, which on success shows the awarded amount, updates the same item object in
 * place and refreshes the list so convert redraws the item as joined. currentBean must not be
 * null, because its id decides ownership and is sent when joining.
 */
package com.evlera.nl.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.RwzsDatileActivity;
import com.evlera.nl.bean.Rwzs;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.addParticipateTask;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.ChoiceDialog;

import java.util.ArrayList;
import java.util.Iterator;

public class RwzsAdapter extends BaseQuickAdapter<Rwzs.ResultBean, BaseViewHolder> {

    private ArrayList<Rwzs.ResultBean> beans;
    private User.ResultBean currentBean;

    public RwzsAdapter(ArrayList<Rwzs.ResultBean> data, User.ResultBean currentBean) {
        super(R.layout.item_rwzs, data);
        this.beans = data;
        this.currentBean = currentBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Rwzs.ResultBean item) {
        // The item goes into a Bundle as a Serializable under "bean", so Rwzs.ResultBean must
        // implement Serializable.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), RwzsDatileActivity.class);
                Bundle build = new Bundle();
                build.putSerializable("bean", item);
                intent.putExtras(build);
                view.getContext().startActivity(intent);
            }
        });

        helper.setText(R.id.collection_title, item.getContent());
        TextView operate = helper.getView(R.id.operate);
        // 复用的视图不保留上一项的点击事件
        operate.setOnClickListener(null);
        // The checks run in order: status 1 comes before ownership, and ownership comes before
        // isParticipate, so the task's owner never sees the claim button.
        if (item.getStatus() == 1) {
            operate.setText("已结束");
            operate.setBackgroundResource(R.drawable.bg_search);
            operate.setTextColor(operate.getResources().getColor(R.color.t_9));
        } else {
            if (item.getUserId() == currentBean.getId()) {
                operate.setText("等待赴约");
                operate.setBackgroundResource(R.color.t_w);
                operate.setTextColor(operate.getResources().getColor(R.color.t_8));
            } else {
                // Only isParticipate 1 gets a click listener; every other branch keeps the null
                // listener set above.
                if (item.getIsParticipate() == 1) {
                    operate.setText("赴约领赏");
                    operate.setBackgroundResource(R.drawable.bg_button_register);
                    operate.setTextColor(operate.getResources().getColor(R.color.t_w));
                    operate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final ChoiceDialog dialog = new ChoiceDialog(mContext, 0);
                            dialog.setMessage("是参与该任务");
                            dialog.setSubmitOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // The request starts only after the user confirms in the
                                    // dialog.
                                    addParticipateTask(item);
                                }
                            });
                            dialog.show();
                        }
                    });

                } else {
                    operate.setText("已赴约");
                    operate.setBackgroundResource(R.drawable.bg_search);
                    operate.setTextColor(operate.getResources().getColor(R.color.t_9));
                }
            }
        }

        LinearLayout Users = helper.getView(R.id.Users);
        // Removes the avatars left from the item this reused row last showed, before adding the
        // current ones.
        Users.removeAllViews();
        if (item.getParticipate() != null) {
            Iterator<Rwzs.ResultBean.UserBean> iterator = item.getParticipate().iterator();
            while (iterator.hasNext()) {
                Rwzs.ResultBean.UserBean users = iterator.next();
                // At most nine avatars are added, and the loop still walks the remaining
                // participants without adding them; for example, 12 participants give 9 images.
                if (Users.getChildCount() < 9) {
                    ImageView imageView = new ImageView(helper.getConvertView().getContext());
                    // The sizes are raw pixels, 80 by 80 with a 15 px right gap, so their size on
                    // screen varies with screen density.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(80, 80);
                    lp.setMargins(0, 0, 15, 0);
                    imageView.setLayoutParams(lp);
                    Glide.with(mContext)
                            .load(users.getUserHeadPortraitPath())
                            .placeholder(R.mipmap.chengtitong)//占位符
                            .centerCrop()
                            .into(imageView);
                    Users.addView(imageView);
                }
            }
        }


    }

    //添加
    public void addParticipateTask(final Rwzs.ResultBean item) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service-host.example/nl_service/scUserService/addParticipateTask")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("taskId", item.getId())
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .builder(addParticipateTask.class, new OnIsRequestListener<addParticipateTask>() {
                    @Override
                    public void onNext(addParticipateTask response) {
                        // A code of "0" means the join succeeded; any other code shows the server
                        // message as a toast.
                        if ("0".equals(response.getCode())) {
                            final ChoiceDialog dialog = new ChoiceDialog(mContext, 2);
                            // The first result entry is the amount; for example, 5 shows "5元" as
                            // the message and "¥5" as the content.
                            dialog.setMessage(response.getResult().get(0) + "元");
                            dialog.setContent("¥" + response.getResult().get(0));
                            dialog.setSubmitOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            // After joining, isParticipate is set to 0 so the button turns into
                            // "已赴约". The user is appended to getParticipate() when it is
                            // non-null.
                            item.setParticipateNum(item.getParticipateNum() + 1);
                            item.setIsParticipate(0);
                            // This local record is built from currentBean so the avatar row can
                            // show the user without reloading.
                            Rwzs.ResultBean.UserBean user = new Rwzs.ResultBean.UserBean();
                            user.setUserId(currentBean.getId());
                            user.setUserHeadPortraitPath(currentBean.getHeadPortraitPathUrl());
                            if (item.getParticipate() != null) {
                                item.getParticipate().add(user);
                            }
                            // Redraws every row, not just this one, because the item's position is
                            // not tracked here.
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure shows this fixed text.
                        ToastUtil.showToast(mContext, "删除失败");
                    }
                })
                .requestRxNoHttp();
    }
}
