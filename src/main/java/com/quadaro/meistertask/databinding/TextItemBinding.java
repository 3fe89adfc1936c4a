/*
 * Abstract base for a text list item. It holds six TextViews, a text string, and optional click
 * and long-click handlers; each variable has an abstract setter and a getter that returns the
 * protected field. The LinearLayout passed to the constructor is not stored.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class TextItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView detailView;
  @NonNull
  public final TextView statusView;
  @NonNull
  public final TextView dueView;
  @NonNull
  public final TextView footerView;
  // variables
  protected String text;
  /**
   * Both handlers are nullable; their getters return null until something assigns them.
   */
  protected android.view.View.OnClickListener clickHandler;
  protected android.view.View.OnLongClickListener longClickHandler;
  protected TextItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
      , android.widget.TextView titleView, android.widget.TextView subtitleView, android.widget.TextView detailView, android.widget.TextView statusView, android.widget.TextView dueView, LinearLayout linearLayout, android.widget.TextView footerView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.statusView = statusView;
    this.dueView = dueView;
    this.footerView = footerView;
  }
  /**
   * getText below returns the protected field, which is null until it is assigned.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }
  public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

  @Nullable
  public android.view.View.OnClickListener getClickHandler() {
    return clickHandler;
  }
  public abstract void setLongClickHandler(@Nullable android.view.View.OnLongClickListener longClickHandler);

  @Nullable
  public android.view.View.OnLongClickListener getLongClickHandler() {
    return longClickHandler;
  }
}
