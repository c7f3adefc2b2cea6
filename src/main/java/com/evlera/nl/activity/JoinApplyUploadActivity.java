/*
 * Lets the signed-in user pick a payment-proof image, previews it, and uploads it as a Base64 JPEG
 * string. Tapping the image launches a content picker, and onActivityResult decodes the chosen
 * URI, shows it and stores the encoded text in evidence. The submit button requires that text
 * before it calls uploadEvidence(). A reply code of "0" opens IsHaveAuditActivity and closes this
 * screen; any other code or a failed request shows a toast and leaves the screen open for another
 * try.
 */
package com.evlera.nl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyhjs.highlibs.activity.AbsBaseActivity;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.base.BaseResponse;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.DialogGetListener;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 上传付款凭证（城市合伙人线下付款后上传凭证，提交后进入审核）
 */
public class JoinApplyUploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to tell the picker's reply apart from other
     * results.
     */
    private static final int REQUEST_CODE_IMAGE = 1;//选择凭证图片

    private ImageView iv_evidence;
    /**
     * Null until an image has been picked and encoded; submit refuses to upload while it is null.
     */
    private String evidence;//凭证图片（Base64 JPEG）
    private User.ResultBean bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_join_apply_upload;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.text_title)).setText("上传凭证");
        findViewById(R.id.button_title_left).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        iv_evidence = (ImageView) findViewById(R.id.iv_evidence);
        iv_evidence.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        User user = (User) getDataKeeper().get("user");
        // Takes the first entry of the cached user's result list; its id is the userId sent with
        // the upload.
        bean = user.getResult().get(0);
    }

    @Override
    protected String getTag() {
        return "join";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.iv_evidence:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                break;
            case R.id.submit:
                // Keeps the request from being sent without an image. Picking again simply
                // replaces the stored string.
                if (evidence == null) {
                    ToastUtil.showToast(mContext, "请选择付款凭证图片");
                    return;
                }
                uploadEvidence();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must hold. A cancelled picker, or one that returns no URI, leaves the
        // previous preview and evidence untouched.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = readBitmap(data.getData());
            if (bitmap == null) {
                ToastUtil.showToast(mContext, "图片读取失败");
                return;
            }
            iv_evidence.setImageBitmap(bitmap);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Re-encodes whatever format was picked as JPEG at quality 80, so the upload is always
            // JPEG bytes. NO_WRAP keeps the Base64 text on one line with no newline characters.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            evidence = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }

    /**
     * Returns null on any exception, such as an unreadable URI, and also when BitmapFactory cannot
     * decode the stream. The stream is closed in every case.
     */
    private Bitmap readBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 上传凭证
     */
    private void uploadEvidence() {
        // Sends userId and the Base64 image as entity parameters, and shows the loading dialog
        // built below while the request runs.
        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("http://www.franchise.example/nl_service/integralService/uploadEvidence")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", bean.getId())
                .addEntityParameter("img", evidence)
                .transitionToRequest()
                .setDialogGetListener(new DialogGetListener() {
                    @Override
                    public Dialog getDialog() {
                        LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.dialog);
                        loadingDialog.setMessage("请稍等....");
                        // Not cancelable, so the dialog cannot be dismissed while the upload is in
                        // progress.
                        loadingDialog.setCancelable(false);
                        return loadingDialog;
                    }
                })
                .builder(BaseResponse.class, new OnIsRequestListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if ("0".equals(response.getCode())) {
                            // Passes 0 to IsHaveAuditActivity.start. The finish() that follows
                            // removes this screen from the back stack, so going back does not land
                            // on the upload form.
                            IsHaveAuditActivity.start(JoinApplyUploadActivity.this, 0);
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(mContext, "上传凭证失败");
                    }
                }).requestRxNoHttp();
    }

    /**
     * Plain launcher with no extras; all the state it needs comes from the cached user.
     */
    public static void start(AbsBaseActivity context) {
        Intent starter = new Intent(context, JoinApplyUploadActivity.class);
        context.startActivity(starter);
    }
}
