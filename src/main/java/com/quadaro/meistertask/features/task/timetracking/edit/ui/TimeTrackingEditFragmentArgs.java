/*
 * Reads the time tracking edit screen's navigation arguments out of a Bundle into a private map.
 * The arguments are a work interval as a JSON string and a flag for whether that interval is new.
 * The constructor is private, so fromBundle is the only way to get an instance. fromBundle throws
 * IllegalArgumentException if either key is missing or if the string is null, so both getters
 * always have a value to return. Equality and hashing compare the string's content and the flag.
 */
package com.quadaro.meistertask.features.task.timetracking.edit.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TimeTrackingEditFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private TimeTrackingEditFragmentArgs() {
    }

    public static TimeTrackingEditFragmentArgs fromBundle(Bundle bundle) {
        TimeTrackingEditFragmentArgs __result = new TimeTrackingEditFragmentArgs();
        bundle.setClassLoader(TimeTrackingEditFragmentArgs.class.getClassLoader());
        // The string is required; both an absent key and a stored null end in an exception.
        if (bundle.containsKey("workIntervalJsonString")) {
            String workIntervalJsonString;
            workIntervalJsonString = bundle.getString("workIntervalJsonString");
            if (workIntervalJsonString == null) {
                throw new IllegalArgumentException("Argument \"workIntervalJsonString\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("workIntervalJsonString", workIntervalJsonString);
        } else {
            throw new IllegalArgumentException("Required argument \"workIntervalJsonString\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("isNew")) {
            boolean isNew;
            // The containsKey check above keeps getBoolean's false default for an absent key from
            // ever being used silently.
            isNew = bundle.getBoolean("isNew");
            __result.arguments.put("isNew", isNew);
        } else {
            throw new IllegalArgumentException("Required argument \"isNew\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean isNew() {
        // This unboxes the stored Boolean, which fromBundle always puts in the map.
        return (boolean) arguments.get("isNew");
    }

    public String getWorkIntervalJsonString() {
        return (String) arguments.get("workIntervalJsonString");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TimeTrackingEditFragmentArgs that = (TimeTrackingEditFragmentArgs) object;
        if (arguments.containsKey("workIntervalJsonString") != that.arguments.containsKey("workIntervalJsonString")) {
            return false;
        }
        // The strings are compared by content, with a null-safe branch, so two separately parsed
        // bundles holding the same JSON count as equal.
        if (getWorkIntervalJsonString() != null ? !getWorkIntervalJsonString().equals(that.getWorkIntervalJsonString()) : that.getWorkIntervalJsonString() != null) {
            return false;
        }
        if (arguments.containsKey("isNew") != that.arguments.containsKey("isNew")) {
            return false;
        }
        if (isNew() != that.isNew()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is (31 + the string's hash) * 31, plus 1 when isNew is true or plus 0 when it
        // is false.
        result = 31 * result + (getWorkIntervalJsonString() != null ? getWorkIntervalJsonString().hashCode() : 0);
        result = 31 * result + (isNew() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The full JSON string is included, so the output grows with the size of the interval
        // data.
        return "TimeTrackingEditFragmentArgs{"
                + "workIntervalJsonString=" + getWorkIntervalJsonString()
                + ", isNew=" + isNew()
                + "}";
    }
}
