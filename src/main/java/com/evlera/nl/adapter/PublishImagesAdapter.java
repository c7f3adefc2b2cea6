/*
 * Shows up to three image tiles for a publish form from a list of image paths that ends with an
 * ADD_BTN marker while there is room. The constructor appends the marker, and appendData inserts
 * new paths before the last element and trims the list to three. deleteItem puts the marker back
 * after any removal. getItemViewType treats only a trailing marker as the add tile, and taps on
 * images, the add tile and the delete badge go to the ClickItemListener with the bound position.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evlera.nl.R;

import java.util.List;

public class PublishImagesAdapter extends RecyclerView.Adapter<PublishImagesAdapter.ImageHolder> {
    public static final int TYPE_IMAGE = 10;
    public static final int TYPE_ADD = 20;
    public static final int TYPE_VIDEO = 30;
    public static final String ADD_BTN = "addIcon";
    private List<String> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private static final String TAG = PublishImagesAdapter.class.getSimpleName();
    private ClickItemListener clickItemListener;

    public PublishImagesAdapter(Context context, List<String> datas) {
        this.mContext = context;
        // Mutates the caller's list. The sentinel is appended after the last element: [] becomes
        // [ADD_BTN], and ["a","b"] becomes ["a", "b", ADD_BTN].
        datas.add(ADD_BTN);
        this.mData = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ImageHolder holder;
        // One layout serves both tile kinds; onBindViewHolder tells them apart through
        // getItemViewType.
        holder = new ImageHolder(mInflater.inflate(R.layout.item_publish_images, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.imageView.setImageResource(R.mipmap.fabu_sgouji);
            holder.imageDeleteView.setVisibility(View.GONE);
        } else {
            holder.imageDeleteView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mData.get(position)).asBitmap().into(new BitmapImageViewTarget(holder.imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    holder.imageView.setImageBitmap(bitmap);
                    super.setResource(bitmap);
                }
            });
        }
        // Listeners capture the bound position. setClickItemListener must be called before any
        // tap, because each handler calls the listener without a null check.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = getItemViewType(position);
                if (type == TYPE_ADD) {
                    clickItemListener.clickadd();
                } else if (type == TYPE_IMAGE) {
                    clickItemListener.clickImage(position);
                }
            }
        });
        holder.imageDeleteView.setClickable(true);
        holder.imageDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItemListener.clickDelete(position);
            }
        });
    }
    @Override
    public int getItemViewType(int position) {
        // Only the last element can be the add tile: ["a", ADD_BTN] gives TYPE_IMAGE then
        // TYPE_ADD, while a marker at any other index is treated as an image.
        if (position == Math.max(0, mData.size() - 1) && mData.get(position).equals(ADD_BTN)) {
            return TYPE_ADD;
        } else {
            return TYPE_IMAGE;
        }
    }

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    public interface ClickItemListener {
        void clickadd();

        void clickImage(int position);

        void clickDelete(int position);
    }

    @Override
    public int getItemCount() {
        // Never more than three tiles, even when the list is longer.
        return mData.size() > 3 ? 3 : mData.size();
    }

    public void deleteItem(int position) {
        mData.remove(position);
        // The marker returns after any removal; for example, deleting "b" from ["a","b","c"] gives
        // ["a","c",ADD_BTN].
        if (!mData.contains(ADD_BTN)) {
            mData.add(ADD_BTN);
        }
        notifyDataSetChanged();

    }

    public void appendData(List<String> data) {
        // New paths go in front of the last element, which is the marker when present, and
        // anything past three is then cut. For example, ["a",ADD_BTN] plus ["b","c"] becomes
        // ["a","b","c",ADD_BTN] and then ["a","b","c"], which drops the add tile.
        mData.addAll(Math.max(0, (mData.size() - 1)), data);
        int size = mData.size();
        if (size > 3) {
            for (int i = size - 1; i >= 3; i--) {
                mData.remove(i);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Returns the adapter's own list with the marker included, so changes made by the caller
     * affect what is shown.
     */
    public List<String> getData() {
        return mData;
    }

    /**
     * Counts paths without the marker: ["a",ADD_BTN] gives 1 and ["a","b","c"] gives 3.
     */
    public int getImageCount() {
        return mData.contains(ADD_BTN) ? mData.size() - 1 : mData.size();

    }

    public void changeItem(int position, String string) {
        mData.set(position, string);
        notifyItemChanged(position);
    }

    /**
     * Leaves exactly one entry. Unless that entry is ADD_BTN, it shows as an image and no add tile
     * appears until deleteItem puts the marker back.
     */
    public void setNewData(String string) {
        mData.clear();
        mData.add(string);
        notifyDataSetChanged();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView imageDeleteView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            imageDeleteView = (ImageView) itemView.findViewById(R.id.imageDelete);
        }
    }
}
