/*
 * Declares the public views of a member row (avatar, action button, detail text and name text)
 * plus the person and click listener variables, and offers static inflate helpers. The nameView
 * field is filled from the constructor's text argument. Concrete subclasses supply setPerson and
 * setClickListener.
 */
package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

public abstract class MemberItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView nameView;

  protected Person person;

  protected View.OnClickListener clickListener;

  protected MemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, MaterialButton button, TextView detailView, LinearLayout nameContainer,
      RecyclerView nameAndLabelSeparator, ConstraintLayout nameView, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.button = button;
    this.detailView = detailView;
    this.nameView = text;
  }

  @NonNull
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using the default binding component registered with DataBindingUtil, which may be
    // null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the given layout resource, attaches it to parent only when
    // attachToParent is true, and returns the resulting binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_settings, parent, attachToParent, component);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setPerson(@Nullable Person person);

  @Nullable
  public Person getPerson() {
    // Returns the protected person field, which stays null until something assigns it.
    return person;
  }
}
