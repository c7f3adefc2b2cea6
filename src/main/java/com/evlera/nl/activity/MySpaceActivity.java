/*
 * Album screen that lists one person's posts page by page. initData takes the owner from the
 * "toBean" extra, falling back to the signed-in user, and getList() requests one page at a time.
 * Pull-to-refresh resets pageNum to 1 and load-more increments it. Each reply's page data decides
 * whether load-more stays enabled. showDialog() offers camera or gallery; both paths lead to
 * SendAlbumTwoActivity under request 3, and an OK result for 3 or 4 reloads the first page.
 */
package com.evlera.nl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evlera.nl.R;
import com.evlera.nl.adapter.SpaceAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.AlbumBean;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.config.PictureMimeType;
import com.lqr.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

/**
 * 相册：按日期列出一个人的动态。extra "toBean" 为相册主人，"type" 为 0 时是自己的相册（顶部可发表）。
 */
public class MySpaceActivity extends BaseActivity implements View.OnClickListener {

    private MaterialRefreshLayout refreshlayout;
    private RecyclerView recyclerview;

    private User.ResultBean toBean;
    private User.ResultBean userBean;
    private int type;
    /**
     * One-based page index shared by the refresh listener, getList() and its callbacks. Load-more
     * advances it before the request, and it is rolled back if that request fails.
     */
    private int pageNum = 1;
    /**
     * The list passed to SpaceAdapter. getList() clears and appends to it in place before calling
     * notifyDataSetChanged().
     */
    private ArrayList<AlbumBean.ResultBean> beans = new ArrayList<>();
    private SpaceAdapter adapter;
    /**
     * Created on first use and reused; setItems is applied again each time before show.
     */
    private AlertDialog.Builder builder;

    /**
     * 相册接口的返回：每天一组动态
     */
    public static class AlbumResponse extends BaseResponse {
        private List<AlbumBean.ResultBean> result;

        public List<AlbumBean.ResultBean> getResult() {
            return result;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_space;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.button_title_left).setOnClickListener(this);
        refreshlayout = (MaterialRefreshLayout) findViewById(R.id.refreshlayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        refreshlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNum = 1;
                getList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNum++;
                getList();
            }
        });
        // Load-more starts off and is turned on only after a reply shows that more pages exist.
        refreshlayout.setLoadMore(false);
    }

    @Override
    protected void initData() {
        userBean = ((User) getDataKeeper().get("user")).getResult().get(0);
        toBean = (User.ResultBean) getIntent().getSerializableExtra("toBean");
        if (toBean == null) {
            // Without a "toBean" extra, the album shown is the signed-in user's own.
            toBean = userBean;
        }
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.text_title)).setText(type == 0 ? "我的相册" : toBean.getNickName() + "的相册");
        adapter = new SpaceAdapter(this, type, beans);
        recyclerview.setAdapter(adapter);
        getList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_title_left) {
            finish();
        }
    }

    private void getList() {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service.example/nl_service/findService/queryAssociationForAlbum")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("friendUserId", toBean.getId())
                .addEntityParameter("pageNum", pageNum)
                .transitionToRequest()
                .builder(AlbumResponse.class, new OnIsRequestListener<AlbumResponse>() {
                    @Override
                    public void onNext(AlbumResponse response) {
                        // Both spinners are stopped whatever the outcome, since either a refresh
                        // or a load-more may have started this request.
                        refreshlayout.finishRefresh();
                        refreshlayout.finishRefreshLoadMore();
                        if ("0".equals(response.getCode())) {
                            // Page 1 replaces the list and later pages append to it. For example,
                            // after page 2 the list holds page 1's entries followed by page 2's.
                            if (pageNum == 1) {
                                beans.clear();
                            }
                            if (response.getResult() != null) {
                                beans.addAll(response.getResult());
                            }
                            // Load-more stays on only while the reported page number is below the
                            // total. Page 2 of 3 keeps it on, page 3 of 3 turns it off, and a
                            // reply without page data also turns it off.
                            refreshlayout.setLoadMore(response.getPage() != null
                                    && response.getPage().getNumber() < response.getPage().getTotalPages());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Undoes the load-more increment so the next attempt asks for the same
                            // page again. Page 1 is never lowered.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshlayout.finishRefresh();
                        refreshlayout.finishRefreshLoadMore();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * 发表：拍照或从相册选
     */
    public void showDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(mContext);
        }
        // Items come from R.array.album. Index 0 starts the camera with request 1, and index 1
        // starts the gallery picker with request 2.
        builder.setItems(R.array.album, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case 0://拍照
                        startActivityForResult(new Intent(mContext, TakePhotoActivity.class), 1);
                        break;
                    case 1://相册
                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                        intent.putExtra("imageType", 0);
                        startActivityForResult(intent, 2);
                        break;
                }
            }
        });
        // Each call builds and shows a new dialog from the builder; tapping outside it dismisses
        // it.
        builder.show().setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result is ignored, including for codes 3 and 4, so no reload happens then.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: {
                Intent intent = new Intent(mContext, SendAlbumTwoActivity.class);
                // The camera screen reports "take_photo". True, which is also the default, sends
                // the path as a one-item image list with imgsType 0; false sends it as a video
                // with imgsType 1.
                if (data.getBooleanExtra("take_photo", true)) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(data.getStringExtra("path"));
                    intent.putExtra("imgsType", 0);
                    intent.putExtra("mSelectPath", paths);
                } else {
                    intent.putExtra("imgsType", 1);
                    intent.putExtra("videoUrl", data.getStringExtra("path"));
                }
                startActivityForResult(intent, 3);
                break;
            }
            case 2: {
                ArrayList<ImageItem> images = data == null ? null : (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images == null || images.isEmpty()) {
                    break;
                }
                Intent intent = new Intent(mContext, SendAlbumTwoActivity.class);
                // A single item whose mime type PictureMimeType classes as 2 is sent as a video.
                // Any other selection, including several items, is sent as a list of image paths.
                if (images.size() == 1 && PictureMimeType.isPictureType(images.get(0).mimeType) == 2) {
                    intent.putExtra("imgsType", 1);
                    intent.putExtra("videoUrl", images.get(0).path);
                } else {
                    ArrayList<String> paths = new ArrayList<>();
                    for (ImageItem item : images) {
                        paths.add(item.path);
                    }
                    intent.putExtra("imgsType", 0);
                    intent.putExtra("mSelectPath", paths);
                }
                startActivityForResult(intent, 3);
                break;
            }
            case 3:
            case 4:
                // 发表或在详情里删除、评论后刷新
                pageNum = 1;
                // pageNum was reset just above, so the reply clears beans and rebuilds the list
                // instead of appending to it.
                getList();
                break;
        }
    }
}
