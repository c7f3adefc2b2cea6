/*
 * Binds product records into management rows, sets four action buttons from a status code, and
 * runs the actions those buttons trigger. Delete, take-down, republish and edit each show the
 * fragment's progress bar, then run 800 ms later on a Handler. The network actions' listeners hide
 * the bar. On response code "0" they remove the item from mItems and send message 0, which makes
 * the Handler call notifyDataSetChanged. Edit opens the product form through the fragment, the
 * reason button opens a dialog, and tapping the row opens the detail screen.
 */
package com.evlera.nl.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductAddActivity;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;
import com.evlera.nl.fragment.ProductManagerStateFragment;

import java.util.ArrayList;

/**
 * 商品管理状态界面适配器
 */
public class ProductManagerStateAdapter extends BaseQuickAdapter<QueryShopGoodSimpleMessage.ResultBean, BaseViewHolder> {
    // 控制状态参数
    private String type = null;
    //是否展开
    private boolean isExand = false;
    // 当前商品管理界面
    private ProductManagerStateFragment mManagerFragMent = null;
    // 消息
    private Handler mHandler = null;
    // 数据源
    private ArrayList<QueryShopGoodSimpleMessage.ResultBean> mItems = null;

    /**
     * type must be non-null before any button is tapped, because the click listeners call
     * type.equals on it directly.
     */
    public ProductManagerStateAdapter(ProductManagerStateFragment context, ArrayList<QueryShopGoodSimpleMessage.ResultBean> data, String type) {
        super(R.layout.item_product_manage, data);
        this.mManagerFragMent = context;
        this.mItems = data;
        this.type = type;
        // The no-argument Handler attaches to the Looper of the thread running this constructor.
        // The delayed actions and the refresh in handleMessage therefore run on that thread, so
        // the constructor needs a thread that has a Looper.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message 0 is sent, after a successful delete or status change; any other
                // code is ignored.
                switch (msg.what){
                    case 0:
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QueryShopGoodSimpleMessage.ResultBean item) {
        TextView name = (TextView)helper.getView(R.id.name);
        TextView price = (TextView)helper.getView(R.id.price);
        TextView oldPrice = (TextView)helper.getView(R.id.old_Price);
        TextView number = (TextView)helper.getView(R.id.product_number);
        TextView rule = (TextView)helper.getView(R.id.rule);
        ImageView avatar = (ImageView)helper.getView(R.id.avatar);
        // 图片加载
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(avatar);

        // Price, stock and spec get a currency sign, an "X" and a spec label in front; string
        // concatenation shows a null value as "null".
        name.setText(item.getName());
        price.setText("￥"+item.getPrice());
        number.setText("X"+item.getStockNum());
        rule.setText("规格:"+item.getSpeName());

        // 原价
        if (item.getOldPrice() != null && item.getOldPrice().trim().length() > 0){
            // The old price appears, struck through, only when it has non-blank text; for example,
            // " " trims to length 0 and is hidden. INVISIBLE keeps its space, so the row layout
            // does not shift.
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText("￥"+item.getOldPrice());
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            oldPrice.setVisibility(View.INVISIBLE);
        }

        // Type "1" offers take down, delete and edit, and type "2" leaves only button 4, labelled
        // delete. Type "3" offers reason, delete and edit, and type "4" offers republish, delete
        // and edit. Button 1 is hidden for each of these codes, and any other code keeps the
        // layout's labels and visibility.
        if ("1".equals(type)) {
            ((TextView) helper.getView(R.id.button1)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button2)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button3)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button4)).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.button2)).setText("下架");
            ((TextView) helper.getView(R.id.button3)).setText("删除");
            ((TextView) helper.getView(R.id.button4)).setText("修改");
        } else if ("2".equals(type)) {
            ((TextView) helper.getView(R.id.button1)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button2)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button3)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button4)).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.button4)).setText("删除");
        } else if ("3".equals(type)) {
            ((TextView) helper.getView(R.id.button1)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button2)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button3)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button4)).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.button2)).setText("原因");
            ((TextView) helper.getView(R.id.button3)).setText("删除");
            ((TextView) helper.getView(R.id.button4)).setText("修改");
        } else if ("4".equals(type)) {
            ((TextView) helper.getView(R.id.button1)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button2)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button3)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button4)).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.button2)).setText("重发");
            ((TextView) helper.getView(R.id.button3)).setText("删除");
            ((TextView) helper.getView(R.id.button4)).setText("修改");
        }

        // 修改商品（状态2时为删除）
        helper.getView(R.id.button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("2")){
                    mManagerFragMent.showProgressBar();
                    // The action runs on the Handler's thread 800 ms after the progress bar is
                    // shown. It uses the item that was bound when this listener was set.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            productDelete(item);
                        }
                    },800);
                }else{
                    mManagerFragMent.showProgressBar();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            productEdit(item);
                        }
                    },800);
                }
            }
        });

        // 删除商品
        helper.getView(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is wired the same way for every type. In type "2" this button is hidden,
                // and button 4 performs the delete instead.
                mManagerFragMent.showProgressBar();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        productDelete(item);
                    }
                },800);
            }
        });

        helper.getView(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status sent to the server is 1 for type "1" (take down) and 0 for type "4"
                // (republish). Type "3" only shows the rejection reason without a request, and
                // type "2" does nothing here.
                if (type.equals("1")){
                    mManagerFragMent.showProgressBar();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            productXiaJia(item,1);
                        }
                    },800);
                }else if (type.equals("3")){
                    showRefarkResult(item);
                }else if (type.equals("4")){
                    mManagerFragMent.showProgressBar();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            productXiaJia(item,0);
                        }
                    },800);
                }
            }
        });

        helper.getView(R.id.iv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next state is the opposite of the panel's current visibility: GONE opens it
                // and VISIBLE closes it. No per-row state is stored, and isExand only holds the
                // latest result.
                isExand = helper.getView(R.id.ll_bottom).getVisibility() != View.VISIBLE;
                if (isExand) {
                    helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.shouqi);
                } else {
                    helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.zhankai);
                }
            }
        });

        helper.getView(R.id.whole_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the record id under the extra key "goodid".
                Intent intent = new Intent(mContext,ProductDetailActivity.class);
                intent.putExtra("goodid",item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 商品修改
     * @param item
     */
    private void productEdit(QueryShopGoodSimpleMessage.ResultBean item){
        // putSerializable accepts the record because ResultBean is Serializable. Starting the
        // activity through the fragment with request code 10 routes the result to the fragment's
        // onActivityResult.
        Intent intent = new Intent(mContext, ProductAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        intent.putExtras(bundle);
        mManagerFragMent.startActivityForResult(intent,10);
    }

    /**
     * 删除商品
     * @param item
     */
    private void productDelete(final QueryShopGoodSimpleMessage.ResultBean item){
        // Posts only the record id, inside a JSON object body.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/retailersService/deleteShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id",item.getId())
                .transitionToRequest()
                .builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessage response) {
                        mManagerFragMent.hiddenProgressBar();
                        // Code "0" counts as success: the record leaves mItems and the list
                        // refreshes through message 0. Any other code shows the server's msg as a
                        // toast and keeps the row.
                        if ("0".equals(response.getCode())){
                            mItems.remove(item);
                            mHandler.sendEmptyMessage(0);
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the progress bar, toasts the exception message
                        // and leaves the list untouched.
                        mManagerFragMent.hiddenProgressBar();
                        ToastUtil.showToast(mContext,e.getMessage());
                    }
                }).requestRxNoHttp();
    }

    /**
     * 显示审核拒绝原因
     * @param item
     */
    private void showRefarkResult(QueryShopGoodSimpleMessage.ResultBean item){
        String result;
        // A null or blank reason falls back to a fixed "reason not returned" text, so the dialog
        // never shows an empty message.
        if(item.getReason() != null && item.getReason().trim().length() > 0){
            result = item.getReason();
        }else{
            result = "拒绝原因未返回";
        }

        // The dialog is built on the fragment's activity. Because cancelable is true, back
        // dismisses it, and the OK button cancels it too.
        AlertDialog.Builder builder = new AlertDialog.Builder(mManagerFragMent.getActivity());
        builder.setTitle("审核拒绝原因");
        builder.setMessage(result);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 更新商品状态（下架或重发）
     * @param item
     */
    private void productXiaJia(final QueryShopGoodSimpleMessage.ResultBean item,int state){
        // Sends the id together with the status passed by the button handler; on success the row
        // is removed and the list refreshed, just as after a delete.
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://api.example/nl_service/retailersService/updateShopCommodity")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("id",item.getId())
                .addEntityParameter("status",state)
                .transitionToRequest()
                .builder(QueryShopGoodSimpleMessage.class, new OnIsRequestListener<QueryShopGoodSimpleMessage>() {
                    @Override
                    public void onNext(QueryShopGoodSimpleMessage response) {
                        mManagerFragMent.hiddenProgressBar();
                        if ("0".equals(response.getCode())){
                            mItems.remove(item);
                            mHandler.sendEmptyMessage(0);
                        }else{
                            ToastUtil.showToast(mContext,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mManagerFragMent.hiddenProgressBar();
                        ToastUtil.showToast(mContext,e.getMessage());
                    }
                }).requestRxNoHttp();
    }
}
