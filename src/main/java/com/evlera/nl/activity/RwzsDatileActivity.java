/*
 * Shows one task passed in through the intent and lets the signed-in user delete it if they
 * created it, or join it otherwise. initWidget reads the task and the current user and sets the
 * action button's label and enabled state from ownership, status and participation. It then calls
 * setDate to fill the text, the participant avatars, and either an image grid or a video cover.
 * onClick confirms through a ChoiceDialog before calling deleteTask or addParticipateTask, both of
 * which post through RxNoHttpUtils; a successful join updates the in-memory task and reruns
 * setDate.
 */
package com.evlera.nl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.Rwzs;
import com.evlera.nl.bean.User;
import com.evlera.nl.bean.addParticipateTask;
import com.evlera.nl.circle.widgets.NewCircleVideoView;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.ChoiceDialog;
import com.evlera.nl.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class RwzsDatileActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.button_title_left)
    ImageButton button_title_left;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.userNum)
    TextView userNum;
    @Bind(R.id.start_date)
    TextView start_date;
    @Bind(R.id.end_date)
    TextView end_date;
    @Bind(R.id.gridview)
    NoScrollGridView gridView;
    @Bind(R.id.videoView)
    NewCircleVideoView videoView;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.user_layout)
    LinearLayout user_layout;
    @Bind(R.id.users)
    LinearLayout users;
    @Bind(R.id.number)
    TextView number;

    /**
     * The signed-in user as read from the data keeper; only its first result entry is used, and it
     * is held in currentBean.
     */
    private User current;
    private User.ResultBean currentBean;
    /**
     * Task shown on screen, taken from the "bean" extra; addParticipateTask changes it in place
     * before redrawing.
     */
    Rwzs.ResultBean bean;


    @Override
    protected int getContentView() {
        return R.layout.activity_rwzs_datile;
    }

    @Override
    protected void initWidget() {
        // Preconditions: the launching intent must carry the "bean" extra, and the data keeper
        // must hold a user with at least one result entry, or the next lines fail with a null or
        // index error.
        bean = (Rwzs.ResultBean) getIntent().getSerializableExtra("bean");
        current = (User) getDataKeeper().get("user");
        currentBean = current.getResult().get(0);
        text_title.setText("详情");
        // Owners get the delete action whatever the status. For other users, status 1 disables the
        // button and status 0 depends on participation; any other status leaves the button as the
        // layout defines it. isParticipate 0 marks the user as already joined, the same value
        // addParticipateTask sets after a successful join.
        if (bean.getUserId() == currentBean.getId()) {
            submit.setText("删除");
        } else {
            if (bean.getStatus() == 1) {
                submit.setText("已结束");
                submit.setEnabled(false);
                submit.setBackgroundResource(R.color.bg_main_friend);
                submit.setTextColor(getResources().getColor(R.color.t_9));
            } else if (bean.getStatus() == 0) {
                if (bean.getIsParticipate() == 0) {
                    submit.setText("已赴约");
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.color.bg_main_friend);
                    submit.setTextColor(getResources().getColor(R.color.t_9));
                } else {
                    submit.setText("赴约领赏");
                }
            }
        }
        setDate();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.button_title_left,R.id.submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_title_left:
                this.finish();
                break;
            case R.id.submit:
                // The dialog is built before the ownership check and used by both branches; the
                // request starts only from the dialog's submit listener, which dismisses the
                // dialog first.
                final ChoiceDialog dialog = new ChoiceDialog(mContext, 0);
                if (bean.getUserId() == currentBean.getId()) {
                    dialog.setMessage("是否删除");
                    dialog.setSubmitOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            deleteTask();
                        }
                    });
                    dialog.show();

                } else {
                    dialog.setMessage("是参与该任务");
                    dialog.setSubmitOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            addParticipateTask();
                        }
                    });
                    dialog.show();
                }

                break;
        }
    }

    /**
     * Copies the task fields into the views and can safely run again, because the avatar row is
     * cleared before it is rebuilt and a redraw after joining does not duplicate avatars. Numbers
     * become text by appending an empty string.
     */
    public void setDate() {
        content.setText(bean.getContent());
        address.setText(bean.getAddress());
        userNum.setText(bean.getNum() + "");
        start_date.setText(bean.getValidityStartDate());
        end_date.setText(bean.getValidityEndDate());
        price.setText(bean.getPrice() + "");
        number.setText(bean.getParticipateNum()+"");
        // A null or empty participant list hides the whole users section.
        if (bean.getParticipate() != null && bean.getParticipate().size() > 0) {
            users.setVisibility(View.VISIBLE);
            user_layout.removeAllViews();
            for (Rwzs.ResultBean.UserBean userBean : bean.getParticipate()) {
                // Caps the row at seven avatars: with ten participants the loop still visits all
                // ten, but only the first seven pass this check.
                if (user_layout.getChildCount() < 7) {
                    ImageView imageView = new ImageView(mContext);
                    // Sizes are raw pixels, 80 by 80 with a 15 pixel gap on the right, so they do
                    // not scale with screen density.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(80, 80);
                    lp.setMargins(0, 0, 15, 0);
                    imageView.setLayoutParams(lp);
                    Glide.with(mContext).load(userBean.getUserHeadPortraitPath()).placeholder(R.mipmap.chengtitong).centerCrop().into(imageView);
                    user_layout.addView(imageView);
                }
            }
        } else {
            users.setVisibility(View.GONE);
        }
        // imgType 0 treats imgPathUrl as a comma-separated list of image URLs. imgType 1 treats it
        // as a video URL with a separate cover. Any other value makes neither view visible here.
        if (bean.getImgType() == 0) {
            gridView.setVisibility(View.VISIBLE);
            // For example, "a.jpg,b.jpg" splits into two entries and gives a grid of two images.
            String[] images = bean.getImgPathUrl().split(",");
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < images.length; i++) {
                list.add(images[i]);
            }
            ImageAdapter adapter = new ImageAdapter(mContext, list);
            gridView.setAdapter(adapter);
        } else if (bean.getImgType() == 1) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoImgUrl(bean.getCoverPathUrl());
            // The video does not play inline: tapping the cover starts VideoPlayerActivity with
            // the cover and video URLs as extras.
            videoView.setOnStartPlayListener(new NewCircleVideoView.OnStartPlayListener() {
                @Override
                public void onStartPlay() {
                    Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("videoImg", bean.getCoverPathUrl());
                    intent.putExtra("videoUrl", bean.getImgPathUrl());
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * Grid adapter over image URL strings. It inflates a new cell on every getView call and loads
     * the URL with Glide, and the lint checks for that pattern are suppressed on getView.
     */
    class ImageAdapter extends BaseAdapter {
        Context context;
        List<String> list;
        LayoutInflater inflater;

        public ImageAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            int total = list.size();
            return total;
        }

        @Override
        public String getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces the list reference only; nothing here notifies the grid of the change.
         */
        public void setList(List<String> list) {
            this.list = list;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // convertView is ignored, so cells that scroll off are never reused. Passing null as
            // the parent means the item root's own layout_ attributes are not applied.
            view = inflater.inflate(R.layout.item_gridview_image, null);
            ImageView sdv_image = (ImageView) view.findViewById(R.id.sdv_image);
            String uri_temp = getItem(position);
            Glide.with(mContext).load(uri_temp).centerCrop().into(sdv_image);
            return view;
        }
    }

    /**
     * Posts the task id as a JSON body to the delete endpoint, with queuing turned on by setQueue.
     * A code of "0" counts as success and closes the screen; any other code shows the server's
     * message, and an error from the request shows a fixed failure toast.
     */
    public void deleteTask() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.nl-service.example/nl_service/scUserService/deleteTask")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", bean.getId())
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            ToastUtil.showToast(mContext, "任务已删除");
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "删除失败");
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Posts taskId and the current user's id to join the task. On code "0" it shows the first
     * result element in a dialog and locks the button the same way initWidget does for a joined
     * task. It then updates the local task so setDate can redraw without a new fetch.
     */
    public void addParticipateTask() {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.nl-service.example/nl_service/scUserService/addParticipateTask")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("taskId", bean.getId())
                .addEntityParameter("userId", currentBean.getId())
                .transitionToRequest()
                .builder(addParticipateTask.class, new OnIsRequestListener<addParticipateTask>() {
                    @Override
                    public void onNext(addParticipateTask response) {
                        if ("0".equals(response.getCode())) {
                            final ChoiceDialog dialog = new ChoiceDialog(mContext, 2);
                            // Assumes the result list is non-empty on success; an empty list
                            // throws here.
                            dialog.setMessage(response.getResult().get(0)+"元");
                            dialog.setContent("¥"+response.getResult().get(0));
                            dialog.setSubmitOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            submit.setText("已赴约");
                            submit.setEnabled(false);
                            submit.setBackgroundResource(R.color.bg_main_friend);
                            submit.setTextColor(getResources().getColor(R.color.t_9));
                            Rwzs.ResultBean.UserBean userBean = new Rwzs.ResultBean.UserBean();
                            userBean.setUserId(currentBean.getId());
                            userBean.setUserHeadPortraitPath(currentBean.getHeadPortraitPathUrl());
                            // With a null participant list the new user is not added, so the
                            // avatar row stays hidden even though the participant count still
                            // rises by one.
                            if (bean.getParticipate() != null) {
                                bean.getParticipate().add(userBean);
                            }
                            bean.setIsParticipate(0);
                            // Example: a count of 3 becomes 4, and setDate then writes "4" into
                            // the number view.
                            bean.setParticipateNum(bean.getParticipateNum()+1);
                            setDate();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "删除失败");
                    }
                })
                .requestRxNoHttp();
    }


}
