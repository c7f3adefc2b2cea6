/*
 * Binds a list of nearby shop records into RecyclerView rows showing the image, name, address,
 * buyer count, distance, star score and an optional award line, and wires three tap areas on each
 * row. Tapping the row opens the shop detail screen with the shop id. The navigation area opens
 * the map screen when both coordinates are non-zero. The pay area posts the user and shop ids to a
 * server and, when the reply code is "0", opens the payment screen with the returned rates and
 * limits. The context and user id given to the constructor are shared by all of these handlers.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.evlera.nl.R;
import com.evlera.nl.activity.OrderPayActivity;
import com.evlera.nl.activity.ShopDatailActivity;
import com.evlera.nl.activity.ShopNavigationActivity;
import com.evlera.nl.bean.LoadUnderLinePay;
import com.evlera.nl.bean.QuerySimpleShop;
import com.evlera.nl.core.http.OnIsRequestListener;
import com.evlera.nl.core.http.RxNoHttpUtils;
import com.evlera.nl.core.util.ToastUtil;

import java.util.List;

public class NearbyShopAdapter extends RecyclerView.Adapter<NearbyShopAdapter.ViewHolder> {
    /**
     * The context passed to this adapter's constructor.
     */
    private Context context;
    /**
     * The list passed to the constructor, held by reference; every bind and click reads from it by
     * position, and getItemCount treats null as empty.
     */
    private List<QuerySimpleShop.ResultBean> datas;
    /**
     * Current user's id, sent as userId by clickPay and forwarded to the payment screen as
     * payUserId.
     */
    String userid;

    public NearbyShopAdapter(Context context, List<QuerySimpleShop.ResultBean> items, String _userid) {
        datas = items;
        this.context = context;
        userid = _userid;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {//加载视图
        // Inflating against the parent with attachToRoot false keeps the parent's layout params
        // while leaving RecyclerView to attach the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fujinmaidan,parent,false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The placeholder shows until Glide finishes loading the shop image, and the image is
        // cropped to fill the view.
        Glide.with(context)
                .load(datas.get(position).getImg())
                .placeholder(R.mipmap.chengtitong)
                .centerCrop()
                .into(holder.product_image);
        holder.tv_shop_name.setText(datas.get(position).getName());
        holder.tv_address.setText(datas.get(position).getAddress());
        // The listener captures the bind-time position, so a click reads whatever item sits at
        // that index in the list.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDatailActivity.class);
                intent.putExtra("shopid", datas.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.tv_sellnum.setText(datas.get(position).getBuyerNum() + "人消费");
        // Distance is shown in metres below 1000 and in kilometres from 1000 up: 850 gives "850m",
        // while 2350 gives 2350/1000f = 2.35 and so "2.35km".
        int rang = datas.get(position).getRange();
        float rang_f = datas.get(position).getRange() / 1000f;
        holder.tv_rang.setText(rang < 1000 ? (rang + "m") : (rang_f + "km"));
        holder.tv_score.setText("" + datas.get(position).getStar());
        // A threshold above zero shows the buy icon and an award line built from that threshold;
        // zero or less hides the icon but keeps its space in the layout.
        float shopUnderLine = datas.get(position).getShopUnderLine();
        if (shopUnderLine>0){
            holder.iv_buy.setVisibility(View.VISIBLE);
            holder.tv_award.setText("每满" + shopUnderLine + "元赠送1TFOA");
        }else {
            holder.iv_buy.setVisibility(View.INVISIBLE);
            // The text is cleared because a recycled holder may still show the award line from a
            // previously bound shop.
            holder.tv_award.setText("");

        }
        holder.rl_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while reading or comparing the coordinates, such as
                // unboxing a null value, is caught and shown as the same no-location toast that
                // clickGoto uses.
                try {
                    clickGoto(datas.get(position).getLat(), datas.get(position).getLng());
                }catch (Exception e){
                    ToastUtil.showToast(context,"暂无位置信息");
                }
            }
        });

        holder.rl_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPay(userid,datas.get(position).getId()+"");
            }
        });
    }

    /**
     * A coordinate of exactly 0 on either axis counts as missing, so only rows with both values
     * non-zero reach the navigation screen.
     */
    private void clickGoto(Double lat,Double lng) {
        if(lat != 0 && lng != 0){
            Intent intent = new Intent(context, ShopNavigationActivity.class);
            intent.putExtra("lat",lat);
            intent.putExtra("lng",lng);
            context.startActivity(intent);
        }else {
            ToastUtil.showToast(context,"暂无位置信息");
        }


    }

    /**
     * Sends a queued JSON POST carrying both ids; the callback runs later, so the payment screen
     * opens only after the server answers.
     */
    private void clickPay(final String myUserId,final String shopId) {



        RxNoHttpUtils.rxNoHttpRequest().post()
                .url("https://www.shop-service.example/nl_service/retailersService/loadShopUnderLinePay")
                .setQueue(true)
                .requestJsonObjectEntity()
                .addEntityParameter("userId", myUserId)
                .addEntityParameter("shopId", shopId)
                .transitionToRequest()
                .builder(LoadUnderLinePay.class, new OnIsRequestListener<LoadUnderLinePay>() {
                    @Override
                    public void onNext(LoadUnderLinePay response) {
                        // Only code "0" counts as success; any other code shows the server's own
                        // message instead of opening the payment screen.
                        if ("0".equals(response.getCode())) {
                            Intent intent = new Intent(context, OrderPayActivity.class);
                            intent.putExtra("sessionType", SessionTypeEnum.P2P);
                            intent.putExtra("payUserId", String.valueOf(myUserId));
                            intent.putExtra("type", 6);
                            intent.putExtra("payNum", "015");
                            // All rate, limit, integral and shop-name values come from the first
                            // entry of the result list.
                            Double giveTfoaScale = response.getResult().get(0).getShopUnderLine();
                            Double useTfoaScale = response.getResult().get(0).getShopUnderLineUse();
                            Double useTfoaMax = response.getResult().get(0).getShopUnderLineUseUp();
                            Double giveTfoaMax = response.getResult().get(0).getShopUnderLineUp();
                            String shop_name = response.getResult().get(0).getShopName();
                            Double integral = response.getResult().get(0).getUserIntegral();
                            Double integralPrice = response.getResult().get(0).getIntegralPrice();
                            intent.putExtra("integralPrice",integralPrice);
                            intent.putExtra("integral",integral);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("giveTfoaScale", giveTfoaScale);
                            intent.putExtra("useTfoaScale", useTfoaScale);
                            intent.putExtra("useTfoaMax", useTfoaMax);
                            intent.putExtra("giveTfoaMax", giveTfoaMax);
                            intent.putExtra("shop_name", shop_name);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or parsing failures end in a generic retry toast and open
                        // nothing.
                        ToastUtil.showToast(context, "请重试");
                    }
                })
                .requestRxNoHttp();

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return datas==null?0:datas.size();
    }

    //ViewHolder继承RecyclerView.ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView product_image;
        TextView tv_shop_name;
        RelativeLayout rl;
        TextView tv_address;
        TextView tv_sellnum;
        TextView tv_rang;
        RelativeLayout rl_goto;
        RelativeLayout rl_pay;
        TextView tv_score;
        TextView tv_award;
        ImageView iv_buy;
        /**
         * Looks up every child view once per inflated row, so onBindViewHolder only sets values on
         * these cached references.
         */
        public ViewHolder(View view) {
            super(view);
            product_image = (ImageView) view.findViewById(R.id.iv_icon);
            tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
            rl = (RelativeLayout) view.findViewById(R.id.rl);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_sellnum = (TextView) view.findViewById(R.id.tv_sellnum);
            tv_rang = (TextView) view.findViewById(R.id.tv_rang);
            rl_goto = (RelativeLayout) view.findViewById(R.id.rl_goto);
            rl_pay = (RelativeLayout) view.findViewById(R.id.rl_pay);
            tv_score = (TextView)view.findViewById(R.id.tv_score);
            tv_award = (TextView)view.findViewById(R.id.tv_award);
            iv_buy = (ImageView)view.findViewById(R.id.iv_buy);
        }
    }
}
