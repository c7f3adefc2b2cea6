/*
 * RecyclerView adapter for item_circle_fragment rows, inflating each row from the held context.
 * Its holder finds the row's two image views and its text views once, when the holder is made, so
 * later work on the row need not search the layout again.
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

public class CircleFragmentAdapter extends RecyclerView.Adapter<CircleFragmentAdapter.ViewHolder> {
    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with no parent, so the layout params on the XML root are not
        // applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_circle_fragment, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView header,productImage;
        private TextView nickname;
        private TextView tv_time;
        private TextView productTitle;
        private TextView tv_content;
        private TextView circleDistance;
        private TextView producePrice;
        private TextView du;

        /**
         * Looks up header, productImage and the nickname, time, distance, title, content and price
         * text views by id in the inflated row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            header=itemView.findViewById(R.id.header);
            productImage=itemView.findViewById(R.id.productImage);
            nickname=itemView.findViewById(R.id.nickname);
            tv_time=itemView.findViewById(R.id.tv_time);
            circleDistance=itemView.findViewById(R.id.circleDistance);
            productTitle=itemView.findViewById(R.id.productTitle);
            tv_content=itemView.findViewById(R.id.tv_content);
            producePrice=itemView.findViewById(R.id.producePrice);
            du=itemView.findViewById(R.id.du);
        }
    }
}
