/*
 * Lists product subcategory names and sets each name's color from its checked flag.
 */
package com.evlera.nl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.bean.Category;

import java.util.ArrayList;

public class ProductCategoryAdapter extends BaseQuickAdapter<Category.ChildsBean, BaseViewHolder> {
    public ProductCategoryAdapter(ArrayList<Category.ChildsBean> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category.ChildsBean bean) {
        TextView name = helper.<TextView>getView(R.id.name);
        name.setText(bean.getName());

        // Checked entries use color t_3 and the rest t_2; both branches set a color, so recycled
        // rows never keep the previous color.
        if (bean.isChecked()) {
            name.setTextColor(mContext.getResources().getColor(R.color.t_3));
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.t_2));
        }
    }
}
