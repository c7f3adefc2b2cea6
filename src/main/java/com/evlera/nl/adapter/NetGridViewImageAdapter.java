/*
 * Feeds a grid of images from a list of ImageInnerItem entries. Each entry is either a network URL
 * loaded through Glide with a placeholder or a bitmap already in memory, and its isNetImage flag
 * picks which. Count, item and id come straight from the list and the position.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;

import java.io.File;
import java.util.List;

public class NetGridViewImageAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list passed to the constructor; getCount calls size on it directly, so it must hold a
     * list before the grid asks for rows.
     */
    private List<ImageInnerItem> mImgs = null;

    public NetGridViewImageAdapter(Context _context, List<ImageInnerItem> _imgs) {
        mContext = _context;
        mImgs = _imgs;
    }

    @Override
    public int getCount() {
        return mImgs.size();
    }

    @Override
    public Object getItem(int i) {
        return mImgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view argument is not reused; with
        // a null root, the item layout's root layout attributes are not turned into layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_inner_gridview_img, null);
        ImageView iv = (ImageView) v.findViewById(R.id.inner_imge);

        if (mImgs.get(index).isNetImage()) {
            //网络加载图片;
            Glide.with(mContext)
                    .load(mImgs.get(index).getInnerNetImageUrl())
                    .placeholder(R.mipmap.chengtitong)
                    .centerCrop()
                    .into(iv);


        } else {
            // Local entries show their stored bitmap as it is, with no cropping or placeholder.
            iv.setImageBitmap(mImgs.get(index).getInnerBitmap());
        }

        return v;
    }

    /**
     * Holds one grid entry: the flag decides whether getView loads innerNetImageUrl or shows
     * innerBitmap, and the file name and File fields are not consulted when drawing.
     */
    public static class ImageInnerItem {
        private boolean isNetImage;
        private Bitmap innerBitmap;
        private String innerNetImageUrl;
        private String netImageFileName;
        private File file;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public String getNetImageFileName() {
            return netImageFileName;
        }

        public void setNetImageFileName(String netImageFileName) {
            this.netImageFileName = netImageFileName;
        }

        public boolean isNetImage() {
            return isNetImage;
        }

        public void setNetImage(boolean netImage) {
            isNetImage = netImage;
        }

        public Bitmap getInnerBitmap() {
            return innerBitmap;
        }

        public void setInnerBitmap(Bitmap innerBitmap) {
            this.innerBitmap = innerBitmap;
        }

        public String getInnerNetImageUrl() {
            return innerNetImageUrl;
        }

        public void setInnerNetImageUrl(String innerNetImageUrl) {
            this.innerNetImageUrl = innerNetImageUrl;
        }
    }

}
