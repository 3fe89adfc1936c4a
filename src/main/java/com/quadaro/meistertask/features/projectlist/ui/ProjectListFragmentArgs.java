/*
 * Reads the project list screen's navigation arguments from a Bundle into a map and exposes them
 * through typed getters. fromBundle requires viewModelBuilder with a non-null value and
 * isFromTaskDetail, and throws IllegalArgumentException when either is absent. considerPermissions
 * defaults to true. equals, hashCode and toString all work on these three values, so two instances
 * read from bundles holding equal values compare equal.
 */
package com.quadaro.meistertask.features.projectlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectListFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value. Because the constructor is private, only fromBundle
   * fills this map.
   */
  private final HashMap arguments = new HashMap();

  private ProjectListFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProjectListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProjectListFragmentArgs __result = new ProjectListFragmentArgs();
    // Setting this class loader lets the builder object be unmarshalled using the app's own
    // classes.
    bundle.setClassLoader(ProjectListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("viewModelBuilder")) {
      TaskDetailViewModel.Builder viewModelBuilder;
      // This test is on the builder's type, not on the value. If that type were neither Parcelable
      // nor Serializable, every bundle containing this key would throw.
      if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
        viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
      } else {
        throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value is rejected just like a missing key.
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("viewModelBuilder", viewModelBuilder);
    } else {
      throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("considerPermissions")) {
      boolean considerPermissions;
      considerPermissions = bundle.getBoolean("considerPermissions");
      __result.arguments.put("considerPermissions", considerPermissions);
    } else {
      // A missing considerPermissions is stored as true, so the getter always finds a value.
      __result.arguments.put("considerPermissions", true);
    }
    if (bundle.containsKey("isFromTaskDetail")) {
      boolean isFromTaskDetail;
      isFromTaskDetail = bundle.getBoolean("isFromTaskDetail");
      __result.arguments.put("isFromTaskDetail", isFromTaskDetail);
    } else {
      throw new IllegalArgumentException("Required argument \"isFromTaskDetail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public boolean getConsiderPermissions() {
    // The unboxing cast relies on fromBundle having stored a value for this key on every
    // successful path.
    return (boolean) arguments.get("considerPermissions");
  }

  public boolean isFromTaskDetail() {
    return (boolean) arguments.get("isFromTaskDetail");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TaskDetailViewModel.Builder getViewModelBuilder() {
    return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (getClass() != object.getClass()) {
      return false;
    }
    ProjectListFragmentArgs that = (ProjectListFragmentArgs) object;
    // Key presence is compared first, then the values, for each of the three arguments in turn.
    if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
      return false;
    }
    if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
      return false;
    }
    if (arguments.containsKey("considerPermissions") != that.arguments.containsKey("considerPermissions")) {
      return false;
    }
    if (getConsiderPermissions() != that.getConsiderPermissions()) {
      return false;
    }
    if (arguments.containsKey("isFromTaskDetail") != that.arguments.containsKey("isFromTaskDetail")) {
      return false;
    }
    if (isFromTaskDetail() != that.isFromTaskDetail()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The fields are folded into the hash with the factor 31. For example, a builder hash h with
    // considerPermissions true and isFromTaskDetail false gives 31*(31*(31+h)+1)+0.
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    result = 31 * result + (getConsiderPermissions() ? 1 : 0);
    result = 31 * result + (isFromTaskDetail() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProjectListFragmentArgs{"
        + "viewModelBuilder=" + getViewModelBuilder()
        + ", considerPermissions=" + getConsiderPermissions()
        + ", isFromTaskDetail=" + isFromTaskDetail()
        + "}";
  }
}
