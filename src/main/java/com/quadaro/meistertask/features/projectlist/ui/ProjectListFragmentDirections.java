/*
 * Builds the navigation action that leads from the project list to the section list.
 * toSectionListFragment wraps a required builder and a project id in ToSectionListFragmentAction.
 * That action keeps both values in a map and writes them into a Bundle, under the keys
 * viewModelBuilder and projectId, when its arguments are requested. It reports
 * R.id.toSectionListFragment as its action id. equals and hashCode cover both arguments and the
 * action id.
 */
package com.quadaro.meistertask.features.projectlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectListFragmentDirections {
  @NonNull
  public static ToSectionListFragmentAction toSectionListFragment(TaskDetailViewModel.Builder viewModelBuilder,
      long projectId) {
    return new ToSectionListFragmentAction(viewModelBuilder, projectId);
  }

  public static class ToSectionListFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ToSectionListFragmentAction(TaskDetailViewModel.Builder viewModelBuilder,
        long projectId) {
      // Null is rejected here, so a constructed action always holds a non-null builder.
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
      // The id is stored boxed as a Long. getProjectId and getArguments unbox it again.
      this.arguments.put("projectId", projectId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
        // The Parcelable form is preferred whenever the builder type is Parcelable. A null value
        // also takes this branch, where casting null succeeds.
        if(Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
        } else if(Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
          __result.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
        } else {
          // This is reached only when the builder type is neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("projectId")) {
        // The cast unboxes the Long put by the constructor into a primitive for putLong.
        __result.putLong("projectId", (long) arguments.get("projectId"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation framework uses this id to look up which action to run.
      return R.id.toSectionListFragment;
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
      ToSectionListFragmentAction that = (ToSectionListFragmentAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
        return false;
      }
      if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
        return false;
      }
      if (getProjectId() != that.getProjectId()) {
        return false;
      }
      // The action id is fixed for this class, so this comparison only repeats the class check
      // above.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      // The long id is folded into an int by XOR-ing its high and low 32 bits. For example,
      // (1L<<32)|5 gives 1 XOR 5, which is 4.
      result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TaskDetailViewModel.Builder getViewModelBuilder() {
      return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public long getProjectId() {
      // Unboxing is safe because the constructor always stores a projectId.
      return (long) arguments.get("projectId");
    }

    @Override
    public String toString() {
      return "ToSectionListFragment(actionId=" + getActionId() + "){"
          + "viewModelBuilder=" + getViewModelBuilder()
          + ", projectId=" + getProjectId()
          + "}";
    }
  }
}
