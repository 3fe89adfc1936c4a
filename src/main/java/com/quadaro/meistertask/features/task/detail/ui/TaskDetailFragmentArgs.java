/*
 * Converts the single required navigation argument, a TaskDetailViewModel.Builder stored under the
 * key "viewModelBuilder", between an Android Bundle and a typed object. fromBundle validates the
 * key and fills the private arguments map, and toBundle writes that map back as a Parcelable or
 * Serializable. The nested builder fills the same kind of map for the sending side. equals,
 * hashCode and toString all read through getViewModelBuilder, so two instances compare only by the
 * builder value.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TaskDetailFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the code here only ever puts the "viewModelBuilder" key into
     * it.
     */
    private final HashMap arguments = new HashMap();

    private TaskDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private TaskDetailFragmentArgs(HashMap hashMap) {
        // putAll copies the entries, so later puts into the source map do not change this
        // instance.
        this.arguments.putAll(hashMap);
    }

    @SuppressWarnings("unchecked")
    public static TaskDetailFragmentArgs fromBundle(Bundle bundle) {
        TaskDetailFragmentArgs taskDetailFragmentArgs = new TaskDetailFragmentArgs();
        // The class loader is set before get so the bundle can instantiate the app's Builder class
        // when it unparcels the value.
        bundle.setClassLoader(TaskDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            // The check tests the declared Builder class, not the stored value; if Builder is
            // neither Parcelable nor Serializable, the UnsupportedOperationException below is
            // thrown.
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                TaskDetailViewModel.Builder builder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
                // A key that is present with a null value is rejected here, separately from a key
                // that is absent.
                if (builder == null) {
                    throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
                } else {
                    taskDetailFragmentArgs.arguments.put("viewModelBuilder", builder);
                    return taskDetailFragmentArgs;
                }
            } else {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
        }
    }

    public TaskDetailViewModel.Builder getViewModelBuilder() {
        return (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("viewModelBuilder")) {
            TaskDetailViewModel.Builder builder = (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
            // A null builder also takes this branch, because Parcelable.class.cast(null) returns
            // null without throwing.
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || builder == null) {
                bundle.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(builder));
            } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                bundle.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(builder));
            } else {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TaskDetailFragmentArgs.class != obj.getClass()) {
            return false;
        }
        TaskDetailFragmentArgs taskDetailFragmentArgs = (TaskDetailFragmentArgs) obj;
        if (this.arguments.containsKey("viewModelBuilder") != taskDetailFragmentArgs.arguments.containsKey("viewModelBuilder")) {
            return false;
        }
        // When neither side holds a builder, both getters return null and the final line returns
        // true.
        if (getViewModelBuilder() != null) {
            return getViewModelBuilder().equals(taskDetailFragmentArgs.getViewModelBuilder());
        }
        return taskDetailFragmentArgs.getViewModelBuilder() == null;
    }

    public int hashCode() {
        // With no builder the result is 31; otherwise it is 31 plus the builder's hash, wrapping
        // on int overflow.
        return 31 + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    }

    public String toString() {
        return "TaskDetailFragmentArgs{viewModelBuilder=" + getViewModelBuilder() + "}";
    }

    public static class TaskDetailFragmentArgsBuilder {
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        public TaskDetailFragmentArgsBuilder(TaskDetailViewModel.Builder builder) {
            this.arguments = new HashMap();
            // Rejecting null here means every built instance holds a non-null builder.
            if (builder != null) {
                this.arguments.put("viewModelBuilder", builder);
                return;
            }
            throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
        }

        public TaskDetailFragmentArgs build() {
            // Each call hands the current map to the private constructor, which copies it into a
            // new instance.
            return new TaskDetailFragmentArgs(this.arguments);
        }
    }
}
