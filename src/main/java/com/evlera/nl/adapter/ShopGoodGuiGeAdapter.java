/*
 * Shows product specification names as cells that toggle selection when tapped. Each cell keeps
 * its record as the view tag, so the click listener flips that record's click flag, repaints the
 * cell at once and reports the new state through SelectShopGoodGuiGeInterface. A toggle does not
 * touch other records, so any number can be selected together.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlera.nl.R;
import com.evlera.nl.bean.QueryShopCommoditySpe;
import com.evlera.nl.inter.SelectShopGoodGuiGeInterface;

import java.util.List;

public class ShopGoodGuiGeAdapter extends BaseAdapter {
    private Activity mContext = null;
    private List<QueryShopCommoditySpe.ResultBean> mItems = null;
    private SelectShopGoodGuiGeInterface mInterface = null;

    public ShopGoodGuiGeAdapter(Activity ctx, List<QueryShopCommoditySpe.ResultBean> items,
                                SelectShopGoodGuiGeInterface inter) {
        this.mContext = ctx;
        this.mInterface = inter;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = mContext.getLayoutInflater().inflate(com.evlera.nl.R.layout
                .shopgood_guige_item, null);

        TextView name = (TextView) itemView.findViewById(R.id.guige_name);

        QueryShopCommoditySpe.ResultBean bean = mItems.get(position);

        // The starting background follows the stored flag, so a rebuilt cell matches the selection
        // made by earlier taps.
        name.setBackgroundResource(bean.isClick() ? com.evlera.nl.R.drawable
                .cornerbg_order_button_3_p : com.evlera.nl.R.drawable.cornerbg_order_button_3);

        name.setText(bean.getName());

        // The tag links the cell to its record, so the listener acts on the record this cell was
        // built for.
        name.setTag(bean);

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryShopCommoditySpe.ResultBean bean = (QueryShopCommoditySpe.ResultBean) v
                        .getTag();

                // A view without a bean tag is ignored, and the click neither toggles nor reports
                // anything.
                if (bean != null) {
                    boolean isClick = bean.isClick();
                    // The flag is flipped; a selected spec becomes unselected, and an unselected
                    // one becomes selected.
                    if (!isClick) {
                        isClick = true;
                        bean.setClick(isClick);
                        ((TextView) v).setBackgroundResource(com.evlera.nl.R.drawable
                                .cornerbg_order_button_3_p);
                    } else {
                        isClick = false;
                        bean.setClick(isClick);
                        ((TextView) v).setBackgroundResource(com.evlera.nl.R.drawable
                                .cornerbg_order_button_3);
                    }
                    // The callback gets the record and its new state after the flag and background
                    // have changed, and it is skipped when no listener was supplied.
                    if (mInterface != null) {
                        mInterface.selectShopGoodGuiGe(bean, isClick);
                    }
                }
            }
        });

        return itemView;
    }
}
