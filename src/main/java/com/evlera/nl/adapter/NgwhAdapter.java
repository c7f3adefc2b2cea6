/*
 * Renders a mixed list of collection entries, each a string map, choosing one of four item layouts
 * from the entry's "type" value. getItemViewType parses that value, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder sets only the title text.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlera.nl.R;

import java.util.List;
import java.util.Map;

public class NgwhAdapter extends RecyclerView.Adapter<NgwhAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, String>> datas;

    public NgwhAdapter(List<Map<String, String>> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ViewHolder vh = null;
        // View types 0 to 3 map in order to layouts a to d; for example, an entry with type "2"
        // uses collection_item_c.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_a, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_b, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_c, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_d, parent, false);
                break;
        }
        vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the title is bound; the image, source and date views found by the holder keep their
        // inflated content.
        holder.collection_title.setText(datas.get(position).get("title"));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The "type" value must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        return Integer.parseInt(datas.get(position).get("type"));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView collection_img_a, collection_img_b, collection_img_c;
        TextView collection_title, collection_from, collection_date;

        public ViewHolder(View view) {
            super(view);
            // Lookups for ids absent from the inflated layout return null, so only the fields
            // present in that layout variant can be used.
            collection_img_a = (ImageView) view.findViewById(R.id.collection_img_a);
            collection_img_b = (ImageView) view.findViewById(R.id.collection_img_b);
            collection_img_c = (ImageView) view.findViewById(R.id.collection_img_c);
            collection_title = (TextView) view.findViewById(R.id.collection_title);
            collection_from = (TextView) view.findViewById(R.id.collection_from);
            collection_date = (TextView) view.findViewById(R.id.collection_date);
        }
    }
}
