/*
 * Shows a checkout-style order summary as an expandable list, with one group per shop (a
 * `ResultBean`) and one child per cart line (a `ShoppingCartBean`) from the list passed to the
 * constructor. Group and child counts and lookups read that list directly, and every row is
 * inflated fresh from its layout. The last child of each group also shows a shop summary bar. For
 * that bar, the adapter totals item count, freight, import duty and price for the group. It writes
 * those totals and the buyer's typed message back into the group's bean. Because the adapter holds
 * the caller's list by reference, the caller sees those values on the same objects.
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
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.QueryShopCarNewBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class UserOrderStateListViewAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<GroupInfo> groups;
    private List<QueryShopCarNewBean.ResultBean> mItems = null;

    /**
     * Keeps the given list itself rather than a copy, so later changes to it, and the fields this
     * adapter sets on its beans, are shared with the caller.
     */
    public UserOrderStateListViewAdapter(Context mContext, List<QueryShopCarNewBean.ResultBean> qe) {
        this.mContext = mContext;
        this.mItems = qe;
    }

    /**
     * Stores the listener for checkbox changes in the `checkInterface` field.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Stores the listener for quantity changes in the `modifyCountInterface` field.
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * 复选框接口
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
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);


    }


    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    @Override
    public int getGroupCount() {
        return mItems.size();
    }

    /**
     * Guards every step, so an out-of-range position, a null group or a null cart list each report
     * zero children instead of throwing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (mItems.size() > groupPosition) {
            if (mItems.get(groupPosition) != null && mItems.get(groupPosition).getShoppingCart() != null) {
                return mItems.get(groupPosition).getShoppingCart().size();
            }
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mItems.get(groupPosition);
    }

    /**
     * Returns null rather than throwing when the group position, the cart list or the child
     * position is out of range or missing.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {


        if (mItems.size() > groupPosition) {
            if (mItems.get(groupPosition) != null && mItems.get(groupPosition).getShoppingCart() != null) {
                if (mItems.get(groupPosition).getShoppingCart().size() > childPosition) {
                    return mItems.get(groupPosition).getShoppingCart().get(childPosition);
                }
            }

        }
        return null;

    }


    /**
     * Ids are just positions, which is why `hasStableIds` reports false: a given id can point to a
     * different item after the list changes.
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

    private class GroupHolder {
        CheckBox cb_check;
        TextView tv_group_name;
    }

    private class ChildHolder {
        CheckBox cb_check;
        TextView tv_product_name;
        TextView tv_product_desc;
        TextView tv_price;
        TextView iv_increase;
        TextView tv_delete;
        TextView tv_count;
        TextView iv_decrease;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_exlistview_order_shopname, null);
            TextView tv_group_name = (TextView) view.findViewById(R.id.tv_source_name);
            QueryShopCarNewBean.ResultBean mItem = mItems.get(groupPosition);
            tv_group_name.setText(mItem.getName());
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
            TextView tv_product_desc = (TextView) view.findViewById(R.id.tv_intro);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_buynum = (TextView) view.findViewById(R.id.tv_buynum);
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            View bottom_wole = view.findViewById(R.id.bottom_wole);

            QueryShopCarNewBean.ResultBean.ShoppingCartBean mItem = mItems.get(groupPosition).getShoppingCart().get(childPosition);
            tv_product_desc.setText(mItem.getCommodity().getName());
            tv_price.setText("￥" + mItem.getCommodity().getPrice());
            tv_buynum.setText("X" + mItem.getNum());
            tv_type.setText("规格：" + mItem.getSpeName());
            // 组内最后一个子项显示店铺汇总栏
            if (childPosition + 1 >= mItems.get(groupPosition).getShoppingCart().size()) {
                bottom_wole.setVisibility(View.VISIBLE);
                TextView jinkoushui = (TextView) bottom_wole.findViewById(R.id.en_order_jinkoushui);
                TextView yunfei = (TextView) bottom_wole.findViewById(R.id.en_order_yunfeifangshi);
                EditText liuyan = (EditText) bottom_wole.findViewById(R.id.en_order_liuyan);
                // Restores the message from the bean before the watcher below is attached, so this
                // initial `setText` doesn't trigger a write-back.
                liuyan.setText(mItems.get(groupPosition).getUi_liuYan());
                TextView zongjie = (TextView) bottom_wole.findViewById(R.id.en_order_zongjie);

                liuyan.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Copies the full current text into the bean on each edit, which keeps the
                        // message alive when the row is inflated again.
                        mItems.get(groupPosition).setUi_liuYan(charSequence.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                int totalCount = 0;//记录商品总数
                float totalPrice = 0f;

                String totoalStringPrice = "0.00";
                String inner_yunfei = "0.00";//运费
                float inner_yunfei_num = 0;//运费数值
                String inner_jinkouShui = "0.00";//进口税拼接
                float inner_jinkouShui_num = 0;//进口税数值

                // Sums over every group whose id equals this group's id, not only the group at
                // this position, so groups sharing an id are totalled together.
                for (QueryShopCarNewBean.ResultBean item : mItems) {
                    if (item.getId() == mItems.get(groupPosition).getId()) {
                        for (QueryShopCarNewBean.ResultBean.ShoppingCartBean child : item.getShoppingCart()) {
                            totalCount += child.getNum();
                            // Freight is added once per cart line and not multiplied by quantity,
                            // unlike import duty on the next lines.
                            inner_yunfei_num = inner_yunfei_num + child.getCommodity().getFreight();
                            // Each pass re-rounds the running float to 2 decimals with half-up and
                            // formats it with thousands grouping, so the string left after the
                            // loop reflects the final sum; for example, 1234.5 becomes "1,234.50".
                            BigDecimal yf = new BigDecimal(inner_yunfei_num).setScale(2, BigDecimal.ROUND_HALF_UP);
                            NumberFormat nfOne = new DecimalFormat(",##0.00");
                            inner_yunfei = nfOne.format(yf);//运费

                            inner_jinkouShui_num = inner_jinkouShui_num + child.getCommodity().getImportDuty() * child.getNum();
                            BigDecimal jks = new BigDecimal(inner_jinkouShui_num).setScale(2, BigDecimal.ROUND_HALF_UP);
                            NumberFormat nfTwo = new DecimalFormat(",##0.00");
                            inner_jinkouShui = nfTwo.format(jks);//进口税拼接

                            // Line total is (unit price + unit duty) × quantity + freight; for
                            // example, price 10, duty 1, quantity 2 and freight 5 give (10 + 1) ×
                            // 2 + 5 = 27.
                            float wholePrice = (child.getCommodity().getPrice() + child.getCommodity().getImportDuty()) * child.getNum() + child.getCommodity().getFreight();

                            totalPrice += wholePrice;
                            BigDecimal b = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
                            NumberFormat nfThree = new DecimalFormat(",##0.00");
                            totoalStringPrice = nfThree.format(b);//总价格
                        }
                    }
                }
                jinkoushui.setText("￥" + inner_jinkouShui);
                // Any positive freight total shows as a buyer-paid amount, and zero shows the
                // free-shipping text.
                if (inner_yunfei_num > 0) {
                    yunfei.setText("买家承担运费￥" + inner_yunfei);
                } else {
                    yunfei.setText("运费 免邮");
                }
                zongjie.setText("共" + totalCount + "件商品，合计：￥" + totoalStringPrice);
                // Stores the unrounded float totals on the group bean, separate from the rounded
                // strings shown in the views.
                mItems.get(groupPosition).setUi_jinKouShui(inner_jinkouShui_num);
                mItems.get(groupPosition).setUi_yunFei(inner_yunfei_num);
                mItems.get(groupPosition).setUi_totoalPrice(totalPrice);
            } else {
                // Rows are inflated fresh, so only the last child needs the bar made visible, and
                // the others hide it explicitly.
                bottom_wole.setVisibility(View.GONE);
            }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
