/*
 * Wires the views of BlockChainActivity's layout into its fields and routes clicks back to the
 * activity. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on target. Six of the views also get a click listener that forwards to
 * target.onClick, so one switch in the activity handles all of them. unbind clears the same
 * fifteen fields. The string passed with each lookup names the field and, where wired, the method,
 * and it is the text reported when a view is missing or has the wrong type.
 */
package com.evlera.nl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class BlockChainActivity$$ViewBinder<T extends BlockChainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description rather than returning null, so every id
    // bound here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.title_msg, "field 'title_msg'");
    target.title_msg = finder.castView(view, R.id.title_msg, "field 'title_msg'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.title_line = finder.castView(view, R.id.title_line, "field 'title_line'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bg, "field 'top_bg'");
    // top_bg is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    target.top_bg = view;
    view = finder.findRequiredView(source, R.id.me_sv, "field 'me_sv'");
    target.me_sv = finder.castView(view, R.id.me_sv, "field 'me_sv'");
    view = finder.findRequiredView(source, R.id.ggzx_recy, "field 'ggzx_recy'");
    target.ggzx_recy = finder.castView(view, R.id.ggzx_recy, "field 'ggzx_recy'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lift_msg, "field 'lift_msg'");
    target.lift_msg = finder.castView(view, R.id.lift_msg, "field 'lift_msg'");
    view = finder.findRequiredView(source, R.id.right_msg, "field 'right_msg'");
    target.right_msg = finder.castView(view, R.id.right_msg, "field 'right_msg'");
    view = finder.findRequiredView(source, R.id.wodeqianbao, "field 'wodeqianbao' and method 'onClick'");
    target.wodeqianbao = finder.castView(view, R.id.wodeqianbao, "field 'wodeqianbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tishengsuanli, "field 'tishengsuanli' and method 'onClick'");
    target.tishengsuanli = finder.castView(view, R.id.tishengsuanli, "field 'tishengsuanli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zicandapan, "field 'zicandapan' and method 'onClick'");
    target.zicandapan = finder.castView(view, R.id.zicandapan, "field 'zicandapan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shujuwabao, "field 'shujuwabao' and method 'onClick'");
    target.shujuwabao = finder.castView(view, R.id.shujuwabao, "field 'shujuwabao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yaoqinghaoyou, "field 'yaoqinghaoyou' and method 'onClick'");
    target.yaoqinghaoyou = finder.castView(view, R.id.yaoqinghaoyou, "field 'yaoqinghaoyou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id float_view fills the field floatview; the description names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.float_view, "field 'floatview'");
    target.floatview = finder.castView(view, R.id.float_view, "field 'floatview'");
  }

  /**
   * Each field set in bind goes back to null here; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.title_msg = null;
    target.title_line = null;
    target.back = null;
    target.top_bg = null;
    target.me_sv = null;
    target.ggzx_recy = null;
    target.recyclerView = null;
    target.lift_msg = null;
    target.right_msg = null;
    target.wodeqianbao = null;
    target.tishengsuanli = null;
    target.zicandapan = null;
    target.shujuwabao = null;
    target.yaoqinghaoyou = null;
    target.floatview = null;
  }
}
