/*
 * Feeds an ExpandableListView with one group row per followed seller or product and no child rows.
 * getGroupView loads each row's image with Glide and shows a price only for products. It also sets
 * a click listener that starts the shop or product detail screen with the item's objId. The list
 * passed to the constructor is kept by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.evlera.nl.shopping;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.activity.ShopDatailActivity;
import com.evlera.nl.bean.QueryUserShouCangBean;

import java.util.List;

/**
 * 关注的商家 / 商品：每个关注是一组（无子项），点击进入店铺或商品详情
 */
public class ShouChangSellerOrGoodsAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<QueryUserShouCangBean.ResultBean> mItems;
    private int mUserId;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    /**
     * items backs every group lookup, so it must be non-null before the list asks for
     * getGroupCount.
     */
    public ShouChangSellerOrGoodsAdapter(Context context, List<QueryUserShouCangBean.ResultBean> items, int userId) {
        this.mContext = context;
        this.mItems = items;
        this.mUserId = userId;
    }

    /**
     * 单选接口
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 改变数量接口
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getGroupCount() {
        return mItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always 0, so no group has rows to expand into.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id follows the row's place in
        // the list, not the item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_sellergood, null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final QueryUserShouCangBean.ResultBean item = mItems.get(groupPosition);
        // centerCrop fills the icon bounds, cropping the image; chengtitong is shown while the
        // image loads.
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(iv_icon);
        tv_name.setText(item.getName());
        // 0为商家, 1为商品
        if (item.getType() == 1) {
            // Example: a product with price 12.5 shows ￥12.5; the double is concatenated as is,
            // without forcing two decimals.
            tv_price.setText("￥" + item.getPrice());
        } else {
            // Sellers get an empty price, so the text view shows nothing.
            tv_price.setText("");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Type 1 opens the product detail with the extra goodid; every other type opens
                // the shop detail with the extra shopid; both carry objId.
                if (item.getType() == 1) {
                    intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("goodid", item.getObjId());
                } else {
                    intent = new Intent(mContext, ShopDatailActivity.class);
                    intent.putExtra("shopid", item.getObjId());
                }
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row is selectable.
        return false;
    }

    /**
     * 单选框接口
     */
    public interface CheckInterface {
        /**
         * Receives check-state changes for a group or a child row, given by position.
         */
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变数量的接口
     */
    public interface ModifyCountInterface {
        /**
         * Receives a count increase or decrease for a child row, along with the view that shows
         * the count.
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }
}
