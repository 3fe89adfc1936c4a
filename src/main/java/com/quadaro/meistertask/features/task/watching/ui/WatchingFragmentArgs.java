/*
 * Reads the arguments of the watching screen from a Bundle; the only argument is the task-detail
 * view model builder. fromBundle is the only way to get an instance, and it throws
 * IllegalArgumentException if the key is missing or maps to null. Later calls to
 * getViewModelBuilder therefore return a value. equals and hashCode compare and hash only that
 * builder.
 */
package com.quadaro.meistertask.features.task.watching.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class WatchingFragmentArgs implements NavArgs {
    /**
     * Maps the Bundle key to the checked builder; it is written only by fromBundle.
     */
    private final HashMap arguments;

    private WatchingFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    public static WatchingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        WatchingFragmentArgs __result = new WatchingFragmentArgs();
        // Setting this class's loader first lets the Bundle rebuild the builder's own class when
        // the value is read.
        bundle.setClassLoader(WatchingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            TaskDetailViewModel.Builder viewModelBuilder;
            // A custom object can be read back only if its type is Parcelable or Serializable. The
            // class is checked before get is called, so an unsupported type fails with
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
            } else {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The argument has no default, so a stored null is rejected just like a missing key.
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
        WatchingFragmentArgs that = (WatchingFragmentArgs) object;
        // If only one object has the key, they are unequal even when both getters would return
        // null.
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
        // Starting from 1, a single value gives 31 plus the builder's hash, or 31 for null.
        result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the builder through its own toString, so the output is only as detailed as that
        // method.
        return "WatchingFragmentArgs{"
                + "viewModelBuilder=" + getViewModelBuilder()
                + "}";
    }
}
