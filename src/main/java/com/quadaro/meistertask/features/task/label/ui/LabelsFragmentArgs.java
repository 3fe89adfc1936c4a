/*
 * Reads the labels screen's navigation arguments out of a Bundle into a private map and gives them
 * value-based equality, hashing and printing. The constructor is private, so fromBundle is the
 * only way to get an instance. fromBundle checks the single required entry, the task detail view
 * model builder, and throws instead of returning a partial object. As a result,
 * getViewModelBuilder on any instance returns a non-null builder.
 */
package com.quadaro.meistertask.features.task.label.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class LabelsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private LabelsFragmentArgs() {
    }

    public static LabelsFragmentArgs fromBundle(Bundle bundle) {
        LabelsFragmentArgs __result = new LabelsFragmentArgs();
        // The class loader is set before reading so the Bundle can rebuild the Parcelable or
        // Serializable builder with this app's classes when it unmarshals the entry.
        bundle.setClassLoader(LabelsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            TaskDetailViewModel.Builder viewModelBuilder;
            // This tests the declared builder type, not the stored value, so it gives the same
            // answer on every call; the cast below throws ClassCastException if the entry holds
            // another type.
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
            } else {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (viewModelBuilder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("viewModelBuilder", viewModelBuilder);
        } else {
            throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
        }
        return __result;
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
        LabelsFragmentArgs that = (LabelsFragmentArgs) object;
        // Key presence is compared before the values, so an instance with no entry never equals
        // one that has an entry.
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
        // With a null builder the hash is 31 * 1 + 0 = 31; otherwise it is 31 plus the builder's
        // own hash.
        result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LabelsFragmentArgs{"
                + "viewModelBuilder=" + getViewModelBuilder()
                + "}";
    }
}
