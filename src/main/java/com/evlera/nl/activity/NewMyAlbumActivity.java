/*
 * Shows one user's album of posts as a feed where the viewer can like, comment on and delete
 * posts, publish new ones and change the cover image. initData takes the viewer from the
 * DataKeeper and the album owner from the "toBean" extra, falling back to the viewer, then binds
 * the shared beans list to a CircleAdapter and loads page 1 through getList. Every network
 * callback changes beans, or one element of it, in place and then calls notifyDataSetChanged.
 * Publishing runs as a chain of activity results: camera (1) or picker (2) passes paths to
 * SendAlbumTwoActivity (3), and its OK result reloads the list. Request 5 only swaps the cover on
 * screen.
 */
package com.evlera.nl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.Association;
import com.evlera.nl.bean.TeamReceivables;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.CircleAdapter;
import com.evlera.nl.circle.bean.CommentConfig;
import com.evlera.nl.circle.bean.CommentRespBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.util.BaseUtil;
import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册（圈子样式）：顶部封面和头像，下面是一个人的动态，可赞、评论、删除自己的动态。extra "toBean" 为相册主人。
 */
public class NewMyAlbumActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Comment input bar, shown or hidden only through updateEditTextBodyVisible.
     */
    private LinearLayout ll_comment;
    private EditText et_comment;

    /**
     * Logged-in viewer; its id is sent as userId on the list, like and comment requests.
     */
    private User.ResultBean userBean;
    /**
     * Album owner; equal to userBean when no "toBean" extra is given, so the screen then shows the
     * viewer's own posts.
     */
    private User.ResultBean toBean;
    /**
     * List handed to the adapter in initData; callbacks clear, fill, remove from or edit its
     * elements and then redraw.
     */
    private ArrayList<Association.ResultBean> beans = new ArrayList<>();
    private CircleAdapter adapter;
    /**
     * Post the pending comment targets; its circlePosition indexes beans, and it is null while the
     * bar is closed.
     */
    private CommentConfig commentConfig;
    /**
     * Cover view saved by showTitleDialog so the request 5 result knows where to load the picked
     * image.
     */
    private ImageView titleImage;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_my_album;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        et_comment = (EditText) findViewById(R.id.et_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        // Precondition: a User with at least one result is stored under "user".
        userBean = ((User) getDataKeeper().get("user")).getResult().get(0);
        toBean = (User.ResultBean) getIntent().getSerializableExtra("toBean");
        // Without the extra the viewer browses their own album.
        if (toBean == null) {
            toBean = userBean;
        }
        ((TextView) findViewById(R.id.text_title)).setText("相册");
        // The adapter gets the owner and the live list, which stays empty until getList's callback
        // fills it.
        adapter = new CircleAdapter(this, toBean, beans);
        recyclerView.setAdapter(adapter);
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    private void getList() {
        // Always asks for page 1 of friendUserId's posts as seen by userId; this class never
        // requests another page.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/findService/queryAssociation")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("friendUserId", toBean.getId())
                .addEntityParameter("pageNum", 1)
                .transitionToRequest()
                .builder(Association.class, new OnIsRequestListener<Association>() {
                    @Override
                    public void onNext(Association response) {
                        if ("0".equals(response.getCode())) {
                            // Replace instead of append, so the reload after a post (request 3)
                            // does not duplicate items; a null result leaves the list empty.
                            beans.clear();
                            if (response.getResult() != null) {
                                beans.addAll(response.getResult());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // For any code other than "0" the server message is shown and the
                            // current list stays as it is.
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "获取数据失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * 发动态：拍照或从相册选
     */
    public void showDialog() {
        // Item 0 of R.array.album opens TakePhotoActivity with request 1; any other item opens the
        // image picker with request 2.
        new AlertDialog.Builder(mContext).setItems(R.array.album, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (which == 0) {
                    startActivityForResult(new Intent(mContext, TakePhotoActivity.class), 1);
                } else {
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    intent.putExtra("imageType", 0);
                    startActivityForResult(intent, 2);
                }
            }
        }).show();
    }

    /**
     * 更换相册封面（从相册选一张）
     */
    public void showTitleDialog(ImageView imageView) {
        // Saved before the dialog opens so onActivityResult case 5 can reach the view.
        titleImage = imageView;
        new AlertDialog.Builder(mContext).setItems(new String[]{"更换相册封面"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                // Single-select picker; case 5 reads only the first returned image.
                intent.putExtra("multiMode", false);
                startActivityForResult(intent, 5);
            }
        }).show();
    }

    /**
     * Deletes post id on the server, then removes the first local entry with that id; if none
     * matches, the list is unchanged but still redrawn.
     */
    public void deleteItem(final int id) {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/findService/deleteAssociation")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", id)
                .transitionToRequest()
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            for (int i = 0; i < beans.size(); i++) {
                                // Breaking right after the removal keeps the loop from reading
                                // indexes that just shifted.
                                if (beans.get(i).getId() == id) {
                                    beans.remove(i);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "删除失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Toggles the viewer's like on bean. On success isUserFab flips between 0 and 1 and the new
     * count is read from result[0], e.g. isUserFab 0 with result [5] becomes isUserFab 1 and
     * fabNum 5. The result list must hold at least one entry.
     */
    public void addAssociationFab(final Association.ResultBean bean) {
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/findService/addAssociationFab")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("associationId", bean.getId())
                .transitionToRequest()
                .builder(TeamReceivables.class, new OnIsRequestListener<TeamReceivables>() {
                    @Override
                    public void onNext(TeamReceivables response) {
                        if ("0".equals(response.getCode())) {
                            bean.setIsUserFab(bean.getIsUserFab() == 0 ? 1 : 0);
                            bean.setFabNum(response.getResult().get(0));
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "点赞失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * 显示/隐藏评论输入框
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig config) {
        // Stored even when hiding with null, so sendComment does nothing until the bar is opened
        // again with a config.
        commentConfig = config;
        ll_comment.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Focus comes first so the soft keyboard opens for et_comment.
            et_comment.requestFocus();
            BaseUtil.showSoftInput(et_comment.getContext(), et_comment);
        } else {
            BaseUtil.hideSoftInput(et_comment.getContext(), et_comment);
        }
    }

    /**
     * Posts the trimmed text as a comment on the post at commentConfig.circlePosition; blank text
     * gets a toast.
     */
    private void sendComment() {
        final String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mContext, "评论内容不能为空...");
            return;
        }
        // Quietly drops the send when there is no target or the position is outside beans, e.g.
        // position 3 with three items after a reload.
        if (commentConfig == null || commentConfig.circlePosition < 0 || commentConfig.circlePosition >= beans.size()) {
            return;
        }
        // The callback updates this exact object, even if beans is reloaded before the reply
        // arrives.
        final Association.ResultBean bean = beans.get(commentConfig.circlePosition);
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.service.example/nl_service/findService/addAssociationEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userBean.getId())
                .addEntityParameter("associationId", bean.getId())
                .addEntityParameter("type", 0)
                .addEntityParameter("content", content)
                .addEntityParameter("sourceType", 0)
                .transitionToRequest()
                .builder(CommentRespBean.class, new OnIsRequestListener<CommentRespBean>() {
                    @Override
                    public void onNext(CommentRespBean response) {
                        if ("0".equals(response.getCode())) {
                            et_comment.setText("");
                            // The reply carries the post's full comment list; it replaces the old
                            // list and its size becomes the count, e.g. 4 returned comments set
                            // evaluateNum to 4.
                            bean.setEvaluate(response.getResult());
                            bean.setEvaluateNum(response.getResult().size());
                            adapter.notifyDataSetChanged();
                            // Hiding the bar also resets commentConfig to null.
                            updateEditTextBodyVisible(View.GONE, null);
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "评论失败");
                    }
                }).requestRxNoHttp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, camera or composer change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: {
                ArrayList<String> paths = new ArrayList<>();
                // The camera returns a single path under "path"; it is wrapped in a list so the
                // composer gets the same extra as in the picker case.
                paths.add(data.getStringExtra("path"));
                Intent intent = new Intent(mContext, SendAlbumTwoActivity.class);
                intent.putExtra("imgsType", 0);
                intent.putExtra("mSelectPath", paths);
                // Request 3 marks the composer; its OK result falls through to case 3 and reloads.
                startActivityForResult(intent, 3);
                break;
            }
            case 2: {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // An empty selection ends the flow without opening the composer.
                if (images == null || images.isEmpty()) {
                    break;
                }
                ArrayList<String> paths = new ArrayList<>();
                for (ImageItem item : images) {
                    paths.add(item.path);
                }
                Intent intent = new Intent(mContext, SendAlbumTwoActivity.class);
                intent.putExtra("imgsType", 0);
                intent.putExtra("mSelectPath", paths);
                startActivityForResult(intent, 3);
                break;
            }
            case 3:
                // Reload after a post so the new post shows up.
                getList();
                break;
            case 5: {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The cover change is local only: the first picked file is loaded into the saved
                // view and nothing is uploaded here.
                if (images != null && !images.isEmpty() && titleImage != null) {
                    Glide.with(this).load(new File(images.get(0).path)).centerCrop().into(titleImage);
                }
                break;
            }
        }
    }
}
