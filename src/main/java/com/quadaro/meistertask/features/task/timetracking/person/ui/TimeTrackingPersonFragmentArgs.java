/*
 * Reads the arguments handed to the person time-tracking screen out of a Bundle and exposes them
 * through typed getters. The constructor is private, so fromBundle is the only way to build an
 * instance. It checks both keys and fills the private map, throwing if either key is absent or
 * maps to null, so the getters can assume both values exist. equals, hashCode and toString all
 * read through the getters, so two instances are equal when their builder and person JSON strings
 * are equal.
 */
package com.quadaro.meistertask.features.task.timetracking.person.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TimeTrackingPersonFragmentArgs implements NavArgs {
    /**
     * Holds the checked values under the same names used as Bundle keys; it is filled only inside
     * fromBundle and not changed afterwards.
     */
    private final HashMap arguments;

    private TimeTrackingPersonFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    public static TimeTrackingPersonFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TimeTrackingPersonFragmentArgs __result = new TimeTrackingPersonFragmentArgs();
        // Sets this class's loader before reading so the Bundle can rebuild the builder object's
        // own type; without it, reading back a custom class can fail.
        bundle.setClassLoader(TimeTrackingPersonFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            TaskDetailViewModel.Builder viewModelBuilder;
            // The test looks at the declared builder class, not the stored value. A custom type
            // can come back out of a Bundle through get only if it is Parcelable or Serializable,
            // so any other type fails here before anything is read.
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
        // The person JSON is required and non-null like the builder, but it is read as a plain
        // string, so no type check is needed.
        if (bundle.containsKey("personJsonString")) {
            String personJsonString;
            personJsonString = bundle.getString("personJsonString");
            if (personJsonString == null) {
                throw new IllegalArgumentException("Argument \"personJsonString\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("personJsonString", personJsonString);
        } else {
            throw new IllegalArgumentException("Required argument \"personJsonString\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getPersonJsonString() {
        return (String) arguments.get("personJsonString");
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
        TimeTrackingPersonFragmentArgs that = (TimeTrackingPersonFragmentArgs) object;
        if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
            return false;
        }
        // Null-safe comparison: null on both sides counts as equal, while a null against a value
        // does not.
        if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
            return false;
        }
        if (arguments.containsKey("personJsonString") != that.arguments.containsKey("personJsonString")) {
            return false;
        }
        if (getPersonJsonString() != null ? !getPersonJsonString().equals(that.getPersonJsonString()) : that.getPersonJsonString() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the values in a fixed order with the multiplier 31. For example, a null builder
        // and person string "a" give 31*(31*1+0)+97 = 961+97 = 1058.
        result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
        result = 31 * result + (getPersonJsonString() != null ? getPersonJsonString().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TimeTrackingPersonFragmentArgs{"
                + "viewModelBuilder=" + getViewModelBuilder()
                + ", personJsonString=" + getPersonJsonString()
                + "}";
    }
}
