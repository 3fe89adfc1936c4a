/*
 * Converts the recurring-task detail screen's four required arguments between a Bundle and typed
 * getters, fulfilling the Navigation library's NavArgs contract. The arguments are a
 * TaskDetailViewModel.Builder and three long ids. fromBundle reads and validates each key, and the
 * nested Builder fills the same map from typed values. toBundle writes the map back out under the
 * same key strings, so any rename must be made in all three places. All state lives in one private
 * HashMap keyed by argument name, and equals, hashCode and toString read it through the getters.
 */
package com.quadaro.meistertask.features.project.recurringtasks.detail.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class RecurringTaskDetailFragmentArgs implements NavArgs {
    public static RecurringTaskDetailFragmentArgs fromBundle(Bundle bundle) {
        RecurringTaskDetailFragmentArgs __o = new RecurringTaskDetailFragmentArgs();
        // Setting the class loader lets the stored builder be unmarshalled with the app's own
        // classes; without it the Bundle's loader may fail to find them.
        bundle.setClassLoader(RecurringTaskDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("viewModelBuilder")) {
            // The declared type is checked before any read, so an unusable type fails with
            // UnsupportedOperationException even when the key is present.
            if (!Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) && !Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
            // A key that is present but maps to null is rejected separately from a missing key, so
            // the map never holds a null builder.
            if (viewModelBuilder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            __o.arguments.put("viewModelBuilder", viewModelBuilder);
        } else {
            throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
        }
        // The containsKey test matters because getLong returns 0 for an absent key, so without it
        // a missing id would silently become 0.
        if (bundle.containsKey("sectionId")) {
            long sectionId = bundle.getLong("sectionId");
            __o.arguments.put("sectionId", sectionId);
        } else {
            throw new IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("recurringEventId")) {
            long recurringEventId = bundle.getLong("recurringEventId");
            __o.arguments.put("recurringEventId", recurringEventId);
        } else {
            throw new IllegalArgumentException("Required argument \"recurringEventId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("objectActionId")) {
            long objectActionId = bundle.getLong("objectActionId");
            __o.arguments.put("objectActionId", objectActionId);
        } else {
            throw new IllegalArgumentException("Required argument \"objectActionId\" is missing and does not have an android:defaultValue");
        }
        return __o;
    }

    /**
     * Raw map with boxed Long values for the ids; every construction path puts all four keys or
     * throws, so the getters always find a value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from fromBundle or the nested Builder.
     */
    private RecurringTaskDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private RecurringTaskDetailFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to the passed map do not reach this instance.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public TaskDetailViewModel.Builder getViewModelBuilder() {
        return (TaskDetailViewModel.Builder) (TaskDetailViewModel.Builder)this.arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public long getSectionId() {
        // Unboxes the stored Long; an absent key would make this throw NullPointerException, which
        // the construction paths rule out.
        return (long)this.arguments.get("sectionId");
    }

    @SuppressWarnings("unchecked")
    public long getRecurringEventId() {
        return (long)this.arguments.get("recurringEventId");
    }

    @SuppressWarnings("unchecked")
    public long getObjectActionId() {
        return (long)this.arguments.get("objectActionId");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("viewModelBuilder")) {
            TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
            // The Parcelable branch also takes a null value, because casting null succeeds and
            // putParcelable stores it as null.
            if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
                __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
            } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
            } else {
                throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Each id is written with putLong under the same key fromBundle reads, so toBundle output
        // can be fed back to fromBundle.
        if (this.arguments.containsKey("sectionId")) {
            long sectionId = (long) this.arguments.get("sectionId");
            __result.putLong("sectionId", sectionId);
        }
        if (this.arguments.containsKey("recurringEventId")) {
            long recurringEventId = (long) this.arguments.get("recurringEventId");
            __result.putLong("recurringEventId", recurringEventId);
        }
        if (this.arguments.containsKey("objectActionId")) {
            long objectActionId = (long) this.arguments.get("objectActionId");
            __result.putLong("objectActionId", objectActionId);
        }
        return __result;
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
        RecurringTaskDetailFragmentArgs that = (RecurringTaskDetailFragmentArgs) object;
        // Each key is compared first for presence, then for value; ids use primitive != after
        // unboxing.
        if (this.arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
            return false;
        }
        if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
            return false;
        }
        if (this.arguments.containsKey("sectionId") != that.arguments.containsKey("sectionId")) {
            return false;
        }
        if (getSectionId() != that.getSectionId()) {
            return false;
        }
        if (this.arguments.containsKey("recurringEventId") != that.arguments.containsKey("recurringEventId")) {
            return false;
        }
        if (getRecurringEventId() != that.getRecurringEventId()) {
            return false;
        }
        if (this.arguments.containsKey("objectActionId") != that.arguments.containsKey("objectActionId")) {
            return false;
        }
        if (getObjectActionId() != that.getObjectActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
        // Folds the long into an int by XORing its high and low halves, as Long.hashCode does; for
        // example sectionId 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (getSectionId() ^ (getSectionId() >>> 32));
        result = 31 * result + (int) (getRecurringEventId() ^ (getRecurringEventId() >>> 32));
        result = 31 * result + (int) (getObjectActionId() ^ (getObjectActionId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RecurringTaskDetailFragmentArgs{"
                + "viewModelBuilder=" + getViewModelBuilder()
                + ", sectionId=" + getSectionId()
                + ", recurringEventId=" + getRecurringEventId()
                + ", objectActionId=" + getObjectActionId()
                + "}";
    }

    /**
     * Lets callers create the arguments from typed values; all four are required at construction
     * and there are no setters.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(TaskDetailViewModel.Builder viewModelBuilder, long sectionId, long recurringEventId, long objectActionId) {
            // Null is rejected here so build can never produce arguments with a null builder.
            if (viewModelBuilder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("viewModelBuilder", viewModelBuilder);
            this.arguments.put("sectionId", sectionId);
            this.arguments.put("recurringEventId", recurringEventId);
            this.arguments.put("objectActionId", objectActionId);
        }

        @SuppressWarnings("unchecked")
        public RecurringTaskDetailFragmentArgs build() {
            // The private constructor copies the map, so each build call returns an independent
            // object.
            RecurringTaskDetailFragmentArgs result = new RecurringTaskDetailFragmentArgs(arguments);
            return result;
        }
    }
}
