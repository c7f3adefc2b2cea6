/*
 * ListView adapter that shows gifts as an image with a price caption, reusing row views through a
 * holder in getView. The one-argument constructor reads a cached Gift object from DataKeeper and
 * takes only the data of its first result. The other constructor uses the list it is given.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.base.DataKeeper;
import com.evlera.nl.bean.Gift;
import com.evlera.nl.core.datakeeper.Base64Cipher;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {
    private Context mContext;
    private List<Gift.ResultBean.DataBean> gifts = new ArrayList<>();
    private LayoutInflater inflater;
    public GiftAdapter(Context mContext) {
        this.mContext = mContext;
        // Reads the object stored under "gift" with Base64Cipher. If its results are null or
        // empty, gifts stays an empty list and nothing is shown.
        DataKeeper dataKeeper=new DataKeeper(mContext, "aiduren", new Base64Cipher());
        Gift gift= (Gift) dataKeeper.get("gift");
        if (gift.getResult()!=null&&gift.getResult().size()>0){
            gifts.addAll(gift.getResult().get(0).getData());
        }
        inflater=LayoutInflater.from(mContext);
    }
    public GiftAdapter(List<Gift.ResultBean.DataBean> gifts,Context mContext) {
        this.mContext = mContext;
        this.gifts=gifts;
        inflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The null check covers a null list passed to the second constructor.
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return gifts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are inflated and cached only for a new row; a recycled convertView gets its
        // holder back from the tag.
        if (convertView==null){
            convertView= inflater.inflate(R.layout.gift_item,null);
            viewHolder=new ViewHolder();
            viewHolder.title=convertView.findViewById(R.id.title);
            viewHolder.image=convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        Gift.ResultBean.DataBean g=gifts.get(i);
        // A positive count is appended to the price: price 10 with count 3 shows 10*3, while count
        // 0 or less shows just 10.
        if (g.getCount()>0){
            viewHolder.title.setText(g.getPrice()+"*"+g.getCount());
        }else{
            viewHolder.title.setText(g.getPrice()+"");
        }
        Glide.with(mContext).load(g.getPathUrl()).into(viewHolder.image);
        return convertView;
    }
}
