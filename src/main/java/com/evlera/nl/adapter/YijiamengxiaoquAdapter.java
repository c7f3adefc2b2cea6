/*
 * Lists joined residential communities by name and address. Tapping one returns its coordinates
 * and name to the Activity that started this screen, then closes it. The hosting Activity is both
 * the inflater context and the screen that is finished, so it must be the one started for a
 * result.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.activity.NewMainActivity;
import com.evlera.nl.base.Yijiamengxiaoqu_;

import java.util.List;

/**
 * 已加盟小区列表：点击小区把它的位置带回首页（本地页切到该小区）
 */
public class YijiamengxiaoquAdapter extends RecyclerView.Adapter<YijiamengxiaoquAdapter.ViewHolder> {
    /**
     * Must be an Activity, because a tap calls setResult and finish on it.
     */
    private Activity mContext;
    /**
     * May be null, and then the list shows no rows.
     */
    private List<Yijiamengxiaoqu_.ResultBean> mList;

    public YijiamengxiaoquAdapter(Activity context, List<Yijiamengxiaoqu_.ResultBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yijiamengxiaoqu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Yijiamengxiaoqu_.ResultBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        // A null address becomes an empty string, so the row's text is cleared instead of keeping
        // stale text.
        holder.address.setText(bean.getAddress() == null ? "" : bean.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The 0 is promoted to double by the conditional, so the extra is always a double.
                // An empty lat gives 0.0, and "31.5" gives 31.5. A non-empty value has to parse
                // with Double.parseDouble.
                intent.putExtra("lat", TextUtils.isEmpty(bean.getLat()) ? 0 : Double.parseDouble(bean.getLat()));
                // lng follows the same rule as lat: 0.0 when empty, otherwise the parsed number.
                intent.putExtra("lng", TextUtils.isEmpty(bean.getLng()) ? 0 : Double.parseDouble(bean.getLng()));
                intent.putExtra("name", bean.getName());
                // NewMainActivity.LOCAL_SHOP goes in the resultCode slot, so the caller tells this
                // result apart by result code, not by request code.
                mContext.setResult(NewMainActivity.LOCAL_SHOP, intent);
                // Finishing hands the result to the caller's onActivityResult.
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_xiaoqu_name);
            address = (TextView) itemView.findViewById(R.id.tv_xiaoqu_address);
        }
    }
}
