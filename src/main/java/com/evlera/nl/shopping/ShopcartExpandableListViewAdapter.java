/*
 * Builds the shopping cart as an expandable list, with shops as groups and cart lines as children,
 * inflating a fresh view on every call. The group view shows the shop name and a check box. The
 * child view shows the image, name, price, quantity, spec, origin country and monthly sales, with
 * plus, minus and check controls. A check click first writes isChoosed onto the bean and then
 * notifies checkInterface; the plus and minus buttons pass the count view to modifyCountInterface.
 * The click handlers call both listeners without null checks, so both must be set before the user
 * can tap. Tapping the shop name opens ShopDatailActivity, and tapping an item opens
 * ProductDetailActivity.
 */
package com.evlera.nl.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.activity.ProductDetailActivity;
import com.evlera.nl.activity.ShopDatailActivity;
import com.evlera.nl.bean.QueryShopCarNewBean;

import java.util.List;

public class ShopcartExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private List<GroupInfo> groups;
    private List<QueryShopCarNewBean.ResultBean> mItems = null;

    /**
     * The list is kept by reference, so check states set here land on the caller's beans.
     */
    public ShopcartExpandableListViewAdapter(Context mContext,List<QueryShopCarNewBean.ResultBean> mItems){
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

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for an out-of-range index, a null group or a null cart, so such groups show no
        // children.
        if(mItems.size() > groupPosition && mItems.get(groupPosition)!=null && mItems.get(groupPosition).getShoppingCart()!=null)
            return mItems.get(groupPosition).getShoppingCart().size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Checks both indexes and returns null rather than throwing when either is out of range.
        if(mItems.size() > groupPosition && mItems.get(groupPosition)!=null && mItems.get(groupPosition).getShoppingCart()!=null
        && mItems.get(groupPosition).getShoppingCart().size() > childPosition)
            return mItems.get(groupPosition).getShoppingCart().get(childPosition);
        else
            return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions (hasStableIds is false).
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
        // A new view is inflated on every call, so the check state is always restored from the
        // bean below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_group, null);
        CheckBox cb_check = view.findViewById(R.id.determine_chekbox);
        TextView tv_group_name = view.findViewById(R.id.tv_source_name);
        final QueryShopCarNewBean.ResultBean item=mItems.get(groupPosition);
        tv_group_name.setText(item.getName());

        // An OnClickListener fires only on user taps, so the setChecked call below does not
        // re-trigger it. The bean is updated before checkGroup, so the handler sees the new state.
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChoosed(((CheckBox) v).isChecked());
                checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());//暴露组选接口
            }
        });
        //设置组控件状态
        cb_check.setChecked(item.isChoosed());
        tv_group_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shop page, passing the group's id as "shopid".
                Intent intent=new Intent(mContext, ShopDatailActivity.class);
                intent.putExtra("shopid",item.getId());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_product, null);
        View whole = view.findViewById(R.id.item_whole_show);
        CheckBox cb_check = view.findViewById(R.id.check_box);
        TextView tv_product_desc = view.findViewById(R.id.tv_intro);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView iv_increase = view.findViewById(R.id.tv_add);
        TextView iv_decrease = view.findViewById(R.id.tv_reduce);
        TextView tv_count = view.findViewById(R.id.tv_num);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_sales = view.findViewById(R.id.tv_sales);

        ImageView iv_adapter_list_pic=view.findViewById(R.id.iv_adapter_list_pic);
        // Indexes directly and expects the group and its cart to exist, unlike getChild.
        final QueryShopCarNewBean.ResultBean.ShoppingCartBean item = mItems.get(groupPosition).getShoppingCart().get(childPosition);
        Glide.with(mContext).load(item.getCommodity().getImgUrl()).placeholder(R.mipmap.chengtitong).centerCrop().into(iv_adapter_list_pic);
        tv_product_desc.setText(item.getCommodity().getName());
        tv_price.setText("￥"+item.getCommodity().getPrice());
        // Concatenating with "" turns the count into a String, because an int passed to setText
        // would be read as a resource id.
        tv_count.setText(""+item.getNum());
        tv_type.setText(item.getSpeName());
        String country=item.getCommodity().getCountryName();
        // A missing or blank country falls back to "中国".
        if(country==null || country.trim().length()<=0 ){
            country="中国";
        }
        // The HTML colours only the sales number: with country 中国 and 12 sales it reads "中国    月售
        // 12 笔", with 12 in colour.
        tv_sales.setText(Html.fromHtml(country+"    月售 <font color = '#FFC000'>"+item.getCommodity().getSellingNum()+"</font> 笔"));
        whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, ProductDetailActivity.class);
                // Opens the product page, passing the commodity's id as "goodid".
                intent.putExtra("goodid",item.getCommodity().getId());
                mContext.startActivity(intent);
            }
        });
        //商品选择框状态
        cb_check.setChecked(item.isChoosed());
        iv_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the item's quantity itself; the listener gets
                // tv_count to show the new value, along with the box's current checked state.
                modifyCountInterface.doIncrease(groupPosition, childPosition, tv_count, cb_check.isChecked());//暴露增加接口
            }
        });
        iv_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(groupPosition, childPosition, tv_count, cb_check.isChecked());//暴露删减接口
            }
        });
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated before checkChild, so the listener sees the new choice.
                item.setChoosed(((CheckBox) v).isChecked());
                cb_check.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());//暴露子选接口
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable rows; each child's own controls handle taps.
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
