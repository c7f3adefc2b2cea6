/*
 * Connects the two @Bind fields of LockScreenActivity to their views. bind looks each view up by
 * id in the source and casts it, failing if a required view is absent; unbind sets both fields
 * back to null so the activity no longer holds the views.
 */
package com.evlera.nl.screen_unlock;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evlera.nl.R;

public class LockScreenActivity$$ViewBinder<T extends com.evlera.nl.screen_unlock.LockScreenActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The field name in each message string is used in the error raised when the view is missing
    // or has the wrong type.
    target.unlock = ((UnlockBar)finder.castView((View)finder.findRequiredView(source, R.id.unlock, "field 'unlock'"), R.id.unlock, "field 'unlock'"));
    target.iv_lock_screen_ad = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_lock_screen_ad, "field 'iv_lock_screen_ad'"), R.id.iv_lock_screen_ad, "field 'iv_lock_screen_ad'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.unlock = null;
    target.iv_lock_screen_ad = null;
  }
}
