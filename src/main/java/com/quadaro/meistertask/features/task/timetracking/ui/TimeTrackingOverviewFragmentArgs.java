/*
 * Reads the single argument of the time-tracking overview screen, a task-detail view model
 * builder, out of a Bundle. Instances come only from fromBundle, which throws
 * IllegalArgumentException when the key is missing or maps to null, so getViewModelBuilder can be
 * treated as non-null. equals, hashCode and toString all depend on that one value.
 */
package com.quadaro.meistertask.features.task.timetracking.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TimeTrackingOverviewFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private TimeTrackingOverviewFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    public static TimeTrackingOverviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TimeTrackingOverviewFragmentArgs __result = new TimeTrackingOverviewFragmentArgs();
        // Uses this class's loader so the Bundle can recreate the builder's own type when it is
        // read back.
        bundle.setClassLoader(TimeTrackingOverviewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            TaskDetailViewModel.Builder viewModelBuilder;
            // The test is on the declared builder type, so it gives the same answer on every call.
            // Only Parcelable or Serializable types can come back out of a Bundle through get.
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
            } else {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present key with a null value is treated like a missing key: the argument has no
            // default, so both cases end in IllegalArgumentException.
            if (viewModelBuilder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("viewModelBuilder", viewModelBuilder);
        } else {
            throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
        }
        return __result;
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
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TimeTrackingOverviewFragmentArgs that = (TimeTrackingOverviewFragmentArgs) object;
        // Both objects must agree on whether the key is set before their values are compared;
        // after fromBundle the key is always set.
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
        // With a single value, the hash is 31 plus the builder's hash, or just 31 when the builder
        // is null.
        result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TimeTrackingOverviewFragmentArgs{"
                + "viewModelBuilder=" + getViewModelBuilder()
                + "}";
    }
}
