/*
 * Holds the navigation arguments for the comment screen, which has exactly one required argument,
 * a TaskDetailViewModel.Builder. fromBundle is the only way to get an instance because the
 * constructor is private. It checks that the key is present and non-null and stores the value in a
 * private map. The getter reads the value back, and equals, hashCode and toString are all based on
 * it.
 */
package com.quadaro.meistertask.features.task.comment.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class CommentFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, and filled only inside fromBundle.
   */
  private final HashMap arguments = new HashMap();

  private CommentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommentFragmentArgs fromBundle(Bundle bundle) {
    CommentFragmentArgs __result = new CommentFragmentArgs();
    // Setting the class loader lets the bundle resolve the app's Builder class when it unpacks the
    // stored value.
    bundle.setClassLoader(CommentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewModelBuilder")) {
      // The value can only travel in a bundle if Builder is Parcelable or Serializable, and any
      // other type raises UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
        // A key that is present but holds null is rejected here, while a missing key is rejected
        // further down, so a built instance always holds a non-null builder.
        if (viewModelBuilder == null) {
          throw new IllegalArgumentException("Argument "
              + "\"viewModelBuilder\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("viewModelBuilder", viewModelBuilder);
      } else {
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public TaskDetailViewModel.Builder getViewModelBuilder() {
    return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommentFragmentArgs that = (CommentFragmentArgs) object;
    // Compares whether the key is present before comparing the values, and the value check handles
    // null on either side.
    if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
      return false;
    }
    if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a builder whose hash is 7, this gives 31 * 1 + 7 = 38, and with no builder it gives 31.
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommentFragmentArgs{"
        + "viewModelBuilder=" + getViewModelBuilder()
        + "}";
  }
}
