/*
 * Connects NearbyPeopleSearchConditionActivity to its layout. bind finds each of sixteen views by
 * id in source and casts it into the matching target field. Seven of them (back, finish, the three
 * sex rows, the industry row and the birthplace row) get a debouncing listener that forwards to
 * the target's onClick, and unbind nulls all sixteen fields. Every lookup is required, so a layout
 * lacking any of these ids fails inside bind instead of leaving a null field for the activity to
 * trip over later.
 */
package com.evlera.nl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlera.nl.R;

public class NearbyPeopleSearchConditionActivity$$ViewBinder<T extends NearbyPeopleSearchConditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names the field and the method, and it shows up only in the error
    // thrown when the id cannot be found.
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    // The debouncing listener forwards one click, then ignores further clicks until its re-enable
    // task, posted to the view, has run. A quick double tap on finish therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_round only gets its field assigned here; the activity attaches its own touch listener to
    // it in initWidget.
    view = finder.findRequiredView(source, R.id.iv_round, "field 'iv_round'");
    target.iv_round = finder.castView(view, R.id.iv_round, "field 'iv_round'");
    view = finder.findRequiredView(source, R.id.title_finish, "field 'title_finish' and method 'onClick'");
    target.title_finish = finder.castView(view, R.id.title_finish, "field 'title_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three sex rows share onClick, which tells them apart by view id, so each row needs its
    // own listener here.
    view = finder.findRequiredView(source, R.id.rl_sex_woman, "field 'rl_sex_woman' and method 'onClick'");
    target.rl_sex_woman = finder.castView(view, R.id.rl_sex_woman, "field 'rl_sex_woman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field tv_sex_woman is read from the id tv_sex_woman_. Renaming either the field or the
    // layout id means changing both the lookup and the cast.
    view = finder.findRequiredView(source, R.id.tv_sex_woman_, "field 'tv_sex_woman'");
    target.tv_sex_woman = finder.castView(view, R.id.tv_sex_woman_, "field 'tv_sex_woman'");
    view = finder.findRequiredView(source, R.id.rl_sex_man, "field 'rl_sex_man' and method 'onClick'");
    target.rl_sex_man = finder.castView(view, R.id.rl_sex_man, "field 'rl_sex_man'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_man, "field 'tv_sex_man'");
    target.tv_sex_man = finder.castView(view, R.id.tv_sex_man, "field 'tv_sex_man'");
    view = finder.findRequiredView(source, R.id.rl_sex_all, "field 'rl_sex_all' and method 'onClick'");
    target.rl_sex_all = finder.castView(view, R.id.rl_sex_all, "field 'rl_sex_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_all, "field 'tv_sex_all'");
    target.tv_sex_all = finder.castView(view, R.id.tv_sex_all, "field 'tv_sex_all'");
    // tv_distance and sb_distance carry no click listener. The activity installs the seek bar's
    // change listener itself, and that listener writes tv_distance.
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.sb_distance, "field 'sb_distance'");
    target.sb_distance = finder.castView(view, R.id.sb_distance, "field 'sb_distance'");
    // The industry row forwards to onClick, which opens the industry picker; tv_pro below is the
    // label the picker's reply fills in.
    view = finder.findRequiredView(source, R.id.ll_pro, "field 'll_pro' and method 'onClick'");
    target.ll_pro = finder.castView(view, R.id.ll_pro, "field 'll_pro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'tv_pro'");
    target.tv_pro = finder.castView(view, R.id.tv_pro, "field 'tv_pro'");
    // ll_birthplace gets a click listener even though the activity can hide the whole row; a
    // hidden row receives no clicks.
    view = finder.findRequiredView(source, R.id.ll_birthplace, "field 'll_birthplace' and method 'onClick'");
    target.ll_birthplace = finder.castView(view, R.id.ll_birthplace, "field 'll_birthplace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthplace, "field 'tv_birthplace'");
    target.tv_birthplace = finder.castView(view, R.id.tv_birthplace, "field 'tv_birthplace'");
    // iv_line is bound only so that initWidget can hide it.
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.iv_line = finder.castView(view, R.id.iv_line, "field 'iv_line'");
  }

  /**
   * Clears exactly the sixteen fields set in bind. The listeners attached to the views are left on
   * them.
   */
  @Override public void unbind(T target) {
    target.title_back = null;
    target.iv_round = null;
    target.title_finish = null;
    target.rl_sex_woman = null;
    target.tv_sex_woman = null;
    target.rl_sex_man = null;
    target.tv_sex_man = null;
    target.rl_sex_all = null;
    target.tv_sex_all = null;
    target.tv_distance = null;
    target.sb_distance = null;
    target.ll_pro = null;
    target.tv_pro = null;
    target.ll_birthplace = null;
    target.tv_birthplace = null;
    target.iv_line = null;
  }
}
