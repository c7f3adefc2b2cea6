/*
 * Lists rush-buy goods in exchange_item rows and starts the free rush-buy draw. onBindViewHolder
 * fills in the image, name, buyer count and integral, then styles the submit button from
 * timeStatus. Tapping the button of an open item calls queryGenerateAward, which posts the user,
 * commodity and shop ids, maps the returned prize id to a wheel slot and shows a LuckDialog; the
 * dialog's success callback opens ProductDetailActivity. Tapping the row itself opens the same
 * detail screen directly.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.bean.QueryReleaseRushBuy;
import com.evlera.nl.bean.User;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.dialog.LuckDialog;

import java.util.List;

/**
 * 抢购Adapter
 */

public class RushBuyAdapter extends RecyclerView.Adapter<RushBuyAdapter.ViewHolder> {

    /**
     * Must not be null, because getItemCount calls size() without a check.
     */
    private List<QueryReleaseRushBuy.Goods> datas;
    private Context context;
    /**
     * Supplies the userId sent by queryGenerateAward. It is read only when the button is tapped,
     * so it must not be null by then.
     */
    User.ResultBean userBean;
    public RushBuyAdapter(Context context, List<QueryReleaseRushBuy.Goods> items, User.ResultBean userBean) {
        this.datas = items;
        this.context = context;
        this.userBean = userBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent applies the layout_* attributes on the item's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(context)
                .load(datas.get(position).getCommodityImgUrl())
                .placeholder(R.mipmap.chengtitong)//占位符
                .centerCrop()
                .into(holder.good_image);

        holder.good_name.setText(datas.get(position).getCommodityName());
        holder.good_number.setText(datas.get(position).getPurchasedCons() + "件");//参加抢购人数
        holder.good_price.setText("" + datas.get(position).getConsIntegral());//返购物积分或者商品原价

        // timeStatus 0 means open, 1 means upcoming and 2 means ended. Status 0's button draws the
        // prize wheel for this user. Any other value leaves the button as it was.
        if (datas.get(position).getTimeStatus() == 0) {
            holder.submit.setText("去抢购");
            // Reapplying the background the layout gave the button undoes the blue or grey
            // background a reused row may still carry from status 1 or 2.
            holder.submit.setBackgroundDrawable(holder.submitBackground);
            holder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // datas.get(position) is read at click time, so the list must still hold that
                    // index when the user taps.
                    queryGenerateAward(userBean.getId(), datas.get(position));
                }
            });
        } else if (datas.get(position).getTimeStatus() == 1) {
            holder.submit.setText("即将开抢");
            holder.submit.setOnClickListener(null);
            holder.submit.setBackgroundResource(R.drawable.btn_lan_shape);
        } else if (datas.get(position).getTimeStatus() == 2) {
            holder.submit.setBackgroundResource(R.drawable.btn_hui_shape);
            holder.submit.setOnClickListener(null);
            holder.submit.setText("已结束");
        }

        // Opens the detail screen for any status, while the submit button acts only at status 0.
        holder.item_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("goodid", datas.get(position).getCommodityId());
                intent.putExtra("type", 2);
                intent.putExtra("qiangGouId", datas.get(position).getId());
                intent.putExtra("timeStatus", datas.get(position).getTimeStatus());
                intent.putExtra("integral", datas.get(position).getConsIntegral());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView good_image;
        TextView good_name;
        TextView good_number;
        TextView good_price;
        TextView submit;
        /**
         * Assigned only in the constructor, before any bind changes the button, so it keeps the
         * layout's original background for this holder.
         */
        Drawable submitBackground;
        LinearLayout item_linear;

        public ViewHolder(View view) {
            super(view);
            good_image = (ImageView) view.findViewById(R.id.good_image);
            good_name = (TextView) view.findViewById(R.id.good_name);
            good_number = (TextView) view.findViewById(R.id.good_number);
            good_price = (TextView) view.findViewById(R.id.good_price);
            submit = (TextView) view.findViewById(R.id.submit);
            submitBackground = submit.getBackground();
            item_linear = (LinearLayout) view.findViewById(R.id.item_linear);
        }
    }

    /////---------------------调用接口------
    LuckDialog luckDialog;

    /**
     * 参加免费抢购
     */
    public void queryGenerateAward(int userId, final QueryReleaseRushBuy.Goods goods) {
        RxNoHttpUtils.rxNoHttpRequest()
                .post()
                .url("http://www.service-host.example/nl_service/mpService/queryGenerateAward")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", userId)
                .addEntityParameter("commodityId", goods.getCommodityId())
                .addEntityParameter("shopId", goods.getShopId())
                .transitionToRequest()
                .builder(QueryReleaseRushBuy.class, new OnIsRequestListener<QueryReleaseRushBuy>() {
                    @Override
                    public void onNext(QueryReleaseRushBuy response) {
                        // A code of "0" means success; any other code shows the server's msg as a
                        // toast.
                        if ("0".equals(response.getCode())) {

                            // Only the first entry of the result is used.
                            int id = response.getResult().get(0).getId();
                            //将返回的id换算为转盘上的位置
                            switch (id) {
                                case 1:
                                    id = 4;
                                    break;
                                case 2:
                                    id = 1;
                                    break;
                                case 3:
                                    id = 2;
                                    break;
                                case 4:
                                    id = 3;
                                    break;
                            }
                            // If a dialog is already showing, the response is dropped and no new
                            // wheel appears.
                            if (luckDialog == null || !luckDialog.isShowing()) {
                                luckDialog = new LuckDialog(context, id, new LuckDialog.Success() {
                                    @Override
                                    public void Success() {
                                        //进入商品详情
                                        Intent intent = new Intent(context, ProductDetailActivity.class);
                                        // After the wheel finishes, the detail receives goodid,
                                        // type 2, the rush-buy id, timeStatus and integral.
                                        intent.putExtra("goodid", goods.getCommodityId());
                                        intent.putExtra("type", 2);
                                        intent.putExtra("qiangGouId", goods.getId());
                                        intent.putExtra("timeStatus", goods.getTimeStatus());
                                        intent.putExtra("integral", goods.getConsIntegral());
                                        context.startActivity(intent);
                                    }
                                });
                                luckDialog.show();
                            }
                        } else {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or parse failures show the throwable's message.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .requestRxNoHttp();

    }
}
