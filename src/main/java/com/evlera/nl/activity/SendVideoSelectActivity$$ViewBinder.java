/*
 * Binds a SendVideoSelectActivity's title bar, its two tabs (label and icon each) and its two
 * panels to fields, and sends clicks on eight views to the activity's single onClick. Views that
 * the activity only listens to get a listener and no field. unbind later clears every stored
 * field.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class SendVideoSelectActivity$$ViewBinder<T extends SendVideoSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.button_title_left, "field 'button_title_left' and method 'onClick'");
        target.button_title_left = finder.castView(view, R.id.button_title_left, "field 'button_title_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
        target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
        // Unlike SendVideoActivity, title_right here is both stored and clickable; it serves as
        // the next-step button.
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two panels and both tabs' labels and icons are kept as fields, because onClick
        // recolors and swaps them when a tab is chosen.
        view = finder.findRequiredView(source, R.id.fl_paishe, "field 'fl_paishe'");
        target.fl_paishe = finder.castView(view, R.id.fl_paishe, "field 'fl_paishe'");
        view = finder.findRequiredView(source, R.id.ll_xiangce, "field 'll_xiangce'");
        target.ll_xiangce = finder.castView(view, R.id.ll_xiangce, "field 'll_xiangce'");
        view = finder.findRequiredView(source, R.id.tv_xiangce, "field 'tv_xiangce'");
        target.tv_xiangce = finder.castView(view, R.id.tv_xiangce, "field 'tv_xiangce'");
        view = finder.findRequiredView(source, R.id.iv_xiangce, "field 'iv_xiangce'");
        target.iv_xiangce = finder.castView(view, R.id.iv_xiangce, "field 'iv_xiangce'");
        view = finder.findRequiredView(source, R.id.tv_paishe, "field 'tv_paishe'");
        target.tv_paishe = finder.castView(view, R.id.tv_paishe, "field 'tv_paishe'");
        view = finder.findRequiredView(source, R.id.iv_paishe, "field 'iv_paishe'");
        target.iv_paishe = finder.castView(view, R.id.iv_paishe, "field 'iv_paishe'");
        // iv_guanbi, the two tab containers and bt_paishe are used only as click sources, so they
        // are never stored.
        view = finder.findRequiredView(source, R.id.iv_guanbi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_check_xiangce, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_check_paishe, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_paishe, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the nine fields assigned in bind. The listeners stay attached.
        target.button_title_left = null;
        target.text_title = null;
        target.title_right = null;
        target.fl_paishe = null;
        target.ll_xiangce = null;
        target.tv_xiangce = null;
        target.iv_xiangce = null;
        target.tv_paishe = null;
        target.iv_paishe = null;
    }
}
