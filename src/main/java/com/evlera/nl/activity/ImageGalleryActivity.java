/*
 * Full-screen image viewer: show() packs image URLs, a start index, caption text and a
 * single-image flag into the launching Intent, and initData() reads them back to build a ViewPager
 * whose pages are ImageViews filled by Glide. A page-change listener keeps the "n/total" counter
 * in step with the current page. Tapping any image closes the screen, and single mode hides both
 * the counter and the caption.
 */
package com.evlera.nl.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.BaseActivity;

/**
 * 查看大图：左右滑动浏览，下方显示第几张和动态内容；点击图片关闭
 */
public class ImageGalleryActivity extends BaseActivity {

    /**
     * Extra keys shared by show() and initData(). Both sides must use the same strings, or the
     * values read back fall to their defaults.
     */
    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_SINGLE = "single";

    private ViewPager viewPager;
    private TextView tvIndex;
    private TextView tvContent;
    private String[] images;

    /**
     * @param images   图片地址
     * @param position 先显示第几张
     * @param content  图片下方的文字
     * @param single   true 只看图（如头像），不显示序号和文字
     */
    public static void show(Context context, String[] images, int position, String content, boolean single) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_CONTENT, content);
        intent.putExtra(KEY_SINGLE, single);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected void initWidget() {
        viewPager = (ViewPager) findViewById(R.id.gallery_pager);
        tvIndex = (TextView) findViewById(R.id.gallery_index);
        tvContent = (TextView) findViewById(R.id.gallery_content);
    }

    @Override
    protected void initData() {
        // A missing array becomes an empty one, so getCount() and the counter text never
        // dereference null. With zero images the pager is blank and the counter reads "1/0".
        images = getIntent().getStringArrayExtra(KEY_IMAGES);
        if (images == null) {
            images = new String[0];
        }
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        String content = getIntent().getStringExtra(KEY_CONTENT);
        boolean single = getIntent().getBooleanExtra(KEY_SINGLE, false);
        tvContent.setText(content);
        // The caption is hidden in single mode and also when the text is null or empty, so an
        // empty TextView never takes up room.
        tvContent.setVisibility(single || TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tvIndex.setVisibility(single ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView that instantiateItem returns, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page loads its own image when the pager instantiates it, with the
                // placeholder shown until the load finishes.
                Glide.with(ImageGalleryActivity.this).load(images[position]).placeholder(R.mipmap.default_image).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same ImageView that instantiateItem added, so pages that scroll out
                // of range are not kept in the container.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page index to one-based: selecting index 2 of 5 images
                // shows "3/5".
                tvIndex.setText((position + 1) + "/" + images.length);
            }
        });
        // An out-of-range start index, such as 7 for 5 images or -1, is ignored and the pager
        // stays on the first page.
        if (position >= 0 && position < images.length) {
            viewPager.setCurrentItem(position, false);
        }
        // Set directly because onPageSelected does not fire when the pager is already on the
        // requested item, as with position 0. Without this line the counter would stay blank until
        // the first swipe.
        tvIndex.setText((viewPager.getCurrentItem() + 1) + "/" + images.length);
    }
}
