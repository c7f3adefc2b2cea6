/*
 * Binds second-level categories, each a title over a non-scrolling grid of its children, and opens
 * the product list for a tapped child.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.activity.CategoryMainHomeProductActivity;
import com.evlera.nl.bean.Category;
import com.evlera.nl.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 分类页面
 *
 */
public class CategoryTwoAdapter extends BaseQuickAdapter<Category.ChildsBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * This field hides the inherited mContext, so every use below means the context passed to the
     * constructor.
     */
    private Context mContext;
    private ArrayList<Category.ChildsBean> mItems;

    public CategoryTwoAdapter(Context context, ArrayList<Category.ChildsBean> data) {
        super(R.layout.item_category_two, data);
        mContext = context;
        mItems = data;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final Category.ChildsBean bean) {
        helper.setText(R.id.name, bean.getName());

        NoScrollGridView gridView = helper.getView(R.id.gridview);

        // A new grid adapter is built on each bind over the bean's children, which must be an
        // ArrayList at runtime or the cast throws.
        CategoryGridViewAdapter adapter = new CategoryGridViewAdapter(mContext, (ArrayList<Category.ChildsBean>) bean.getChilds());

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击事件跳转Activity
                Intent intent = new Intent(mContext, CategoryMainHomeProductActivity.class);
                // The grid position indexes the same child list the grid shows; the child id goes
                // under "id" and source is fixed at 2.
                intent.putExtra("id", bean.getChilds().get(position).getId());
                intent.putExtra("source", 2);
                mContext.startActivity(intent);

            }
        });


    }


}
