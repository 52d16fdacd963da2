/*
 * Connects AddListActivity's @BindView fields to their views by id and type, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given view. unbind empties the held target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.branodor.control.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branodor.control.R;

public class AddListActivity_ViewBinding implements Unbinder {
  private AddListActivity target;

  @UiThread
  public AddListActivity_ViewBinding(AddListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddListActivity_ViewBinding(AddListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here rather than
    // leaving a null field.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.recyclerView = null;
  }
}
