/*
 * Holds the navigation arguments for the attachment overview screen, which needs a
 * TaskDetailViewModel.Builder and an int page position. fromBundle is the only way to build an
 * instance because the constructor is private. It checks that both keys are present, rejects a
 * null builder, and stores both values in a private map. The getters read those values back, and
 * equals, hashCode and toString combine both of them in the same order.
 */
package com.quadaro.meistertask.features.task.attachment.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class AttachmentOverviewFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, with the builder stored as an object and the position stored as a
   * boxed Integer.
   */
  private final HashMap arguments = new HashMap();

  private AttachmentOverviewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AttachmentOverviewFragmentArgs fromBundle(Bundle bundle) {
    AttachmentOverviewFragmentArgs __result = new AttachmentOverviewFragmentArgs();
    // Setting the class loader lets the bundle resolve the app's Builder class when it unpacks the
    // stored value.
    bundle.setClassLoader(AttachmentOverviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewModelBuilder")) {
      // The builder can only travel in a bundle if its type is Parcelable or Serializable.
      if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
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
    // Position has no default value, so a bundle without it fails even when the builder is valid.
    if (bundle.containsKey("position")) {
      int position;
      position = bundle.getInt("position");
      __result.arguments.put("position", position);
    } else {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getPosition() {
    // This unboxing cast needs the key to be present, and every instance built by fromBundle has
    // stored it.
    return (int) arguments.get("position");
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
    AttachmentOverviewFragmentArgs that = (AttachmentOverviewFragmentArgs) object;
    if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
      return false;
    }
    if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
      return false;
    }
    if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
      return false;
    }
    // Positions are compared as plain ints once both sides are known to hold the key.
    if (getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    // With a builder hash of 7 and position 2, the result is 31 * (31 * 1 + 7) + 2 = 1180.
    result = 31 * result + getPosition();
    return result;
  }

  @Override
  public String toString() {
    return "AttachmentOverviewFragmentArgs{"
        + "viewModelBuilder=" + getViewModelBuilder()
        + ", position=" + getPosition()
        + "}";
  }
}
