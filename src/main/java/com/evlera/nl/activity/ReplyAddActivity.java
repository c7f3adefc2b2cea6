/*
 * Lets the user post a reply to the review of one ordered item. initData reads the order item from
 * the "pingjiacom" extra and fetches the matching review. On success it fills in the reviewer's
 * name, date, avatar, text and image grid, and if a shop reply already exists it shows that reply
 * and disables the input and save button. Tapping save runs processPingJia, which posts the
 * trimmed text keyed by the fetched review's id and, on code "0", returns RESULT_OK and closes.
 * One lazily created loading dialog is shown before each request and dismissed in both callbacks
 * of each request.
 */
package com.evlera.nl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.NetGridViewImageAdapter;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.bean.QueryPingJiaInOrder;
import com.evlera.nl.bean.ReplyUserPingJiaBean;
import com.evlera.nl.bean.UserOrder;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.dialog.LoadingDialog;
import com.evlera.nl.widget.MultiImageShowGridView;

import java.util.ArrayList;
import java.util.List;

public class ReplyAddActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.button_title_left) ImageButton button_title_left;
    @Bind(R.id.text_title) TextView text_title;
    @Bind(R.id.title_right) TextView title_right;
    @Bind(R.id.save) Button save;

    @Bind(R.id.shop_pingjia) EditText shop_pingjia;//回复文本内容
    @Bind(R.id.seller_innerpingjia_whole) LinearLayout seller_innerpingjia_whole;

    @Bind(R.id.seller_innerpingjia_txt) TextView seller_innerpingjia_txt;
    @Bind(R.id.img_gridview) MultiImageShowGridView img_gridview;


    @Bind(R.id.user_date) TextView user_date;
    @Bind(R.id.user_image) ImageView user_image;
    @Bind(R.id.user_name) TextView user_name;
    @Bind(R.id.contents_text_view) TextView contents_text_view;

    /**
     * Order item taken from the launching intent; its id and the id of its first commodity are the
     * keys of the review query.
     */
    private UserOrder.ResultBean mItem = null;
    /**
     * Created on first use by getLoadingDialog and then shared by both requests.
     */
    private LoadingDialog mDialog = null;
    /**
     * First review returned by the query; it is assigned only in the fetch's success path, and
     * processPingJia sends its id.
     */
    private QueryPingJiaInOrder.ResultBean mInnerPingJia = null;
    /**
     * List that the grid adapter is built over; items are appended after the adapter is set, then
     * the grid is told to refresh.
     */
    private List<NetGridViewImageAdapter.ImageInnerItem> mImgItems = new ArrayList<NetGridViewImageAdapter.ImageInnerItem>();
    /**
     * Image URLs in the same order as the grid items, passed whole to the image viewer together
     * with the tapped index.
     */
    private ArrayList<String> content_url = new ArrayList<String>();


    @Override
    protected int getContentView() {
        return R.layout.activity_replyadd;
    }

    @Override
    protected void initWidget() {
        text_title.setText("评论回复");
    }

    @Override
    protected void initData() {
        // A null intent or null extras both leave mItem null, which the check below turns into
        // closing the screen.
        Intent mIntent =  this.getIntent();
        if ( mIntent != null ) {
            Bundle mBundle = mIntent.getExtras();
            if ( mBundle != null ) {
                mItem = (UserOrder.ResultBean) mBundle.getSerializable("pingjiacom");
            }
        }

        // With no order item there is nothing to query, so a toast is shown and the activity
        // finishes before any request is sent.
        if ( mItem == null ) {
            ToastUtil.showToast(mContext, "商品信息为空");
            finish();
            return;
        }
        getLoadingDialog().show();
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.shop.example/nl_service/userService/queryCommodityEvaluateForOrder")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("orderId", mItem.getId())
                .addEntityParameter("orderCommodityId", mItem.getCommodity().get(0).getId())
                .transitionToRequest()
                .builder(QueryPingJiaInOrder.class, new OnIsRequestListener<QueryPingJiaInOrder>() {
                    @Override
                    public void onNext(QueryPingJiaInOrder response) {
                        getLoadingDialog().dismiss();
                        // Only code "0" counts as success; any other code shows the server message
                        // and closes the screen, just as onError does.
                        if ( "0".equals(response.getCode()) ) {
                            // An empty result list, or a null first entry, also closes the screen
                            // because there is no review to reply to.
                            if ( response.getResult() == null || response.getResult().size() < 1 || response.getResult().get(0) == null ) {
                                ToastUtil.showToast(mContext, "无评价信息返回");
                                finish();
                                return;
                            }

                            // Only the first result is used, even if the server returns several.
                            mInnerPingJia = response.getResult().get(0);
                            user_name.setText(mInnerPingJia.getUserNickName());
                            user_date.setText(mInnerPingJia.getCreateTime());
                            Glide.with((Context) mContext).load(mInnerPingJia.getUserHeadPortraitPathUrl())
                                    .placeholder(R.mipmap.chengtitong).centerCrop().into(user_image);
                            contents_text_view.setText(mInnerPingJia.getContent());

                            //如果卖家已回复
                            if ( mInnerPingJia.getShopSeply() != null && mInnerPingJia.getShopSeply().trim().length() > 0 ) {
                                seller_innerpingjia_txt.setText("已回复：" + mInnerPingJia.getShopSeply());
                                shop_pingjia.setHint("您已回复过评价");

                                // Enabled, clickable and focusable are all cleared on both the
                                // input and the save button, so nothing can be typed and save
                                // cannot trigger processPingJia.
                                shop_pingjia.setEnabled(false);
                                shop_pingjia.setClickable(false);
                                shop_pingjia.setFocusable(false);

                                save.setEnabled(false);
                                save.setClickable(false);
                                save.setFocusable(false);
                            }

                            // The adapter is created and attached on every successful fetch, even
                            // when the review has no images.
                            final NetGridViewImageAdapter mNetImgAdapter = new NetGridViewImageAdapter(ReplyAddActivity.this, mImgItems);
                            img_gridview.setAdapter(mNetImgAdapter);

                            List<QueryPingJiaInOrder.ResultBean.ImgBean> imags = mInnerPingJia.getImg();
                            if ( imags != null && imags.size() > 0 ) {
                                content_url.clear();
                                // Each image adds one grid item and one URL, so a grid position
                                // lines up with the same index in content_url.
                                for ( QueryPingJiaInOrder.ResultBean.ImgBean ii : imags ) {
                                    NetGridViewImageAdapter.ImageInnerItem inner = new NetGridViewImageAdapter.ImageInnerItem();
                                    inner.setNetImage(true);
                                    inner.setInnerNetImageUrl(ii.getPathUrl());
                                    inner.setNetImageFileName(ii.getPath());
                                    content_url.add(ii.getPathUrl());
                                    mImgItems.add(inner);
                                }

                                // The items were added after the adapter was attached, so the grid
                                // has to be told to redraw.
                                mNetImgAdapter.notifyDataSetChanged();
                            }


                            img_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Falls back to index 0 when the tapped position is past the
                                    // end of content_url; for example, position 3 with two URLs
                                    // opens the first image.
                                    int index = content_url.size() > i ? i : 0;
                                    Intent intent = new Intent(ReplyAddActivity.this, ProductDetailImageActivity.class);
                                    intent.putExtra("view_index", index);
                                    intent.putStringArrayListExtra("view_whole", content_url);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                            finish();
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                        finish();
                    }
                })
                .requestRxNoHttp();

    }

    /**
     * Submits the typed reply for mInnerPingJia; blank input is refused locally with a toast and
     * no request is made.
     */
    private void processPingJia() {
        String content = shop_pingjia.getText().toString();

        // Whitespace-only text is rejected, so input of "   " gives the toast rather than a
        // request.
        if ( content == null || content.trim().length() < 1 ) {
            ToastUtil.showToast(mContext, "评价内容不能为空");
            return;
        }

        getLoadingDialog().show();
        // The body pairs the review id with the trimmed text, so leading and trailing spaces are
        // never sent.
        RxNoHttpUtils
                .rxNoHttpRequest()
                .post()
                .url("http://www.shop.example/nl_service/userService/replyCommodityEvaluate")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id", mInnerPingJia.getId())
                .addEntityParameter("content", content.trim())
                .transitionToRequest()
                .builder(ReplyUserPingJiaBean.class, new OnIsRequestListener<ReplyUserPingJiaBean>() {
                    @Override
                    public void onNext(ReplyUserPingJiaBean response) {
                        getLoadingDialog().dismiss();
                        // On success the caller receives RESULT_OK with an empty intent and the
                        // screen closes; any other code keeps the screen open so the user can try
                        // again.
                        if ( "0".equals(response.getCode()) ) {
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                            ToastUtil.showToast(mContext, response.getMsg());
                        } else {
                            ToastUtil.showToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error keeps the screen open with the typed text intact, unlike the
                        // initial fetch, which closes on error.
                        getLoadingDialog().dismiss();
                        ToastUtil.showToast(mContext, e.getMessage());
                    }
                })
                .requestRxNoHttp();
    }

    /**
     * Both clickable views arrive here through the view binder: the back button finishes the
     * activity and save submits the reply.
     */
    @OnClick({R.id.button_title_left, R.id.save})
    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.button_title_left:
                finish();
                break;
            case R.id.save:
                processPingJia();
                break;
        }
    }

    /**
     * Builds the dialog once with a fixed message and returns the same instance afterwards, so the
     * show and dismiss calls from both requests act on one dialog.
     */
    private LoadingDialog getLoadingDialog() {
        if ( mDialog == null ) {
            mDialog = new LoadingDialog(mContext, R.style.dialog);
            mDialog.setMessage("请稍后...");
        }
        return mDialog;
    }

}
