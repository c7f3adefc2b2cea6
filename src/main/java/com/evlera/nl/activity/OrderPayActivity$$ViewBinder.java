/*
 * Connects OrderPayActivity to its layout. bind finds each required view by id in the source,
 * casts it into the same-named field of the target, and gives the clickable ones a listener that
 * calls target.onClick; unbind clears those fields again. Six ids get listeners: the back button,
 * the balance, WeChat and Alipay rows, the remark link and the pay button, and the activity's
 * onClick tells them apart by view id. bind must run after the activity's layout exists, because
 * every lookup is required and ButterKnife throws when an id is missing from the view tree.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The quoted description names the field or method
        // and appears only in the error raised when that id cannot be found, so it has to stay in
        // step with the field name.
        View view;
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable step, posted
        // after each click, has run on the main thread, so a fast double tap reaches onClick once;
        // doClick just forwards the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
        // The balance row is bound both as a field, which the activity hides for types 4 and 14,
        // and as a click target that selects balance payment.
        view = finder.findRequiredView(source, R.id.ll_yue, "field 'll_yue' and method 'onClick'");
        target.ll_yue = finder.castView(view, R.id.ll_yue, "field 'll_yue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
        target.tv_yue = finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
        view = finder.findRequiredView(source, R.id.cb_yue, "field 'cb_yue'");
        target.cb_yue = finder.castView(view, R.id.cb_yue, "field 'cb_yue'");
        view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onClick'");
        target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_wechat, "field 'cb_wechat'");
        target.cb_wechat = finder.castView(view, R.id.cb_wechat, "field 'cb_wechat'");
        view = finder.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onClick'");
        target.ll_alipay = finder.castView(view, R.id.ll_alipay, "field 'll_alipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cb_alipay'");
        target.cb_alipay = finder.castView(view, R.id.cb_alipay, "field 'cb_alipay'");
        view = finder.findRequiredView(source, R.id.pay_remarks, "field 'pay_remarks'");
        target.pay_remarks = finder.castView(view, R.id.pay_remarks, "field 'pay_remarks'");
        // The remark link is both a field, whose text onClick changes to mark the remark as
        // opened, and a click target; its visibility is set by the activity for type 6.
        view = finder.findRequiredView(source, R.id.pay_set_remarks, "field 'pay_set_remarks' and method 'onClick'");
        target.pay_set_remarks = finder.castView(view, R.id.pay_set_remarks, "field 'pay_set_remarks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the fields are offline-payment views. They are bound in every mode, so the
        // layout must contain them even when the activity hides them.
        view = finder.findRequiredView(source, R.id.ll_underline_pay, "field 'll_underline_pay'");
        target.ll_underline_pay = finder.castView(view, R.id.ll_underline_pay, "field 'll_underline_pay'");
        view = finder.findRequiredView(source, R.id.rl_zeng, "field 'rl_zeng'");
        target.rl_zeng = finder.castView(view, R.id.rl_zeng, "field 'rl_zeng'");
        view = finder.findRequiredView(source, R.id.rl_use_tfoa, "field 'rl_use_tfoa'");
        target.rl_use_tfoa = finder.castView(view, R.id.rl_use_tfoa, "field 'rl_use_tfoa'");
        view = finder.findRequiredView(source, R.id.tv_tfoa_yu2, "field 'tv_tfoa_yu2'");
        target.tv_tfoa_yu2 = finder.castView(view, R.id.tv_tfoa_yu2, "field 'tv_tfoa_yu2'");
        view = finder.findRequiredView(source, R.id.rl_use_tfoa_max, "field 'rl_use_tfoa_max'");
        target.rl_use_tfoa_max = finder.castView(view, R.id.rl_use_tfoa_max, "field 'rl_use_tfoa_max'");
        view = finder.findRequiredView(source, R.id.tv_can_use_2, "field 'tv_can_use_2'");
        target.tv_can_use_2 = finder.castView(view, R.id.tv_can_use_2, "field 'tv_can_use_2'");
        view = finder.findRequiredView(source, R.id.tv_zeng_info, "field 'tv_zeng_info'");
        target.tv_zeng_info = finder.castView(view, R.id.tv_zeng_info, "field 'tv_zeng_info'");
        view = finder.findRequiredView(source, R.id.et_user_tfoa, "field 'et_user_tfoa'");
        target.et_user_tfoa = finder.castView(view, R.id.et_user_tfoa, "field 'et_user_tfoa'");
        view = finder.findRequiredView(source, R.id.tv_integral_price, "field 'tv_integral_price'");
        target.tv_integral_price = finder.castView(view, R.id.tv_integral_price, "field 'tv_integral_price'");
        // The pay button has no field in the activity, so it is looked up only to attach the
        // listener, and unbind has nothing to clear for it; its click reaches clickPay through
        // onClick.
        view = finder.findRequiredView(source, R.id.pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears each field set in bind, in the same order; the click listeners are not removed
        // here and stay on the views.
        target.button_title_left = null;
        target.text_title = null;
        target.title_right = null;
        target.et_money = null;
        target.ll_yue = null;
        target.tv_yue = null;
        target.cb_yue = null;
        target.ll_wechat = null;
        target.cb_wechat = null;
        target.ll_alipay = null;
        target.cb_alipay = null;
        target.pay_remarks = null;
        target.pay_set_remarks = null;
        target.ll_underline_pay = null;
        target.rl_zeng = null;
        target.rl_use_tfoa = null;
        target.tv_tfoa_yu2 = null;
        target.rl_use_tfoa_max = null;
        target.tv_can_use_2 = null;
        target.tv_zeng_info = null;
        target.et_user_tfoa = null;
        target.tv_integral_price = null;
    }
}
