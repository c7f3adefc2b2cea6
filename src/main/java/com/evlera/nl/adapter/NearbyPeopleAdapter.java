/*
 * Binds NearbyPeople entries into item_fujinderen rows through BaseQuickAdapter's convert
 * callback. Each row shows a rounded avatar, the name, a distance text, a sex badge, the age, the
 * profession and the signature, with "保密" shown when age or profession is absent. Tapping a row
 * starts OtherInfoActivity with the person's id as an int and "2" under "type".
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.evlera.nl.R;
import com.evlera.nl.activity.OtherInfoActivity;
import com.evlera.nl.bean.NearbyPeople;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NearbyPeopleAdapter extends BaseQuickAdapter<NearbyPeople, BaseViewHolder> {

    /**
     * The same list handed to the base adapter, which renders from it.
     */
    private ArrayList<NearbyPeople> beans;
    private Activity activity;
    public NearbyPeopleAdapter(Activity context, ArrayList<NearbyPeople> beans) {

        super(R.layout.item_fujinderen,beans);
        activity=context;
        this.beans=beans;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NearbyPeople item) {
        // Logs on every row bind, so it fires once per visible row on each refresh.
        LogUtil.e("myservice", "刷新adapter");

        // Radius 10 with margin 0 rounds all four corners of the avatar; the placeholder shows
        // while it loads or when no image URL is set.
        Glide.with(activity)
                .load(item.getHeadPortraitPathUrl())
                .bitmapTransform(new RoundedCornersTransformation(activity, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(R.mipmap.img_default_avatar)
                .into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name,item.getName());
        String str_distance;
        // Integer division truncates, so a distance of 2500 gives 2 and the text "距离2公里".
        int km = item.getDistance()/1000;
        if(km>=1)
            str_distance="距离"+km+"公里";
        else {
            // Below 1000, the value is rounded up to the next hundred and capped at 10, e.g. 450
            // gives "距离500米以内", 950 gives "距离1000米以内" and 0 gives "距离100米以内".
            int m=(item.getDistance()/100+1);
            if(m>10)m=10;
            str_distance = "距离"+m+"00米以内";
        }
        helper.setText(R.id.tv_distance,str_distance);
        // Sex 0 selects the blue badge and man icon, 1 the pink badge and women icon, and any
        // other value the gray badge and lock icon.
        helper.setBackgroundRes(R.id.ll_sex,item.getSex()==0?
                R.mipmap.blue
                :(item.getSex()==1?R.mipmap.pink:R.mipmap.gray));
        helper.setImageResource(R.id.iv_sex,item.getSex()==0?
                R.mipmap.man
                :(item.getSex()==1?R.mipmap.women:R.mipmap.lock));
        // An age of 0 is shown as "保密"; any other value is shown as a number.
        helper.setText(R.id.tv_age,""+(item.getAge()==0?"保密":item.getAge()));
        helper.setText(R.id.tv_pro,(item.getPro()==null||item.getPro().isEmpty())?"保密":item.getPro());
        helper.setText(R.id.tv_sign,item.getSign());

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, OtherInfoActivity.class);
                // getId returns a string that must parse as a decimal int, or parseInt throws
                // NumberFormatException.
                intent.putExtra("id", Integer.parseInt(item.getId()));//对方id
                intent.putExtra("type","2");
                activity.startActivity(intent);
            }
        });


    }

}
