/*
 * Builds the navigation action from the person time-tracking screen to the edit screen. It carries
 * a work interval as a JSON string and a flag saying whether that interval is new.
 * actionToTimeTrackingEdit creates a ToTimeTrackingEditFragment, whose getArguments copies the
 * stored values into the Bundle that a navigation controller passes on, and whose getActionId
 * names the action to follow. equals and hashCode cover the action id as well as both arguments.
 */
package com.quadaro.meistertask.features.task.timetracking.person.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class TimeTrackingPersonFragmentDirections {
    @NonNull
    public static ToTimeTrackingEditFragment actionToTimeTrackingEdit(
        @NonNull String workIntervalJsonString,
        boolean isNew
    ) {
        return new ToTimeTrackingEditFragment(workIntervalJsonString, isNew);
    }

    /**
     * Keeps the arguments in a map keyed by their Bundle names, so getArguments writes exactly the
     * entries that were set.
     */
    public static class ToTimeTrackingEditFragment implements NavDirections {
        @SuppressWarnings("deprecation")
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ToTimeTrackingEditFragment(@NonNull String workIntervalJsonString, boolean isNew) {
            // Rejects a null JSON string up front, so neither getArguments nor the getter ever
            // hands one on.
            if (workIntervalJsonString == null) {
                throw new IllegalArgumentException("Argument \"workIntervalJsonString\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("workIntervalJsonString", workIntervalJsonString);
            // The boolean is autoboxed into the map, and getIsNew unboxes it again; this works
            // because the constructor always stores it.
            this.arguments.put("isNew", isNew);
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("workIntervalJsonString")) {
                String workIntervalJsonString = (String) arguments.get("workIntervalJsonString");
                __result.putString("workIntervalJsonString", workIntervalJsonString);
            }
            if (arguments.containsKey("isNew")) {
                // The unboxing cast is safe here because containsKey has just confirmed the entry,
                // and only the constructor writes it.
                boolean isNew = (boolean) arguments.get("isNew");
                __result.putBoolean("isNew", isNew);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed id of this navigation action. It is also compared in equals and mixed into
            // hashCode, so directions for different actions are not equal.
            return 2131362772;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsNew() {
            return (boolean) arguments.get("isNew");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getWorkIntervalJsonString() {
            return (String) arguments.get("workIntervalJsonString");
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
            ToTimeTrackingEditFragment that = (ToTimeTrackingEditFragment) object;
            if (arguments.containsKey("workIntervalJsonString") != that.arguments.containsKey("workIntervalJsonString")) {
                return false;
            }
            if (getWorkIntervalJsonString() != null ? !getWorkIntervalJsonString().equals(that.getWorkIntervalJsonString()) : that.getWorkIntervalJsonString() != null) {
                return false;
            }
            if (arguments.containsKey("isNew") != that.arguments.containsKey("isNew")) {
                return false;
            }
            if (getIsNew() != that.getIsNew()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getWorkIntervalJsonString() != null ? getWorkIntervalJsonString().hashCode() : 0);
            // A true flag adds 1 and false adds 0. For JSON "a" with isNew true this gives
            // 31*(31*1+97)+1 = 31*128+1 = 3969, before the action id step.
            result = 31 * result + (getIsNew() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToTimeTrackingEditFragment(actionId=" + getActionId() + "){"
                    + "workIntervalJsonString=" + getWorkIntervalJsonString()
                    + ", isNew=" + getIsNew()
                    + "}";
        }
    }
}
