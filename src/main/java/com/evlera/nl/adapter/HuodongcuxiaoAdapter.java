/*
 * Shows promotion goods in item_huodongcuxiao rows: shop, name, rounded image, price, struck-out
 * old price, discount, points cost and an action label chosen by buyType. For buyType 1 rows, the
 * countdown's getTime value drives both the label and the timeStatus sent on tap. refreshDistance
 * lowers each positive value by one and redraws that row, so the caller must keep calling it for
 * the countdown to move. Tapping a row opens ProductDetailActivity with the good's ids, its points
 * and a mapped type.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.bean.QueryShopGoodSimpleMessageCuXiao;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HuodongcuxiaoAdapter extends BaseQuickAdapter<QueryShopGoodSimpleMessageCuXiao.ResultBean, BaseViewHolder> {
    private Activity activity;
    private List<QueryShopGoodSimpleMessageCuXiao.ResultBean> beans;
    /**
     * When true, the list is cut to at most four rows; for example, seven goods show four.
     */
    boolean isMain;

    public HuodongcuxiaoAdapter(Activity activity, List<QueryShopGoodSimpleMessageCuXiao.ResultBean> data, boolean isMain) {
        super(R.layout.item_huodongcuxiao, data);
        this.activity = activity;
        // The same list given to the base class, kept so refreshDistance can walk the data.
        this.beans = data;
        this.isMain = isMain;
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        if (isMain&&size>4){
            return 4;
        }else{
            return size;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueryShopGoodSimpleMessageCuXiao.ResultBean item) {
        helper.setText(R.id.tv_shop_name, item.getShop().getName());
        helper.setText(R.id.tv_name, item.getName());
        Glide.with(activity).load(item.getImgUrl())
                .bitmapTransform(new RoundedCornersTransformation(activity,10,0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.default_image)
                .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        String oldPrice = item.getOldPrice();
        TextView tv_zhe = helper.getView(R.id.tv_zhe);
        if (TextUtils.isEmpty(oldPrice)) {
            tv_zhe.setVisibility(View.GONE);
        } else {
            // Float.valueOf throws NumberFormatException on a non-numeric price. A zero old price
            // hides the discount instead of dividing by zero.
            Float old = Float.valueOf(oldPrice);
            if (old != 0) {
                // Discount in tenths: price 8 with old price 10 gives 8.0, printed as 8.0. Price
                // 0.5 with old price 10 gives 0.5, which the .0 pattern prints as .5.
                float zhe = (float) (Float.valueOf(item.getPrice()) * 10.0 / old);
                DecimalFormat decimalFormat = new DecimalFormat(".0");
                String p = decimalFormat.format(zhe);
                tv_zhe.setVisibility(View.VISIBLE);
                tv_zhe.setText(p + "折");
            } else {
                tv_zhe.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_price_old, oldPrice);
        ((TextView) helper.getView(R.id.tv_price_old)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_info, item.getIntroduce());

        // The points cost shows on every row, whatever the buyType.
        helper.getView(R.id.tv_price_tfoa).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_price_tfoa, item.getConsIntegral() + "积分") ;
        String distance;
        switch (item.getBuyType()) {
            case 0:
                helper.setText(R.id.tv_btn_name, "兑换");
                helper.getView(R.id.tv_time).setVisibility(View.GONE);
                break;
            case 1:
                helper.setText(R.id.tv_btn_name, "抢购");
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                // A positive time means not yet started and shows the formatted date. From 0 down
                // to just above -3600 the sale has started. At -3600 or below it has ended.
                if (item.getCountDownUtils().getTime()>0){

                    distance="距离开抢 "+item.getCountDownUtils().getDate();
                }else if (item.getCountDownUtils().getTime()<=-3600){
                    distance="已结束";
                }else{
                    distance="已开抢";
                }
                helper.setText(R.id.tv_time,distance);
                break;
            default:
                break;
        }
        helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("goodid", item.getId());
                // buyType 0 maps to type 1, buyType 1 maps to 2, and anything else maps to 0.
                intent.putExtra("type", item.getBuyType() == 0 ? 1 : item.getBuyType() == 1 ? 2 : 0);
                intent.putExtra("integral", item.getConsIntegral());
                intent.putExtra("qiangGouId", item.getObjId());
                if (item.getBuyType()==0){

                }else if (item.getBuyType()==1){
                    // timeStatus matches the row label: 1 before start, 0 once started while above
                    // -3600, and 2 at or below -3600.
                    intent.putExtra("timeStatus", item.getCountDownUtils().getTime() > 0 ? 1 : item.getCountDownUtils().getTime() > -3600 ? 0 : 2);
                }
                activity.startActivity(intent);
            }
        });
    }
    //刷新倒计时
    public void refreshDistance(){
        // Only positive values are lowered, so a countdown stops at 0 and shows the started label.
        // Rows at 0 or below are not redrawn here, and values of -3600 or below only come from the
        // data itself.
        if (beans!=null){
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getBuyType()==1){
                    if (beans.get(i).getCountDownUtils().getTime()>0l){
                        beans.get(i).getCountDownUtils().setTime(beans.get(i).getCountDownUtils().getTime()-1l);
                        notifyItemChanged(i);
                    }

                }
            }
        }
    }
}
