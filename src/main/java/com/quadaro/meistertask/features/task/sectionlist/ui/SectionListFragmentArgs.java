/*
 * Reads the section list screen's two required navigation arguments, the task detail view model
 * builder and a project id, out of a Bundle into a private map. The constructor is private, so
 * fromBundle is the only way to get an instance. fromBundle throws IllegalArgumentException as
 * soon as either argument is missing, or if the builder is null. Equality, hashing and printing
 * all go through the typed getters, so they compare, hash and print values rather than map
 * identity.
 */
package com.quadaro.meistertask.features.task.sectionlist.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class SectionListFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private SectionListFragmentArgs() {
    }

    public static SectionListFragmentArgs fromBundle(Bundle bundle) {
        SectionListFragmentArgs __result = new SectionListFragmentArgs();
        // The class loader is set before reading so the Bundle can rebuild the builder object with
        // this app's classes.
        bundle.setClassLoader(SectionListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            TaskDetailViewModel.Builder viewModelBuilder;
            // This tests the declared builder type, not the stored value, so the same branch is
            // always taken; the cast throws ClassCastException if the entry holds another type.
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
            } else {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null is rejected just like a missing key, only with
            // a different message.
            if (viewModelBuilder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("viewModelBuilder", viewModelBuilder);
        } else {
            throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("projectId")) {
            long projectId;
            // The containsKey check above is what makes this argument required, because getLong
            // alone would return 0 for an absent key.
            projectId = bundle.getLong("projectId");
            __result.arguments.put("projectId", projectId);
        } else {
            throw new IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getProjectId() {
        // This unboxes the stored Long; fromBundle always stores one, so no null reaches the cast.
        return (long) arguments.get("projectId");
    }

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
        SectionListFragmentArgs that = (SectionListFragmentArgs) object;
        // Key presence is compared before each value, so an instance lacking an entry never equals
        // one that has it.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
        // The 64-bit id is folded into an int by XOR of its high and low halves. For example, with
        // a null builder and projectId 5 the result is (31 * 1 + 0) * 31 + 5 = 966.
        result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "SectionListFragmentArgs{"
                + "viewModelBuilder=" + getViewModelBuilder()
                + ", projectId=" + getProjectId()
                + "}";
    }
}
