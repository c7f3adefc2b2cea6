/*
 * Shows the user's saved withdrawal accounts in a RecyclerView. Each row shows a method icon and
 * label, the account name and the account number. A row click passes its position to a listener
 * set through setOnItemClickListener.
 */
package com.evlera.nl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.WithdrawalsTypeBean;
import com.evlera.nl.listener.RecyclerviewOnItemClickListener;

import java.util.List;

public class WithdrawalsAdapter extends RecyclerView.Adapter<WithdrawalsAdapter.ViewHolder> {
    /**
     * Held by reference, so the owner's changes show only after it calls a notify method.
     */
    private List<WithdrawalsTypeBean.ResultBean> datas;
    private RecyclerviewOnItemClickListener itemClickListener;
    private Context context;

    public WithdrawalsAdapter(List<WithdrawalsTypeBean.ResultBean> datas, Context context) {
        this.datas = datas;
        this.context=context;
    }

    @Override
    public WithdrawalsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the RecyclerView can apply its own layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdrawals_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }
    /**
     * Must be called before any row is clicked, because the click handler calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(RecyclerviewOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Codes "0", "1" and "2" each set an icon and a label. Any other code sets neither, so a
        // recycled holder keeps the previous row's icon and title. A null code throws, because a
        // switch on a String calls hashCode.
        switch (datas.get(position).getWithdrawType()){
            case "0":
                holder.image.setImageResource(R.mipmap.recharge_alipay);
                holder.title_txt.setText("支付宝");
                break;
            case "1":
                holder.image.setImageResource(R.mipmap.recharge_wechat);
                holder.title_txt.setText("微信");
                break;
            case "2":
                holder.image.setImageResource(R.mipmap.recharge_yinhang);
                holder.title_txt.setText("银行卡");
                break;
        }
        holder.name_txt.setText(datas.get(position).getWithdrawAccountName());
        holder.number_txt.setText(datas.get(position).getWithdrawAccountNumber());

        // The position is captured when the row is bound, so the listener receives the index from
        // bind time.
        holder.alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.OnItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title_txt,name_txt,number_txt;
        LinearLayout alipay;

        public ViewHolder(View view) {
            super(view);
            alipay = (LinearLayout) view.findViewById(R.id.alipay);
            image = (ImageView)view.findViewById(R.id.image);
            title_txt = (TextView)view.findViewById(R.id.title_txt);
            number_txt = (TextView)view.findViewById(R.id.number_txt);
            name_txt = (TextView)view.findViewById(R.id.name_txt);
        }
    }
}
