/*
 * Lists the signed-in user's tasks in a pull-to-refresh list, loaded one page per request.
 * loadData reads the stored user and posts the user id and pageNum to the queryMyTask service. On
 * success it replaces or appends the rows depending on the page number the server returns. Refresh
 * resets to page 1, and load-more asks for the next page. Each row is a LiveingItem whose status
 * label depends on whether the current user posted the task, and tapping a row opens
 * TaskDetailsActivity with the task id.
 */
package com.evlera.nl.task;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyhjs.highlibs.activity.AbsBaseListFragment;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.baseapp.img.ImageHelper;
import com.evlera.nl.baseapp.uapp.BaseListViewPullFragment;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.datakeeper.Base64Cipher;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.LogHelper;

import java.util.List;

/**
 * 我的任务列表
 */
public class TaskHelperFragmen extends BaseListViewPullFragment {
    private static final String TAG = TaskHelperFragmen.class.getSimpleName();
    /**
     * Holds the page to request. The success handler overwrites it with the page number the server
     * reports, so the two stay in step.
     */
    private int pageNum = 1;

    @Override
    protected int getMode() {
        return 1;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list;
    }

    @Override
    protected AbsBaseListFragment.AbsListItem getListItem(int viewType) {
        // Each row receives the user id currently held in the id field, which loadData fills from
        // the stored user. The row compares it with the task's poster id.
        return new LiveingItem(id);
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
    }

    @Override
    protected View getList(View contentView) {
        return contentView;
    }

    /**
     * Re-requests on every start with the current pageNum, which is not reset here.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem absListItem, int position) {
        super.onItemClick(absListItem, position);
        List<TaskBean.ResultBean> data = getData();
        if (data != null) {
            // position indexes the data list directly, so the clicked row and the list must be in
            // the same order.
            int id = data.get(position).getId();
            TaskDetailsActivity.start(getActivity(), id);
        }

    }

    @Override
    protected void onRefresh() {
        // Page 1 makes the success handler replace the list instead of appending to it.
        pageNum = 1;
        loadData();
    }

    @Override
    protected void onLoadMore() {
        // Asks for the page after the last one the server confirmed; for example, after page 2
        // this requests page 3.
        pageNum = pageNum + 1;
        loadData();
    }

private int id;
    /**
     * Needs a stored user with at least one result entry. The first entry supplies the id used in
     * the request and in the rows' poster check.
     */
    private void loadData() {
        DataKeeper dataKeeper = new DataKeeper(getContext(), "aiduren", new Base64Cipher());
        User user = (User) dataKeeper.get("user");
        id = user.getResult().get(0).getId();
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/scUserService/queryMyTask")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", String.valueOf(id))
                .addEntityParameter("pageNum", String.valueOf(pageNum))
                .transitionToRequest()
                .builder(TaskBean.class, new OnIsRequestListener<TaskBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Stops the pull indicator and switches to view status 3, the same state
                        // used when the server returns a failure code.
                        stopPull();
                        setCurrentViewStatus(3);

                    }

