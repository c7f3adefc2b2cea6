/*
 * Lists promotion entries in one of three layouts chosen by the type fixed at construction. Types
 * 1 and 2 show the normal block with a delete row and differently ordered counters, and any other
 * type shows the swipe-screen block with its own delete button. Row taps go to itemListener from
 * BaseRecycleViewAdapter, and taps on either delete button go to the OnItemDeleteListener passed
 * in. Each handler reports the position captured when the row was bound. Every bind sets the
 * visibility of each block it uses, so a recycled holder never keeps the wrong layout.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlera.nl.R;
import com.evlera.nl.bean.SubPromotionBean;
import com.evlera.nl.circle.BaseRecycleViewAdapter;

import java.util.List;

public class SubPromotionAdapter extends BaseRecycleViewAdapter<SubPromotionAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null; getItemCount then reports an empty list instead of throwing.
     */
    private List<SubPromotionBean.ResultBean> beanList;
    private int type;
    /**
     * Receives taps from both the normal delete button and the swipe-block delete button.
     */
    private OnItemDeleteListener itemDeleteListener;

    public SubPromotionAdapter(List<SubPromotionBean.ResultBean> beanList, Context mContext, int type, OnItemDeleteListener itemDeleteListener) {
        this.beanList = beanList;
        this.mContext = mContext;
        this.type = type;
        this.itemDeleteListener = itemDeleteListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subpromotion_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SubPromotionBean.ResultBean bean = beanList.get(position);
        // The placeholder stays until the commodity image loads, and also stands in if it fails.
        Glide.with(mContext).load(bean.commodityImgUrl).centerCrop().placeholder(R.mipmap.default_image).into(holder.iv_subpromotion_image);
        holder.tv_title.setText(bean.commodityName);
        // itemListener comes from the base class; while it is null, a row tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
        // Delete on the normal block; the same callback also serves the swipe block further down.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDeleteListener != null) {
                    itemDeleteListener.onItemDelete(position);
                }
            }
        });
        // Type 1 shows four counters: points, quantity, rush buyers and sold.
        if (type == 1) {
          holder.rl_slideScreenad.setVisibility(View.GONE);
          holder.ll_normal.setVisibility(View.VISIBLE);
          holder.ll_delete.setVisibility(View.VISIBLE);
          holder.tv_subpromotion_4.setVisibility(View.VISIBLE);
          holder.tv_subpromotion_1.setText("积分  " + bean.consIntegral);
          holder.tv_subpromotion_2.setText("数量  " + bean.cons);
          holder.tv_subpromotion_3.setText("抢购人数  " + bean.rushBuyCons);
          holder.tv_subpromotion_4.setText("已售  " + bean.purchasedCons);
        } else if (type == 2) {
            holder.rl_slideScreenad.setVisibility(View.GONE);
            holder.ll_normal.setVisibility(View.VISIBLE);
            holder.ll_delete.setVisibility(View.VISIBLE);
            holder.tv_subpromotion_1.setText("积分  " + bean.consIntegral);
            holder.tv_subpromotion_2.setText("已售  " + bean.purchasedCons);
            holder.tv_subpromotion_3.setText("数量  " + bean.cons);
            holder.tv_subpromotion_4.setVisibility(View.GONE);
        } else { //划屏
          // Any other type switches to the swipe-screen block and hides both normal blocks.
          holder.rl_slideScreenad.setVisibility(View.VISIBLE);
          holder.ll_normal.setVisibility(View.GONE);
          holder.ll_delete.setVisibility(View.GONE);
          // The status line shows the review label only when status is 0 and is left blank for
          // every other value.
          holder.tv_subpromotion_status.setText(bean.status == 0 ? "审核中" : "");
          holder.tv_subpromotion_slidenum.setText("划屏人数  " + bean.consPeople);
          // This delete button lives inside the swipe block, because that layout hides the normal
          // delete row.
          holder.tv_slide_delete.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (itemDeleteListener != null) {
                      itemDeleteListener.onItemDelete(position);
                  }
              }
          });
        }
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Looks up each child view once per inflated item so binding only sets text, images and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_subpromotion_image;
        TextView tv_title;
        TextView tv_subpromotion_1;
        TextView tv_subpromotion_2;
        TextView tv_subpromotion_3;
        TextView tv_subpromotion_4;
        LinearLayout ll_normal;
        LinearLayout ll_delete;
        TextView tv_delete;
        RelativeLayout rl_slideScreenad;
        TextView tv_subpromotion_status;
        TextView tv_subpromotion_slidenum;
        TextView tv_slide_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_subpromotion_image = (ImageView) itemView.findViewById(R.id.iv_subpromotion_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            rl_slideScreenad = (RelativeLayout) itemView.findViewById(R.id.rl_slideScreenad);
            tv_subpromotion_status = (TextView) itemView.findViewById(R.id.tv_subpromotion_status);
            tv_subpromotion_slidenum = (TextView) itemView.findViewById(R.id.tv_subpromotion_slidenum);
            tv_slide_delete = (TextView) itemView.findViewById(R.id.tv_slide_delete);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            ll_normal = (LinearLayout) itemView.findViewById(R.id.ll_normal);
            tv_subpromotion_1 = (TextView) itemView.findViewById(R.id.tv_subpromotion_1);
            tv_subpromotion_2 = (TextView) itemView.findViewById(R.id.tv_subpromotion_2);
            tv_subpromotion_3 = (TextView) itemView.findViewById(R.id.tv_subpromotion_3);
            tv_subpromotion_4 = (TextView) itemView.findViewById(R.id.tv_subpromotion_4);
        }
    }

    /**
     * Receives the adapter position that was current when the row was last bound.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
