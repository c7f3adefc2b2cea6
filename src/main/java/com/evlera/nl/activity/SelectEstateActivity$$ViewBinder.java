/*
 * Binds the views of a SelectEstateActivity to its fields by resource id and sends clicks on the
 * search, add-custom-estate, confirm and title-back views to the target's single onClick(View).
 * Each lookup is a required one, so bind must run against a hierarchy that already holds every one
 * of these ids. unbind later nulls the fields so the activity stops holding view references.
 */
package com.evlera.nl.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;
import com.evlera.nl.view.SuperSwipeRefreshLayout;

public class SelectEstateActivity$$ViewBinder<T extends SelectEstateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.share_edit, "field 'share_edit'");
    target.share_edit = finder.castView(view, R.id.share_edit, "field 'share_edit'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings like this one only assign; they get no listener.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'");
    target.iv_no_data = finder.castView(view, R.id.iv_no_data, "field 'iv_no_data'");
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cb_select_all'");
    target.cb_select_all = finder.castView(view, R.id.cb_select_all, "field 'cb_select_all'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all'");
    target.tv_select_all = finder.castView(view, R.id.tv_select_all, "field 'tv_select_all'");
    // The add-custom-estate button is bound both as a field and as a click source, so it needs
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.btn_add_custom_estate, "field 'btn_add_custom_estate' and method 'onClick'");
    target.btn_add_custom_estate = finder.castView(view, R.id.btn_add_custom_estate, "field 'btn_add_custom_estate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count_selected, "field 'tv_count_selected'");
    target.tv_count_selected = finder.castView(view, R.id.tv_count_selected, "field 'tv_count_selected'");
    view = finder.findRequiredView(source, R.id.tv_selected_estate, "field 'tv_selected_estate'");
    target.tv_selected_estate = finder.castView(view, R.id.tv_selected_estate, "field 'tv_selected_estate'");
    // The confirm button gets a listener here even while the activity has made it unclickable;
    // onClick checks the selection again before acting.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    // The back view is bound only for its click and gets no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind stay attached to their views.
    target.share_edit = null;
    target.btn_search = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tv_no_data = null;
    target.iv_no_data = null;
    target.cb_select_all = null;
    target.tv_select_all = null;
    target.btn_add_custom_estate = null;
    target.tv_count_selected = null;
    target.tv_selected_estate = null;
    target.btn_ok = null;
    target.rl_no_data = null;
  }
}
