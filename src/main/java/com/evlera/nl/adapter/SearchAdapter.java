/*
 * Shows strings in item_bianmin_search rows and highlights the row at index iSel with a light grey
 * background, a visible marker icon and orange-red text. Every other row gets a white background,
 * a hidden marker and dark grey text. iSel is set only in the constructor.
 */
package com.evlera.nl.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private List<String> datas;
    private Activity context ;
    int iSel;
    public SearchAdapter(Activity activity, List<String> list,int isel) {
        super(R.layout.item_bianmin_search, list);
        datas = list;
        context = activity;
        iSel = isel;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both the highlight check and the label use this holder position, and the label is read
        // from datas rather than from the item argument.
        int position = helper.getPosition();

        if(iSel==position){
            helper.getView(R.id.ll).setBackgroundColor(0xFFFAFAFA);
            helper.getView(R.id.iv_isel).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(0xFFFE5D43);
        }
        else{
            helper.getView(R.id.ll).setBackgroundColor(0xFFFFFFFF);
            // INVISIBLE rather than GONE keeps the marker's space, so the labels stay aligned with
            // those in the highlighted row.
            helper.getView(R.id.iv_isel).setVisibility(View.INVISIBLE);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(0xFF333333);
        }
        ((TextView)helper.getView(R.id.tv_name)).setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns the size of the list passed in, which must not be null.
        return datas.size();
    }


}
