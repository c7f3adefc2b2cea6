/*
 * Lists category entries in a side column, highlighting the checked ones.
 */
package com.evlera.nl.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.bean.Category;

import java.util.ArrayList;

public class CategoryAdapter extends BaseQuickAdapter<Category.ChildsBean, com.chad.library.adapter.base.BaseViewHolder> {
    public CategoryAdapter(ArrayList<Category.ChildsBean> data) {
        super(R.layout.item_singlecategorys, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Category.ChildsBean bean) {
        TextView name = helper.getView(R.id.name);
        TextView left_txt = helper.getView(R.id.left_txt);
        LinearLayout content = helper.getView(R.id.content);
        name.setText(bean.getName());
        // Both branches set text color, background and marker, so a recycled row never keeps an
        // earlier state; checked rows show t_1 on t_w with left_txt visible, others t_9 on gray4.
        // INVISIBLE rather than GONE keeps the marker's space, so names stay aligned.
        if (bean.isChecked()) {
            name.setTextColor(mContext.getResources().getColor(R.color.t_1));
            content.setBackgroundColor(mContext.getResources().getColor(R.color.t_w));
            left_txt.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.t_9));
            content.setBackgroundColor(mContext.getResources().getColor(R.color.gray4));
            left_txt.setVisibility(View.INVISIBLE);
        }


    }
}
