/*
 * Binds SplashJrttActivity's three splash layouts, the FrameLayout splash_container, the
 * RelativeLayout splash_container_board and the LinearLayout ll_splash_container_board, from the
 * decor view or a given root, and clears them in unbind.
 */
package com.branodor.control.ad.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branodor.control.R;

public class SplashJrttActivity_ViewBinding implements Unbinder {
  private SplashJrttActivity target;

  @UiThread
  public SplashJrttActivity_ViewBinding(SplashJrttActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashJrttActivity_ViewBinding(SplashJrttActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type; the quoted string
    // names the field in that error.
    target.mJrttLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mJrttLayout'", FrameLayout.class);
    target.mJrttBoardLayout = Utils.findRequiredViewAsType(source, R.id.splash_container_board, "field 'mJrttBoardLayout'", RelativeLayout.class);
    target.mLLJrttBoardLayout = Utils.findRequiredViewAsType(source, R.id.ll_splash_container_board, "field 'mLLJrttBoardLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashJrttActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJrttLayout = null;
    target.mJrttBoardLayout = null;
    target.mLLJrttBoardLayout = null;
  }
}
