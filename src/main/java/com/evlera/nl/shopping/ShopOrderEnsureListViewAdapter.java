/*
 * Builds an expandable list for order confirmation. Each group is a shop (a ResultBean), and each
 * child is one line of that shop's shopping cart. Every call inflates a fresh view. Under a shop's
 * last item the child view adds a summary bar with import duty, freight, item count and total
 * price, computed over that shop's cart lines. It writes those totals and the buyer's message text
 * back onto the ResultBean through its setUi_* setters, so any code holding the same list can read
 * them after the views are built.
 */
package com.evlera.nl.shopping;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.QueryShopCarNewBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ShopOrderEnsureListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private List<GroupInfo> groups;
    private List<QueryShopCarNewBean.ResultBean> mItems = null;

    /**
     * The list is kept by reference: edits made here, such as the message text and totals, land in
     * the caller's objects.
     */
    public ShopOrderEnsureListViewAdapter(Context mContext, List<QueryShopCarNewBean.ResultBean> mItems){
        this.mContext=mContext;
        this.mItems=mItems;
    }

    /**
     * 单选接口
     *
     * @param checkInterface
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 改变商品数量接口
     *
     * @param modifyCountInterface
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getGroupCount() {
        return mItems.size();
    }

    /**
     * Returns 0 for an out-of-range index, a null group or a null cart, so such groups show no
     * children instead of throwing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if(mItems.size() > groupPosition && mItems.get(groupPosition)!=null && mItems.get(groupPosition).getShoppingCart()!=null)
            return mItems.get(groupPosition).getShoppingCart().size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mItems.get(groupPosition);
    }

    /**
     * Uses the same checks as getChildrenCount and also bounds childPosition, returning null
     * rather than throwing.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(mItems.size() > groupPosition && mItems.get(groupPosition)!=null && mItems.get(groupPosition).getShoppingCart()!=null
        && mItems.get(groupPosition).getShoppingCart().size() > childPosition)
            return mItems.get(groupPosition).getShoppingCart().get(childPosition);
        else
            return null;
    }

    /**
     * IDs are plain positions (hasStableIds is false), so they change whenever the list changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header view is inflated on every call and convertView is ignored; the header shows
        // only the shop name.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exlistview_order_shopname, null);
        TextView tv_group_name = view.findViewById(R.id.tv_source_name);
        final QueryShopCarNewBean.ResultBean item=mItems.get(groupPosition);
        tv_group_name.setText(item.getName());

        tv_group_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exlistview_order_product, null);
        TextView tv_product_desc = view.findViewById(R.id.tv_intro);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_buynum = view.findViewById(R.id.tv_buynum);
        TextView tv_type = view.findViewById(R.id.tv_type);
        View bottom_wole=view.findViewById(R.id.bottom_wole);

        ImageView iv_adapter_list_pic=view.findViewById(R.id.iv_adapter_list_pic);
        // Unlike getChild, this indexes directly and expects both the group and its cart to exist.
        final QueryShopCarNewBean.ResultBean.ShoppingCartBean item = mItems.get(groupPosition).getShoppingCart().get(childPosition);
        Glide.with(mContext).load(item.getCommodity().getImgUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(iv_adapter_list_pic);
        tv_product_desc.setText(item.getCommodity().getName());
        // Shows the unit price; the quantity appears separately as "X" followed by the count.
        tv_price.setText("￥"+item.getCommodity().getPrice());
        tv_buynum.setText("X"+item.getNum());
        tv_type.setText("规格："+item.getSpeName());
        // 店铺的最后一件商品下显示汇总栏
        if (childPosition + 1 >= mItems.get(groupPosition).getShoppingCart().size()) {
            // Reached only for a shop's last child: with a cart of 3, childPosition 2 gives 3 >=
            // 3.
            bottom_wole.setVisibility(View.VISIBLE);

            TextView jinkoushui=bottom_wole.findViewById(R.id.en_order_jinkoushui);
            TextView yunfei=bottom_wole.findViewById(R.id.en_order_yunfeifangshi);
            EditText liuyan=bottom_wole.findViewById(R.id.en_order_liuyan);
            // Restores the buyer's message from the group, so text typed earlier survives the view
            // being rebuilt.
            liuyan.setText(mItems.get(groupPosition).getUi_liuYan());
            TextView zongjie=bottom_wole.findViewById(R.id.en_order_zongjie);
            TextView price=bottom_wole.findViewById(R.id.item_price);


            liuyan.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Copies the text on every change into the group at the position captured when
                    // this view was built.
                    mItems.get(groupPosition).setUi_liuYan(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Sums start at zero and the strings at "0.00", so a shop with an empty cart shows
            // zero amounts.
            int inner_totalCount=0;
            float totalPrice=0;
            String totoalStringPrice="0.00";
            String inner_yunfei="0.00";
            float inner_yunfei_num=0;
            String inner_jinkouShui="0.00";
            float inner_jinkouShui_num=0;
            // Adds up every group whose getId() matches this group's by ==, so groups sharing an
            // id are counted together.
            for (QueryShopCarNewBean.ResultBean innerItem : mItems)
                if(innerItem.getId()==mItems.get(groupPosition).getId()){
                    for(QueryShopCarNewBean.ResultBean.ShoppingCartBean child:innerItem.getShoppingCart()) {
                        inner_totalCount += child.getNum();
                        // Freight is added once per cart line, whatever the quantity, while import
                        // duty below is multiplied by the quantity.
                        inner_yunfei_num += child.getCommodity().getFreight();
                        // Each running sum is rounded half-up to two places and formatted with
                        // grouping, so 1234.5 becomes "1,234.50". After the loop, each string
                        // holds the value for the final sum.
                        BigDecimal yf = new BigDecimal(inner_yunfei_num).setScale(2, BigDecimal.ROUND_HALF_UP);
                        DecimalFormat nfOne = new DecimalFormat(",##0.00");
                        inner_yunfei = nfOne.format(yf);
                        inner_jinkouShui_num += child.getCommodity().getImportDuty()*child.getNum();
                        BigDecimal jks = new BigDecimal(inner_jinkouShui_num).setScale(2, BigDecimal.ROUND_HALF_UP);
                        DecimalFormat nfTwo = new DecimalFormat(",##0.00");
                        inner_jinkouShui = nfTwo.format(jks);
                        // Line total is (price + duty) × quantity + freight; price 10, duty 1,
                        // quantity 2 and freight 5 give 27.
                        float wholePrice=(child.getCommodity().getPrice()+child.getCommodity().getImportDuty())*child.getNum()+child.getCommodity().getFreight();
                        totalPrice+=wholePrice;
                        BigDecimal b = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                        DecimalFormat nfThree = new DecimalFormat(",##0.00");
                        totoalStringPrice = nfThree.format(b);
                    }
                }
            jinkoushui.setText("￥"+inner_jinkouShui);
            // Positive freight shows the buyer-paid amount; zero or less shows free shipping.
            if(inner_yunfei_num>0)
                yunfei.setText("买家承担运费￥"+inner_yunfei);
            else
                yunfei.setText("运费 免邮");
            zongjie.setText("共"+inner_totalCount+"件商品");
            price.setText("￥"+totoalStringPrice);

            // The unrounded float totals are stored on the group, unlike the rounded strings shown
            // on screen.
            mItems.get(groupPosition).setUi_jinKouShui(inner_jinkouShui_num);
            mItems.get(groupPosition).setUi_yunFei(inner_yunfei_num);
            mItems.get(groupPosition).setUi_totoalPrice(totalPrice);
        }else
            bottom_wole.setVisibility(View.GONE);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable rows; this view's only input is the message field.
        return false;
    }

    /**
     * 单选框接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变数量的接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }

    /**
     * 组元素绑定器
     */
    private class GroupHolder{
        CheckBox cb_check;
        TextView tv_group_name;
    }

    /**
     * 子元素绑定器
     */
    private class ChildHolder {
        CheckBox cb_check;
        TextView tv_product_name;
        TextView tv_product_desc;
        TextView tv_delete;
        TextView tv_price;
        TextView iv_increase;
        TextView iv_decrease;
        TextView tv_count;
    }

}
