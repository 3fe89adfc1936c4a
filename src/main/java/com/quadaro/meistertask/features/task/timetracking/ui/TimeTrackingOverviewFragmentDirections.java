/*
 * Describes the navigation action from the time-tracking overview to one person's time tracking.
 * It carries the task-detail view model builder and the person as a JSON string.
 * actionToTimeTrackingPerson checks both values through the ToTimeTrackingPerson constructor. A
 * navigation controller then calls getActionId to pick the action and getArguments to get the
 * Bundle. The keys written there are the ones TimeTrackingPersonFragmentArgs.fromBundle reads, so
 * the names viewModelBuilder and personJsonString must stay the same on both sides.
 */
package com.quadaro.meistertask.features.task.timetracking.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class TimeTrackingOverviewFragmentDirections {
    @SuppressWarnings("unchecked")
    @NonNull
    public static ToTimeTrackingPerson actionToTimeTrackingPerson(
        @NonNull TaskDetailViewModel.Builder viewModelBuilder,
        @NonNull String personJsonString
    ) {
        return new ToTimeTrackingPerson(viewModelBuilder, personJsonString);
    }

    /**
     * The map is filled in the constructor and only read afterwards, so an instance does not
     * change once built.
     */
    public static class ToTimeTrackingPerson implements NavDirections {
        @SuppressWarnings("deprecation")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToTimeTrackingPerson(@NonNull TaskDetailViewModel.Builder viewModelBuilder, @NonNull String personJsonString) {
            // Each argument is checked just before it is stored, so a null builder fails before
            // the JSON string is looked at.
            if (viewModelBuilder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("viewModelBuilder", viewModelBuilder);
            if (personJsonString == null) {
                throw new IllegalArgumentException("Argument \"personJsonString\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("personJsonString", personJsonString);
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("viewModelBuilder")) {
                TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
                // Chooses how to write the builder from its declared type: Parcelable types use
                // putParcelable and Serializable types use putSerializable. A null value also
                // takes the first branch, because casting null to Parcelable succeeds. A type that
                // is neither throws UnsupportedOperationException when the Bundle is built, not
                // when the directions are created.
                if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
                    __result.putParcelable("viewModelBuilder", Parcelable.class.cast(viewModelBuilder));
                } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                    __result.putSerializable("viewModelBuilder", Serializable.class.cast(viewModelBuilder));
                } else {
                    throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The JSON string needs no type dispatch and is copied as a plain string under the key
            // that the person screen reads.
            if (arguments.containsKey("personJsonString")) {
                String personJsonString = (String) arguments.get("personJsonString");
                __result.putString("personJsonString", personJsonString);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed id the navigation controller uses to find this action; it is also part of
            // equals and hashCode.
            return 2131362774;
        }

        @SuppressWarnings("unchecked")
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
            ToTimeTrackingPerson that = (ToTimeTrackingPerson) object;
            if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
                return false;
            }
            // Builder equality is left to the builder's own equals. If that is identity equality,
            // two directions match only when they share the same builder instance.
            if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
                return false;
            }
            if (arguments.containsKey("personJsonString") != that.arguments.containsKey("personJsonString")) {
                return false;
            }
            if (getPersonJsonString() != null ? !getPersonJsonString().equals(that.getPersonJsonString()) : that.getPersonJsonString() != null) {
                return false;
            }
            // Two directions with equal arguments still differ if they name different actions.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: a builder hash of 5 and person string "a" give 31*(31*1+5)+97 = 31*36+97 =
            // 1213, which is then multiplied by 31 and added to the action id.
            result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
            result = 31 * result + (getPersonJsonString() != null ? getPersonJsonString().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToTimeTrackingPerson(actionId=" + getActionId() + "){"
                    + "viewModelBuilder=" + getViewModelBuilder()
                    + ", personJsonString=" + getPersonJsonString()
                    + "}";
        }
    }
}