                    @Override
                    public void onNext(TaskBean response) {
                        LogHelper.e(TAG, "请求结果为：" + new Gson().toJson(response));
                        stopPull();
                        // For example, page number 1 of 4 replaces the list and shows load-more,
                        // while page number 4 of 4 appends and hides load-more, which ends paging.
                        if ("0".equals(response.getCode())) {
                            BaseResponse.PageBean page = response.getPage();
                            int number = page.getNumber();
                            pageNum = number;
                            if (number == 1) {
                                setData(response.getResult());
                            } else {
                                addData(response.getResult());
                            }
                            if (number != page.getTotalPages()) {
                                showLoadMore();
                            } else {
                                hideLoadMore();
                            }
                        } else {
                            ToastUtil.showToast(getContext(), response.getMsg());
                            setCurrentViewStatus(3);
                        }

                    }
                })
                .requestRxNoHttp();
    }
    /**
     * Row view for one task. currentId is the signed-in user's id, compared with the task's poster
     * id to choose the status wording.
     */
    public static class LiveingItem extends AbsBaseListFragment.AbsListItem<TaskBean.ResultBean>{
        private ImageView image;
        private TextView title;
        private TextView content;
        private TextView status;
        private static final String COLOR_editable = "#FD5E41";
        private static final String COLOR_unEditable = "#DCDDDE";
        private int currentId;

        public LiveingItem(int id) {
currentId =id;
        }

        @Override
        public int getItemLayout() {
            return R.layout.item_task_my;
        }

        @Override
        public void init(View rootView) {
            image = (ImageView) rootView.findViewById(R.id.image);
            title = (TextView) rootView.findViewById(R.id.title);
            content = (TextView) rootView.findViewById(R.id.content);
            status = (TextView) rootView.findViewById(R.id.status);
        }

        @Override
        public void bindData(TaskBean.ResultBean data) {
            loadImage(data);
            // The empty-string prefix forces a String, so a null content or title shows as the
            // text null.
            content.setText(""+data.getContent());
            title.setText(""+data.getTitle());
            statusSetTexxt(data);
        }

        /**
         * imgType 0 uses imgPathUrl, and any other type uses coverPathUrl. Both hold
         * comma-separated paths, and only the last path is shown; for example, "a.jpg,b.jpg" shows
         * b.jpg. An empty or null value hides the image.
         */
        private void loadImage(TaskBean.ResultBean data) {
            final int imgType = data.getImgType();
            if (imgType == 0) {
                String imgPathUrl = data.getImgPathUrl();
                if (TextUtils.isEmpty(imgPathUrl)) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    String[] split = imgPathUrl.split(",");
                    String imagePath = split[split.length - 1];
                    ImageHelper.getInstance().get(imagePath, image);
                }
            } else {
                String coverPathUrl = data.getCoverPathUrl();
                if (TextUtils.isEmpty(coverPathUrl)) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    String[] split = coverPathUrl.split(",");
                    String imagePath = split[split.length - 1];
                    ImageHelper.getInstance().get(imagePath, image);

                }

            }
        }

        /**
         * Statuses 1 to 5 get different labels for the poster and for anyone else. COLOR_editable
         * marks statuses 4 and 5 for the poster and statuses 2 and 3 for others, and all remaining
         * statuses use COLOR_unEditable. Unknown statuses hide the label.
         */
        private void statusSetTexxt(TaskBean.ResultBean data) {
            data.getAcceptUserId();
            int userId = data.getUserId();//发单者id
            int statusInt = data.getStatus();

            // 当前用户是发单者
            if (currentId == userId) {
                switch (statusInt) {
                    case 1:
                        setSattusData("已完成", COLOR_unEditable);
                        break;
                    case 2:
                        setSattusData("待开始", COLOR_unEditable);
                        break;
                    case 3:
                        setSattusData("待接取方确认", COLOR_unEditable);
                        break;
                    case 4:
                        setSattusData("确认完成", COLOR_editable);
                        break;
                    case 5:
                        setSattusData("评价", COLOR_editable);
                        break;
                    default:
                        setSattusData("", COLOR_unEditable);

                        break;
                }
            } else {
                // Applies to every user who is not the poster.
                switch (statusInt) {
                    case 1:
                        setSattusData("已完成", COLOR_unEditable);
                        break;
                    case 2:
                        setSattusData("任务开始", COLOR_editable);
                        break;
                    case 3:
                        setSattusData("确认完成", COLOR_editable);
                        break;
                    case 4:
                        setSattusData("待雇主确认", COLOR_unEditable);
                        break;
                    case 5:
                        setSattusData("已完成", COLOR_unEditable);
                        break;
                    default:
                        setSattusData("", COLOR_unEditable);
                        break;
                }

            }
        }
        /**
         * An empty label hides the view. Otherwise the hex color string is parsed and set as the
         * label's background.
         */
        private void setSattusData(String s, String colorEditable) {
            if (TextUtils.isEmpty(s)) {
                status.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.VISIBLE);
                status.setText(s);
                status.setBackgroundColor(Color.parseColor(colorEditable));
            }
        }
    }

}
