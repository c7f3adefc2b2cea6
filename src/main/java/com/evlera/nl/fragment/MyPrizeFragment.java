/*
 * Shows a reward list filled with eight placeholder items built locally, without any request.
 * Refresh and load-more only stop the pull indicator. initContent sets view status 1 and hands the
 * list to the base class. Each row is a PrizeItem whose bindData leaves its views as inflated from
 * prize_item_layout.
 */
package com.evlera.nl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyhjs.highlibs.activity.AbsBaseListFragment;
import com.evlera.nl.R;
import com.evlera.nl.baseapp.uapp.BaseListViewPullFragment;
import com.evlera.nl.bean.PrizeResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖励
 */

public class MyPrizeFragment extends BaseListViewPullFragment{


    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    protected void onRefresh() {
        // Nothing is reloaded here; the pull indicator is stopped at once.
        stopPull();
    }

    @Override
    protected void onLoadMore() {
        stopPull();
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        setCurrentViewStatus(1);
        getInitData();
    }

    private void getInitData() {

        // Eight empty PrizeItemData objects, so eight rows appear, each showing the layout's
        // default content.
        List<PrizeResponseData.PrizeItemData> mList=new ArrayList<>();
        mList.add(new PrizeResponseData.PrizeItemData());
        mList.add(new PrizeResponseData.PrizeItemData());
        mList.add(new PrizeResponseData.PrizeItemData());
        mList.add(new PrizeResponseData.PrizeItemData());
        mList.add(new PrizeResponseData.PrizeItemData());
        mList.add(new PrizeResponseData.PrizeItemData());
        mList.add(new PrizeResponseData.PrizeItemData());
        mList.add(new PrizeResponseData.PrizeItemData());

        setData(mList);

    }

    @Override
    protected AbsBaseListFragment.AbsListItem getListItem(int type) {
        return new PrizeItem();
    }

    @Override
    protected View getList(View contentView) {
        // The whole content view is handed back as the list view.
        return contentView;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list;
    }

    /**
     * Static, so it holds no reference to the fragment; init stores the image and the two text
     * views in fields.
     */
    public static class PrizeItem extends AbsListItem<PrizeResponseData.PrizeItemData>{
        private TextView prize_title,prize_time;
        private ImageView prize_image;

        @Override
        public int getItemLayout() {
            return R.layout.prize_item_layout;
        }

        @Override
        public void init(View convertView) {
            prize_image=convertView.findViewById(R.id.prize_image);
            prize_title=convertView.findViewById(R.id.prize_title);
            prize_time=convertView.findViewById(R.id.prize_time);

        }

        /**
         * The views are left unchanged, so each row keeps whatever the layout or an earlier
         * binding put there.
         */
        @Override
        public void bindData(PrizeResponseData.PrizeItemData tprizeItemData) {

        }
    }
}
