/*
 * Hosts a two-page ViewPager of NQFragment feeds, switched by the title bar's tabs, along with a
 * publish button and an inline comment box. The publish button opens a camera or album picker only
 * after permissions are confirmed, and bPermission holds that state between onResume, the
 * permission callback and onClick. Picked media comes back through onActivityResult. Photos are
 * compressed with Luban and then handed to SendAlbumTwoActivity under request code 3, and that
 * screen's OK result refreshes the current page. showCommentView stores which post or comment the
 * box targets, and sendComment posts the text and writes the returned comment list into that post.
 */
package com.evlera.nl.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lqr.imagepicker.bean.ImageItem;
import com.lqr.imagepicker.config.PictureMimeType;
import com.lqr.imagepicker.ui.ImageGridActivity;
import com.evlera.nl.R;
import com.evlera.nl.adapter.CommonFragmentPagerAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseFragment;
import com.evlera.nl.bean.Association;
import com.evlera.nl.bean.User;
import com.evlera.nl.circle.bean.CommentItem;
import com.evlera.nl.circle.bean.CommentRespBean;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.http.RxRequestJsonObjectEntity;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.BottomListDialog;
import com.evlera.nl.fragment.NQFragment;
import com.evlera.nl.util.BaseUtil;
import com.evlera.nl.view.MainTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class NQActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,EasyPermissions.PermissionCallbacks {
    /**
     * Filled in by NQActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    @Bind(R.id.shop_myvp)
    ViewPager myvp;
    @Bind(R.id.shop_mytitle)
    MainTitle mytitle;
    @Bind(R.id.fabiao)
    ImageView fabiao;
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.et_comment)
    EditText et_comment;

    /**
     * The pager's pages in index order. getCurrentItem indexes into this list when
     * onActivityResult and sendComment pick the fragment to update.
     */
    private List<BaseFragment> list;
    private BottomListDialog bottomListDialog;
    /**
     * The first entry of the stored User result, set in initData. Its id is sent as userId with
     * every comment.
     */
    User.ResultBean  user;
    /**
     * Target of the next comment, set by showCommentView. sendComment writes the server's comment
     * list into it even when replying to commentItem, so it must be set in both cases.
     */
    private Association.ResultBean bean;
    /**
     * When this is non-null the comment is sent as a reply to it; when null it goes to bean as a
     * top-level comment.
     */
    private CommentItem commentItem;
    /**
     * 权限请求码
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    /**
     * Starts false and is only ever set to true: either when checkPublishPermission finds nothing
     * missing, or when every entry in a permission result is granted.
     */
    private boolean  bPermission = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_nq;
    }

    @Override
    protected void initWidget() {
        initFragment();
        initTitle();
        // Returning false leaves touches unconsumed, so the box's children still receive them. The
        // only effect is a toast when the action is ACTION_OUTSIDE.
        ll_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    ToastUtil.showToast(NQActivity.this,"MotionEvent.ACTION_OUTSIDE");
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Needs a User stored under "user" with at least one result. A missing entry or an empty
        // list throws here.
        List<User.ResultBean> users = ((User) getDataKeeper().get("user")).getResult();
        user = users.get(0);
    }
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void initFragment() {
        // Page 0 is created with the argument "1" and page 1 with "2".
        list = new ArrayList<>();
        list.add(NQFragment.newInstance("1"));
        list.add(NQFragment.newInstance("2"));
        myvp.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(),list));
        // With only two pages and a limit of 1, the page not shown stays created.
        myvp.setOffscreenPageLimit(1);
        myvp.setCurrentItem(0, false);
        // The listener is added after the initial setCurrentItem, so onPageSelected is not called
        // for page 0 at start. fabiao's first visibility comes from the layout.
        myvp.addOnPageChangeListener(this);
    }
    public void initTitle(){
        mytitle.setShowType(true,false,true,false);
        mytitle.init(0,"关注","推荐",0);
        // A tab tap highlights the tab and jumps the pager without animation. If the page actually
        // changes, onPageSelected calls selectMsg again with the same index.
        mytitle.setLiftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mytitle.selectMsg(0);
                myvp.setCurrentItem(0,false);
            }
        });
        mytitle.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mytitle.selectMsg(1);
                myvp.setCurrentItem(1,false);
            }
        });
        mytitle.setLiftImageOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A long press skips both the permission check and the picker dialog. It opens
        // SendAlbumTwoActivity with imgsType -1 under the same request code 3, so its result also
        // refreshes the current page.
        fabiao.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent(mContext,SendAlbumTwoActivity.class);
                intent.putExtra("imgsType",-1);
                startActivityForResult(intent,3);
                return true;
            }
        });
    }
    /**
     * Receives clicks from both views wired by the ViewBinder. Without bPermission, fabiao shows a
     * toast and a dialog leading to the settings page instead of the picker.
     */
    @OnClick({R.id.tv_send,R.id.fabiao})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.fabiao:
                if (!bPermission){
                    ToastUtil.showToast(mContext,"请先允许app所需要的权限");
                    AskForPermission();
                }else {
                    showBottomDialog();
                }
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }
    /**
     * The dialog is built on first use and reused afterwards. Its first item opens
     * TakePhotoActivity under request code 1, and its second opens ImageGridActivity with
     * imageType 0 under code 2.
     */
    private void showBottomDialog(){
        if (bottomListDialog == null) {
            bottomListDialog = new BottomListDialog(mContext, 1);
            bottomListDialog.addMenu("拍摄", 20, R.color.t_1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomListDialog.dismiss();
                    Intent intent = new Intent(mContext, TakePhotoActivity.class);
                    startActivityForResult(intent, 1);
                }
            });
            bottomListDialog.addMenu("相册", 20, R.color.t_1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomListDialog.dismiss();
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    intent.putExtra("imageType",0);
                    startActivityForResult(intent, 2);
                }
            });
        }
        bottomListDialog.show();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {
        mytitle.selectMsg(position);
        if(position == 0){
            fabiao.setVisibility(View.VISIBLE);
        }else{
            fabiao.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the code used by checkPublishPermission is handled. Results for other codes reach
        // super only.
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE: {
                // Any refused permission, or an empty grantResults array from an interrupted
                // request, returns here with bPermission left false.
                if (grantResults.length == 0) {
                    return;
                }
                for(int ret:grantResults) {
                    if(ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                bPermission = true;
                break;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume until the check succeeds, so permissions granted on the settings
        // page opened by AskForPermission are picked up on return. While anything is still
        // missing, each resume issues a new system request.
        if(!bPermission){
            bPermission = checkPublishPermission();
        }
    }
    /**
     * Below API 23 there is no runtime request, so it returns true. Otherwise it collects each of
     * the five permissions not yet granted. If any are missing it requests them with
     * WRITE_PERMISSION_REQ_CODE and returns false, leaving the outcome to
     * onRequestPermissionsResult. For example, with only CAMERA missing, a one-element array is
     * requested and false is returned.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(NQActivity.this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
            return true;
        }
        return true;
    }
    /**
     * Only informs and redirects; it does not request permissions itself. The negative button just
     * closes the dialog, and the positive one opens this app's details page in system settings
     * through a package: URI built from getPackageName.
     */
    private void AskForPermission() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("权限设置");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.create().show();
    }
    /**
     * Left empty; the permission state here is tracked only through bPermission.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 点击拍照按钮的回调:
                    // path is read before the photo-or-video choice. take_photo defaults to true,
                    // so a result without that extra is handled as a photo.
                    String path = data.getStringExtra("path");
                    // 判断是否是拍照还是录视频
                    if (data.getBooleanExtra("take_photo", true)) {
                        // The captured photo is compressed first. Only on success does
                        // SendAlbumTwoActivity open, with imgsType 0 and a one-element path list,
                        // under code 3.
                        Luban.with(mContext).load(new File(path)).setCompressListener(new OnCompressListener() {

                            @Override public void onStart() {
                            }

                            @Override public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                String path = file.getAbsolutePath();
                                ArrayList<String> mSelectPath = new ArrayList<>();
                                mSelectPath.add(path);
                                Intent intent = new Intent(mContext,SendAlbumTwoActivity.class);
                                intent.putExtra("imgsType",0);
                                intent.putExtra("mSelectPath",mSelectPath);
                                startActivityForResult(intent,3);
                            }

                            @Override public void onError(Throwable e) {
                                ToastUtil.showToast(mContext,"图片压缩失败");
                            }
                        }).launch();

                    } else {//录视频
                        // Videos skip compression and are passed on with imgsType 1 and the path
                        // as returned.
                        Intent intent = new Intent(mContext,SendAlbumTwoActivity.class);
                        intent.putExtra("imgsType",1);
                        intent.putExtra("videoUrl",path);
                        startActivityForResult(intent,3);

                    }
                    break;
                case 2:// 点击相册的回调
                    if (data != null) {
                        data.getBooleanExtra("isOrigin", false);
                        // The picker's selection. A null or empty list falls through to break with
                        // no action.
                        final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");//选择的图片集合
                        if (images != null) {
                            if (images.size() > 0) {
                                // A single item whose isPictureType result is 2 is sent on as a
                                // video and returns early. Any other selection goes through image
                                // compression.
                                if (images.size() == 1) {
                                    ImageItem imageItem = images.get(0);
                                    if (PictureMimeType.isPictureType(imageItem.mimeType)==2){//视频
                                        Intent intent = new Intent(mContext,SendAlbumTwoActivity.class);
                                        intent.putExtra("imgsType",1);
                                        intent.putExtra("videoUrl",imageItem.path);
                                        startActivityForResult(intent,3);
                                        return;
                                    }
                                }
                                // Shared by every compression callback in the loop. Paths are
                                // appended in the order the compressions finish, not the order
                                // they were selected.
                                final ArrayList<String> mSelectPath = new ArrayList<>();
                                for (int i = 0; i < images.size(); i++) {

                                    File imageFileSource = new File(images.get(i).path);
                                    Luban.with(mContext).load(imageFileSource).setCompressListener(new OnCompressListener() {

                                        @Override public void onStart() {
                                        }

                                        @Override public void onSuccess(File file) {
                                            // 压缩成功后调用，返回压缩后的图片文件
                                            String path = file.getAbsolutePath();
                                            mSelectPath.add(path);
                                            // The send screen opens once, when the count reaches
                                            // the selection size: with 3 images it opens on the
                                            // third success. If any compression fails, only its
                                            // toast shows and the count never reaches the size, so
                                            // nothing opens.
                                            if (mSelectPath.size()==images.size()){
                                                Intent intent = new Intent(mContext,SendAlbumTwoActivity.class);
                                                intent.putExtra("imgsType",0);
                                                intent.putExtra("mSelectPath",mSelectPath);
                                                startActivityForResult(intent,3);
                                            }
                                        }

                                        @Override public void onError(Throwable e) {
                                            ToastUtil.showToast(mContext,"图片压缩失败");
                                        }
                                    }).launch();
                                }
                            }
                        }
                    }
                    break;
                // SendAlbumTwoActivity returned OK, so the fragment of the page currently shown
                // reloads its list.
                case 3:
                    ((NQFragment) list.get(myvp.getCurrentItem())).reFreshList();
                    break;
                case 4:
                    // Both extras default to 0 when absent. The current page's fragment then
                    // updates the reply count of the post with that id.
                    int associationId = data.getIntExtra("associationId", 0);
                    int replayNum = data.getIntExtra("replayNum",0);
                    int currentItem = myvp.getCurrentItem();
                    NQFragment myFragment = (NQFragment) list.get(currentItem);
                    myFragment.updateReplyNum(associationId, replayNum);
                    break;


            }
        }
    }
    /**
     * 监听整个屏幕的touch事件
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every touch before any view does. An ACTION_DOWN outside the visible comment box
        // hides the keyboard and the box. The event still goes on to super, so the tap also
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ll_comment.getVisibility() == View.VISIBLE && isShouldHideKeyboard(ll_comment, ev)) {
                BaseUtil.hideSoftInput(et_comment.getContext(), et_comment);// 隐藏键盘
                ll_comment.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 判断点击事件坐标是否在【评论内容框】范围内
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true when the touch's raw screen coordinates fall outside the view's on-screen
        // rectangle. The bounds are strict, so a tap exactly on an edge counts as outside.
        // Example: a view at (0,1000) sized 1080x150 spans y 1000 to 1150, so a tap at y=900
        // returns true and y=1100 returns false. A null view returns false.
        if (v != null) {
            int[] l = { 0, 0 };
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
    /**
     * 控制评论框的 显示/隐藏
     *
     * @param visibility 显示/隐藏信号
     * @param bean 朋友圈Bean
     * @param commentItem 评论Bean
     */
    public void showCommentView(int visibility, Association.ResultBean bean,CommentItem commentItem) {
        // The target is stored before visibility changes, so sendComment uses whatever was passed
        // last. Any visibility other than VISIBLE hides the box, and passing null for both clears
        // the target, as sendComment does after success.
        this.bean = bean;
        this.commentItem = commentItem;
        if (visibility == View.VISIBLE) {
            BaseUtil.showSoftInput(et_comment.getContext(), et_comment);// 显示键盘
            ll_comment.setVisibility(View.VISIBLE);
            et_comment.requestFocus();
        } else {
            ll_comment.setVisibility(View.GONE);
            BaseUtil.hideSoftInput(et_comment.getContext(), et_comment);// 隐藏键盘
        }
    }
    /**
     *
     * @Description 发评论
     */
    public void sendComment() {
        // The text is trimmed before the check, so whitespace-only input is rejected like empty
        // input.
        final String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
            return;
        }
        int type = 0;
        int replyUserId = 0,replyEvaluateId = 0;
        int associationId;
        // A reply is sent as type 1, taking the post id, user id and comment id from commentItem.
        // A top-level comment is type 0 on bean; its reply fields stay 0 and are not added to the
        // request.
        if (commentItem != null){
            associationId = commentItem.getAssociationId();
            type = 1;
            replyUserId = commentItem.getUserId();
            replyEvaluateId = commentItem.getId();
        }else {
            associationId = bean.getId();
        }
        // sourceType is the current page index, 0 or 1.
        RxRequestJsonObjectEntity entity = RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://server.example/nl_service/findService/addAssociationEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId",user.getId())
                .addEntityParameter("associationId",associationId)
                .addEntityParameter("type",type)
                .addEntityParameter("content",content)
                .addEntityParameter("sourceType",myvp.getCurrentItem());

        if(type == 1){
            entity.addEntityParameter("replyUserId",replyUserId)
                    .addEntityParameter("replyEvaluateId",replyEvaluateId);
        }
        entity.transitionToRequest()
                .builder(CommentRespBean.class, new OnIsRequestListener<CommentRespBean>() {
                    @Override
                    public void onNext(CommentRespBean response) {
                        // A code of "0" means success. The input is cleared, the post's comment
                        // list is replaced by the returned one with its count set to that list's
                        // size, the current page refreshes, and the box closes. Any other code
                        // shows the server's message and keeps the text.
                        if ("0".equals(response.getCode())) {
                            et_comment.setText("");
                            bean.setEvaluate(response.getResult());
                            bean.setEvaluateNum(response.getResult().size());
                            ((NQFragment) list.get(myvp.getCurrentItem())).freshData();
                            showCommentView(View.GONE,null,null);
                        } else {
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure keeps the typed text and the open box, so the user can
                        // send again.
                        ToastUtil.showToast(mContext,"评论失败");
                    }
                }).requestRxNoHttp();

    }
}
