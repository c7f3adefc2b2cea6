/*
 * Lays out a grid of image tiles from two sources: URLs taken from the beans given to setList,
 * loaded through Glide, and bitmaps appended with addImage. Every change clears the children and
 * rebuilds the whole grid with rebuild. The column count depends only on the total number of
 * images. A tap on a tile reports its index in the combined order, URLs first and then bitmaps.
 */
package com.evlera.nl.circle.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evlera.nl.bean.Association;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态的多图：1 张时大图，4 张时两行两列，其余每行 3 张；点击回调图片位置
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** 图片间距（dp） */
    private static final int GAP_DP = 4;

    /**
     * URL tiles always come before bitmap tiles. Tile i shows mUrls[i] when i is below the URL
     * count, otherwise mBitmaps[i - mUrls.size()].
     */
    private final List<String> mUrls = new ArrayList<>();
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    private OnItemClickListener mListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** 显示一组图片（取 pathUrl） */
    public void setList(List<Association.ResultBean.ImgsBean> list) {
        mUrls.clear();
        mBitmaps.clear();
        if (list != null) {
            for (Association.ResultBean.ImgsBean bean : list) {
                mUrls.add(bean.getPathUrl());
            }
        }
        rebuild();
    }

    /** 追加一张已加载好的图片 */
    public void addImage(Bitmap bitmap) {
        mBitmaps.add(bitmap);
        rebuild();
    }

    private int count() {
        return mUrls.size() + mBitmaps.size();
    }

    /**
     * Example: 5 images give 3 columns, so a row holds 0–2 and a second row holds 3–4. 4 images
     * give a 2×2 grid. A single image is shown as one 180 dp square; every other count uses 90 dp
     * squares.
     */
    private void rebuild() {
        removeAllViews();
        int count = count();
        if (count == 0) {
            return;
        }
        int columns = count == 1 ? 1 : (count == 4 ? 2 : 3);
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GAP_DP, getResources().getDisplayMetrics());
        int itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, count == 1 ? 180 : 90,
                getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // When i is 0 this is always true, so row is set before the first tile is added to it.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top gap, and only tiles after the first in a row
                // get a left gap (below), so the gaps fall between tiles and not around the edges.
                if (i > 0) {
                    rowLp.topMargin = gap;
                }
                addView(row, rowLp);
            }
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(0xFFEEEEEE);
            if (i < mUrls.size()) {
                Glide.with(getContext()).load(mUrls.get(i)).centerCrop().into(iv);
            } else {
                iv.setImageBitmap(mBitmaps.get(i - mUrls.size()));
            }
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
            LayoutParams lp = new LayoutParams(itemSize, itemSize);
            if (i % columns != 0) {
                lp.leftMargin = gap;
            }
            row.addView(iv, lp);
        }
    }
}
