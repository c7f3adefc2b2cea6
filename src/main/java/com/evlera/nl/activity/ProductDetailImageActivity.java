/*
 * Shows a list of image URLs full-screen in a ViewPager, one page per URL, each image loaded with
 * Glide. The pager starts at the index passed in the intent. A position/count label is set at
 * start and kept current by onPageSelected. Tapping any image closes the screen.
 */
package com.evlera.nl.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.adapter.CentPageAdater;
import com.evlera.nl.base.BaseActivity;
import com.evlera.nl.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    @Bind(R.id.view_content)
    TextView view_content;

    private int mIndex = 0;
    private ArrayList<String> mItems = null;
    /**
     * Holds the pages in URL order; the pager adapter receives this list once, after every page
     * has been built.
     */
    private List<View> content = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_product_detail_image;
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mIndex = intent.getIntExtra("view_index", 0);
            mItems = intent.getStringArrayListExtra("view_whole");
        }
        // A negative index, or a missing or empty URL list, closes the screen with a message
        // instead.
        if (mIndex >= 0 && mItems != null && mItems.size() > 0) {
            for (String url : mItems) {
                // Each URL gets its own inflated page, and Glide loads the image into that page's
                // ImageView.
                View singleView = LayoutInflater.from(mContext).inflate(R.layout.product_whole_imge_show, null);
                ImageView single_contetn_image = (ImageView) singleView.findViewById(R.id.good_single_item);
                Glide.with(mContext)
                        .load(url)
                        .into(single_contetn_image);
                content.add(singleView);
                singleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
            viewpage.setAdapter(new CentPageAdater(content));
            viewpage.setOnPageChangeListener(this);

            viewpage.setCurrentItem(mIndex);
            // mIndex + 1 is added as numbers before string concatenation, so index 0 with 5 URLs
            // shows 1/5.
            view_content.setText(mIndex + 1 + "/" + mItems.size());
        } else {
            ToastUtil.showToast(mContext, "图片信息不能为空");
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The label is 1-based while the pager position is 0-based, so position 2 of 5 shows 3/5.
        view_content.setText(position + 1 + "/" + mItems.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
