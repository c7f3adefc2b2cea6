/*
 * Binds string rows into the item_product_manage layout. A type code fixed in the constructor
 * chooses the labels and visibility of the four action buttons, and the bound string itself is not
 * displayed. Each row can also be expanded or collapsed. Expanded rows are remembered as layout
 * positions in a set: convert reads the set when a row is bound, and the expand icon's click
 * listener updates it when tapped.
 */
package com.evlera.nl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlera.nl.R;
import com.evlera.nl.fragment.ProductManageFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ProductManageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Overwritten by each expand click with that row's new state; convert reads the set, not this
     * field.
     */
    private boolean isExand = false;
    /**
     * Layout positions of rows whose bottom panel is open; a position missing from the set is
     * shown collapsed.
     */
    private Set<Integer> expandedPositions = new HashSet<>();
    private String type;
    private ProductManageFragment fragment;

    public ProductManageAdapter(ArrayList data, String type, ProductManageFragment fragment) {
        super(R.layout.item_product_manage, data);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

        // Type "1" labels buttons 1–4 as republish, take down, delete and edit. Type "2" hides
        // buttons 1–3 and makes button 4 delete. Type "3" keeps delete and edit, and type "4"
        // shows republish, delete and edit on buttons 2–4. Any other code leaves the layout's
        // defaults, and button 4's visibility is never changed here.
        if ("1".equals(type)) {
            ((TextView) helper.getView(R.id.button1)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button2)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button3)).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.button1)).setText("重发");
            ((TextView) helper.getView(R.id.button2)).setText("下架");
            ((TextView) helper.getView(R.id.button3)).setText("删除");
            ((TextView) helper.getView(R.id.button4)).setText("修改");
        } else if ("2".equals(type)) {
            ((TextView) helper.getView(R.id.button1)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button2)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button3)).setVisibility(View.INVISIBLE);

            ((TextView) helper.getView(R.id.button4)).setText("删除");
        } else if ("3".equals(type)) {
            ((TextView) helper.getView(R.id.button1)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button2)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button3)).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.button3)).setText("删除");

            ((TextView) helper.getView(R.id.button4)).setText("修改");
        } else if ("4".equals(type)) {
            ((TextView) helper.getView(R.id.button1)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.button2)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.button3)).setVisibility(View.VISIBLE);

            ((TextView) helper.getView(R.id.button2)).setText("重发");
            ((TextView) helper.getView(R.id.button3)).setText("删除");
            ((TextView) helper.getView(R.id.button4)).setText("修改");
        }
        // Panel and icon are restored from the set on every bind, so a reused holder that was open
        // for another row does not stay open.
        boolean expanded = expandedPositions.contains(helper.getLayoutPosition());
        helper.getView(R.id.ll_bottom).setVisibility(expanded ? View.VISIBLE : View.GONE);
        ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(expanded ? R.mipmap.shouqi : R.mipmap.zhankai);
        helper.getView(R.id.iv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = helper.getLayoutPosition();
                // The new state is the opposite of set membership: if position 2 is absent, it
                // opens and is added. The views are then changed directly, without a notify call.
                isExand = !expandedPositions.contains(pos);
                if (isExand) {
                    expandedPositions.add(pos);
                } else {
                    expandedPositions.remove(pos);
                }
                if (isExand) {
                    helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.shouqi);
                } else {
                    helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.zhankai);
                }
            }
        });
    }
}
