/*
 * Binds eight views of the VIP publishing screen to the activity's fields and sends taps on the
 * select-goods row and the submit button to selectPro and submit. bind must run on an inflated
 * layout, because every lookup is required. unbind clears only the eight fields. The two clickable
 * views are not kept in fields, and their listeners stay attached.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class PublishVIPActivity$$ViewBinder<T extends PublishVIPActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with its quoted description if the id is missing, and
        // castView fails if the view's type differs from the field's type.
        view = (View) finder.findRequiredView(source, R.id.et_publish_count, "field 'et_publish_count'");
        target.et_publish_count = (EditText) finder.castView(view, R.id.et_publish_count, "field 'et_publish_count'");
        view = (View) finder.findRequiredView(source, R.id.et_publish_oldprice, "field 'et_publish_oldprice'");
        target.et_publish_oldprice = (EditText) finder.castView(view, R.id.et_publish_oldprice, "field 'et_publish_oldprice'");
        view = (View) finder.findRequiredView(source, R.id.tv_publish_newprice, "field 'tv_publish_newprice'");
        target.tv_publish_newprice = (TextView) finder.castView(view, R.id.tv_publish_newprice, "field 'tv_publish_newprice'");
        view = (View) finder.findRequiredView(source, R.id.iv_goods_image, "field 'iv_goods_image'");
        target.iv_goods_image = (ImageView) finder.castView(view, R.id.iv_goods_image, "field 'iv_goods_image'");
        view = (View) finder.findRequiredView(source, R.id.ll_changeprice, "field 'll_changeprice'");
        target.ll_changeprice = (LinearLayout) finder.castView(view, R.id.ll_changeprice, "field 'll_changeprice'");
        view = (View) finder.findRequiredView(source, R.id.ll_oldprice, "field 'll_oldprice'");
        target.ll_oldprice = (LinearLayout) finder.castView(view, R.id.ll_oldprice, "field 'll_oldprice'");
        view = (View) finder.findRequiredView(source, R.id.ll_newprice, "field 'll_newprice'");
        target.ll_newprice = (LinearLayout) finder.castView(view, R.id.ll_newprice, "field 'll_newprice'");
        view = (View) finder.findRequiredView(source, R.id.et_publish_changeprice, "field 'et_publish_changeprice'");
        target.et_publish_changeprice = (EditText) finder.castView(view, R.id.et_publish_changeprice, "field 'et_publish_changeprice'");
        // The select-goods row and the submit button are looked up only to attach listeners, and
        // no field keeps them.
        view = (View) finder.findRequiredView(source, R.id.ll_select_goods, "method 'selectPro'");
        // Debounced, so a rapid second tap does not open the goods picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPro();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.submit, "method 'submit'");
        // Debouncing here stops a double tap from posting the same publish request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's view references. Any of these fields read after
        // unbind is null.
        target.et_publish_count = null;
        target.et_publish_oldprice = null;
        target.tv_publish_newprice = null;
        target.iv_goods_image = null;
        target.ll_changeprice = null;
        target.ll_oldprice = null;
        target.ll_newprice = null;
        target.et_publish_changeprice = null;
    }
}
