/*
 * Shows shop goods as rounded image tiles with names, and opens the product detail screen for a
 * tapped tile. The activity given to the constructor both loads the images and starts the detail
 * screen.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.bean.QueryShopGoodSimpleMessage;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BianmingfabuAdapter extends BaseQuickAdapter<QueryShopGoodSimpleMessage.ResultBean, com.chad.library.adapter.base.BaseViewHolder> {
    private Activity activity;
    private List<QueryShopGoodSimpleMessage.ResultBean> beans;

    public BianmingfabuAdapter(Activity activity, List<QueryShopGoodSimpleMessage.ResultBean> data) {
        super(R.layout.item_bianminfabu, data);
        this.activity = activity;
        beans = data;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final QueryShopGoodSimpleMessage.ResultBean item) {
        // The image gets all four corners rounded with radius 10 and margin 0, and default_image
        // shows until it loads.
        Glide.with(activity).load(item.getImgUrl())
                .bitmapTransform(new RoundedCornersTransformation(activity, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.default_image)
                .into(((ImageView) helper.getView(R.id.iv_icon)));

        helper.setText(R.id.tv_name, item.getName());

        // A tap on rl opens ProductDetailActivity with the item's id under "goodid"; the intent is
        // built from mContext but started from the held activity.
        helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("goodid", item.getId());
                activity.startActivity(intent);
            }
        });

    }
}
