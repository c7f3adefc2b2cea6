/*
 * Binds balance entries to item_account_detail rows, grouping them under date headers and opening
 * the bill screen for a tapped entry. convert reads the bound list kept in beans to decide whether
 * a date header repeats, and every click passes on the balancetype given at construction.
 */
package com.evlera.nl.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlera.nl.R;
import com.evlera.nl.activity.AccountDetailActivity;
import com.evlera.nl.activity.BillActivity;
import com.evlera.nl.bean.AccountDetail;

import java.util.ArrayList;

public class AccountDetailAdapter extends BaseQuickAdapter<AccountDetail.ResultBean, com.chad.library.adapter.base.BaseViewHolder> {

    private int balancetype;
    private ArrayList<AccountDetail.ResultBean> beans;
    private AccountDetailActivity accountDetailActivity;

    public AccountDetailAdapter(AccountDetailActivity accountDetailActivity, ArrayList<AccountDetail.ResultBean> data, int type) {
        super(R.layout.item_account_detail, data);
        beans = data;
        balancetype = type;
        this.accountDetailActivity = accountDetailActivity;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final AccountDetail.ResultBean item) {
        TextView createdate = helper.getView(R.id.createdate);
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        TextView type = helper.getView(R.id.type);
        // The layout's original text colors are cached in the view's own tag on first bind, so a
        // recycled row that was turned t_1 for a "0" entry can be put back to its default color
        // later.
        if (type.getTag(R.id.type) == null) {
            type.setTag(R.id.type, type.getTextColors());
        }

        createdate.setText(item.getCreateDate());
        // The date shows only at new_position 0 or when the previous entry's date differs: entries
        // dated A, A, B show the date on the first and third rows only.
        if (new_position == 0) {
            createdate.setVisibility(View.VISIBLE);
        } else {
            if (beans.get(new_position - 1).getCreateDate().equals(item.getCreateDate())) {
                createdate.setVisibility(View.GONE);
            } else {
                createdate.setVisibility(View.VISIBLE);
            }

        }
        helper.setText(R.id.reason, item.getReason())
                .setText(R.id.createtime, item.getCreateTime());
        // Type "0" shows t_1 with a plus sign, so price 5 gives "+5元"; any other type, null
        // included, restores the cached color and gives "-5元".
        if ("0".equals(item.getType())) {
            helper.setTextColor(R.id.type, mContext.getResources().getColor(R.color.t_1));
            helper.setText(R.id.type, "+" + item.getPrice() + "元");
        } else {
            type.setTextColor((ColorStateList) type.getTag(R.id.type));
            helper.setText(R.id.type, "-" + item.getPrice() + "元");
        }

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BillActivity.start(accountDetailActivity, String.valueOf(item.getId()), balancetype);
            }
        });
    }
}
