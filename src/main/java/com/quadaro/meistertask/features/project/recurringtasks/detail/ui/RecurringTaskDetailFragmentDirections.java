/*
 * Supplies the recurring-task detail screen's two outgoing navigation actions as NavDirections
 * objects. Static factories build them, and each pairs an action id from R.id with an argument
 * Bundle. Each action stores its arguments in a private HashMap filled by its private constructor,
 * which rejects a null viewModelBuilder. A new Bundle is built on every getArguments call. The
 * section-list action also carries a projectId long, and equals and hashCode fold in the action id
 * alongside the arguments.
 */
package com.quadaro.meistertask.features.project.recurringtasks.detail.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class RecurringTaskDetailFragmentDirections {
    /**
     * The constructors are private, so these factories are the only way callers obtain an action.
     */
    public static ActionRecurringTaskDetailToTaskDetail actionToTaskDetail(
            TaskDetailViewModel.Builder viewModelBuilder) {
        return new ActionRecurringTaskDetailToTaskDetail(viewModelBuilder);
    }

    /**
     * Passes projectId through unchanged; it is stored under the key "projectId", which the
     * destination must read with the same name.
     */
    public static ActionRecurringTaskDetailToSectionList actionToSectionList(
            TaskDetailViewModel.Builder viewModelBuilder, long projectId) {
        return new ActionRecurringTaskDetailToSectionList(viewModelBuilder, projectId);
    }

    public static class ActionRecurringTaskDetailToSectionList implements NavDirections {
        /**
         * Holds the builder and the boxed projectId; the constructor always puts both keys.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionRecurringTaskDetailToSectionList(TaskDetailViewModel.Builder viewModelBuilder,
                long projectId) {
            // Null fails immediately at the call site rather than later when the Bundle is built.
            if (viewModelBuilder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("viewModelBuilder", viewModelBuilder);
            this.arguments.put("projectId", projectId);
        }

        @SuppressWarnings("unchecked")
        public TaskDetailViewModel.Builder getViewModelBuilder() {
            return (TaskDetailViewModel.Builder) (TaskDetailViewModel.Builder)this.arguments.get("viewModelBuilder");
        }

        @SuppressWarnings("unchecked")
        public long getProjectId() {
            return (long)this.arguments.get("projectId");
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so a caller that edits the returned Bundle
            // does not change this action.
            Bundle __outResult = new Bundle();
            if (this.arguments.containsKey("viewModelBuilder")) {
                TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
                // The Parcelable branch also takes null, since casting null succeeds and
                // putParcelable accepts it.
                if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
                    __outResult.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
                } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                    __outResult.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
                } else {
                    throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("projectId")) {
                long projectId = (long) this.arguments.get("projectId");
                __outResult.putLong("projectId", projectId);
            }
            return __outResult;
        }

        @Override
        public int getActionId() {
            // Ties this object to the navigation-graph action leading to the section list.
            return R.id.actionRecurringTaskDetailFragmentToSectionListFragment;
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
            ActionRecurringTaskDetailToSectionList that = (ActionRecurringTaskDetailToSectionList) object;
            if (this.arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
                return false;
            }
            // Null-safe comparison that delegates to the builder's own equals.
            if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
                return false;
            }
            if (this.arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
                return false;
            }
            if (getProjectId() != that.getProjectId()) {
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
            result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
            // Long folded to int by XORing its halves; for projectId -1 both halves are
            // 0xFFFFFFFF, so the contribution is 0.
            result = 31 * result + (int) (getProjectId() ^ (getProjectId() >>> 32));
            // The action id is mixed in last, matching its role in equals.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The label names the destination and includes the numeric action id before the
            // argument values.
            return "ActionRecurringTaskDetailFragmentToSectionListFragment(actionId=" + getActionId() + "){"
                    + "viewModelBuilder=" + getViewModelBuilder()
                    + ", projectId=" + getProjectId()
                    + "}";
        }
    }

    /**
     * The action to the task detail screen; it carries only the builder.
     */
    public static class ActionRecurringTaskDetailToTaskDetail implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionRecurringTaskDetailToTaskDetail(TaskDetailViewModel.Builder viewModelBuilder) {
            // Null is rejected here, so getViewModelBuilder never returns null.
            if (viewModelBuilder == null) {
                throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("viewModelBuilder", viewModelBuilder);
        }

        @SuppressWarnings("unchecked")
        public TaskDetailViewModel.Builder getViewModelBuilder() {
            return (TaskDetailViewModel.Builder) (TaskDetailViewModel.Builder)this.arguments.get("viewModelBuilder");
        }

        @Override
        public Bundle getArguments() {
            Bundle __outResult = new Bundle();
            if (this.arguments.containsKey("viewModelBuilder")) {
                TaskDetailViewModel.Builder viewModelBuilder = (TaskDetailViewModel.Builder) this.arguments.get("viewModelBuilder");
                // Same storage choice as the section-list action: Parcelable when the type
                // implements it or the value is null, otherwise Serializable.
                if (Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) || viewModelBuilder == null) {
                    __outResult.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
                } else if (Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
                    __outResult.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
                } else {
                    throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outResult;
        }

        @Override
        public int getActionId() {
            return R.id.actionRecurringTaskDetailFragmentToTaskDetailFragment;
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
            ActionRecurringTaskDetailToTaskDetail that = (ActionRecurringTaskDetailToTaskDetail) object;
            if (this.arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
                return false;
            }
            if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
                return false;
            }
            // Also compares the destination id, in addition to the argument.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Combines the builder's hash with the action id using the same 31 multiplier as the
            // other classes.
            result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRecurringTaskDetailFragmentToTaskDetailFragment(actionId=" + getActionId() + "){"
                    + "viewModelBuilder=" + getViewModelBuilder()
                    + "}";
        }
    }
}
