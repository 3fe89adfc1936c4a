/*
 * Builds the navigation requests that leave the task detail screen: each static factory returns an
 * action object that pairs one navigation graph action id with the arguments that action needs,
 * and every one of them carries the task detail view model builder. A caller hands the returned
 * object to the androidx Navigation library, which reads getActionId to choose the route and
 * getArguments to get the Bundle for the target destination. Eight of the nine action classes keep
 * their values in a private raw HashMap keyed by argument name and turn it into a Bundle only when
 * asked. Those eight also derive equals, hashCode and toString from the same keys. The description
 * editor action keeps its single builder in a plain field instead.
 */
package com.quadaro.meistertask.features.task.detail.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel.Builder;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The nested action classes have private constructors, so code outside this file can only get
 * instances through these static factories.
 */
public class TaskDetailDirections {
  /**
   * position is stored exactly as given; no range check happens here or in the action, so a
   * negative or too-large index reaches the Bundle unchanged.
   */
  public static ToAttachmentAction toAttachment(Builder viewModelBuilder, int position) {
    return new ToAttachmentAction(viewModelBuilder, position);
  }

  public static ToCommentAction toComment(Builder viewModelBuilder) {
    return new ToCommentAction(viewModelBuilder);
  }

  public static ToDescriptionEditorAction toDescriptionEditor(Builder viewModelBuilder) {
    return new ToDescriptionEditorAction(viewModelBuilder);
  }

  public static ToLabelAction toLabel(Builder viewModelBuilder) {
    return new ToLabelAction(viewModelBuilder);
  }

  public static ToTimeTrackingOverviewAction toTimeTrackingOverview(Builder viewModelBuilder) {
    return new ToTimeTrackingOverviewAction(viewModelBuilder);
  }

  public static ToWatchingAction toWatching(Builder viewModelBuilder) {
    return new ToWatchingAction(viewModelBuilder);
  }

  /**
   * projectId is carried as a long under the key projectId; nothing here checks it against the
   * project held by the builder.
   */
  public static ToSectionListAction toSectionList(Builder viewModelBuilder, long projectId) {
    return new ToSectionListAction(viewModelBuilder, projectId);
  }

  public static ToAssigneeAction toAssignee(Builder viewModelBuilder) {
    return new ToAssigneeAction(viewModelBuilder);
  }

  /**
   * Only isFromTaskDetail is chosen by the caller; considerPermissions has no parameter, so the
   * Bundle built from this action carries its default of true.
   */
  public static ToProjectListAction toProjectList(Builder viewModelBuilder,
      boolean isFromTaskDetail) {
    return new ToProjectListAction(viewModelBuilder, isFromTaskDetail);
  }

  /**
   * Both keys are put by the constructor, so every accessor and every branch guarded by
   * containsKey in getArguments finds its value.
   */
  public static class ToAttachmentAction implements NavDirections {
    /**
     * Raw map from argument name to boxed value, so the int position is held as an Integer. The
     * key strings become Bundle keys verbatim, so renaming one changes the key that the receiving
     * side has to read.
     */
    private final HashMap arguments = new HashMap();

    private ToAttachmentAction(@NonNull Builder viewModelBuilder, int position) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
      this.arguments.put("position", position);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is made on each call, so editing a returned Bundle does not change this
      // action or later results.
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        Builder viewModelBuilder = (Builder) arguments.get("viewModelBuilder");
        // Picks the storage call from the declared type: a Parcelable type, or a null value, goes
        // through putParcelable; a Serializable type goes through putSerializable; any other type
        // throws only when the Bundle is built, not at construction. Builder is passed straight to
        // putParcelable in ToDescriptionEditorAction, so it is a Parcelable type and the first
        // branch is the one taken.
        if (Parcelable.class.isAssignableFrom(Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(Builder.class)) {
          __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("position")) {
        // Unboxes the Integer the constructor stored and writes it as a plain int.
        __result.putInt("position", (int) arguments.get("position"));
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The navigation graph action id is a constant for the class, so it never tells two
      // instances of this class apart in equals.
      return R.id.toAttachment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder getViewModelBuilder() {
      // Unchecked cast out of the raw map; @NonNull holds because the constructor rejects null
      // before storing.
      return (Builder) arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public int getPosition() {
      // Unboxing a missing key would throw NullPointerException, but the constructor always stores
      // position.
      return (int) arguments.get("position");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAttachmentAction that = (ToAttachmentAction) object;
      // Two actions are equal when they hold the same keys with equal values; key presence is
      // compared before the values so a missing entry is not treated like a stored null.
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      // Null-tolerant comparison that defers to Builder.equals, so equality of two actions is only
      // as fine-grained as that method.
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
        return false;
      }
      if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
        return false;
      }
      if (getPosition() != that.getPosition()) {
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
      // Folds the fields in the same order as equals with the usual multiply-by-31 scheme,
      // wrapping silently on int overflow. Example: builder hash 10 and position 3 give 31+10=41,
      // then 41*31+3=1274, then 1274*31+actionId=39494+actionId.
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      result = 31 * result + getPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text only; the label prefix is fixed and neither equals nor hashCode depends on it.
      return "ToAttachmentFragment(actionId=" + getActionId() + "){" +
          "viewModelBuilder=" + getViewModelBuilder() +
          ", position=" + getPosition() +
          "}";
    }
  }

  /**
   * Same map-based pattern as ToAttachmentAction with the builder as the only argument, so its
   * Bundle holds a single entry.
   */
  public static class ToCommentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null at runtime for the same reason as ToAttachmentAction's constructor.
     */
    private ToCommentAction(@NonNull Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        Builder viewModelBuilder = (Builder) arguments.get("viewModelBuilder");
        // Same type-based choice between putParcelable and putSerializable as in
        // ToAttachmentAction.getArguments.
        if (Parcelable.class.isAssignableFrom(Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(Builder.class)) {
          __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Only this id separates the route from the other single-builder actions, whose arguments
      // are built the same way.
      return R.id.toComment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder getViewModelBuilder() {
      return (Builder) arguments.get("viewModelBuilder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToCommentAction that = (ToCommentAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      // With one argument, equality reduces to Builder.equals plus the constant action id.
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      // With one argument the hash is 31*(31+builderHash)+actionId; for example a builder hash of
      // 10 gives 31*41=1271, plus actionId.
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToCommentFragment(actionId=" + getActionId() + "){" +
          "viewModelBuilder=" + getViewModelBuilder() +
          "}";
    }
  }

  /**
   * Opens the notes editor with the builder of the current task.
   */
  public static class ToDescriptionEditorAction implements NavDirections {
    /**
     * Held as a plain final field instead of a map, so there is no key-presence state; after the
     * constructor it is never null.
     */
    private final Builder viewModelBuilder;

    /**
     * Throws before assigning, so a half-built action with a null builder cannot exist.
     */
    private ToDescriptionEditorAction(@NonNull Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.viewModelBuilder = viewModelBuilder;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Stored directly with putParcelable, which needs Builder to be a Parcelable type; the same
      // fact makes the isAssignableFrom checks in the other actions choose putParcelable.
      __result.putParcelable("viewModelBuilder", viewModelBuilder);
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This class keeps Object's equals and hashCode, so two instances holding equal builders
      // still compare as different objects.
      return R.id.toDescriptionEditor;
    }

    @NonNull
    public Builder getViewModelBuilder() {
      // Returns the field itself, so callers share the same builder instance this action holds.
      return viewModelBuilder;
    }
  }

  /**
   * Map-based single-argument action built the same way as ToCommentAction, differing in its
   * action id and toString label.
   */
  public static class ToLabelAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToLabelAction(@NonNull Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        Builder viewModelBuilder = (Builder) arguments.get("viewModelBuilder");
        // Same type-based choice of Bundle call as the other actions; the key string
        // viewModelBuilder is shared by all of them.
        if (Parcelable.class.isAssignableFrom(Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(Builder.class)) {
          __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Route to the label destination; the arguments match those of the other single-builder
      // actions.
      return R.id.toLabel;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder getViewModelBuilder() {
      return (Builder) arguments.get("viewModelBuilder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToLabelAction that = (ToLabelAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      // Null-tolerant comparison delegating to Builder.equals.
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      // Same 31-based fold as ToCommentAction, so equal builders give equal hashes whenever
      // Builder keeps its own equals and hashCode consistent.
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToLabelFragment(actionId=" + getActionId() + "){" +
          "viewModelBuilder=" + getViewModelBuilder() +
          "}";
    }
  }

  /**
   * Single-argument action like ToCommentAction, differing only in action id and toString label.
   */
  public static class ToTimeTrackingOverviewAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToTimeTrackingOverviewAction(@NonNull Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        Builder viewModelBuilder = (Builder) arguments.get("viewModelBuilder");
        // Same type-based storage choice as ToAttachmentAction.getArguments.
        if (Parcelable.class.isAssignableFrom(Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(Builder.class)) {
          __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The only value separating this route from the other single-builder actions.
      return R.id.toTimeTrackingOverview;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder getViewModelBuilder() {
      return (Builder) arguments.get("viewModelBuilder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToTimeTrackingOverviewAction that = (ToTimeTrackingOverviewAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      // Null-tolerant comparison delegating to Builder.equals.
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      // Hash of the builder folded with the constant action id, matching the fields equals
      // compares.
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToTimeTrackingOverview(actionId=" + getActionId() + "){" +
          "viewModelBuilder=" + getViewModelBuilder() +
          "}";
    }
  }

  /**
   * Single-argument action like ToCommentAction, differing only in action id and toString label.
   */
  public static class ToWatchingAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToWatchingAction(@NonNull Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        Builder viewModelBuilder = (Builder) arguments.get("viewModelBuilder");
        // Same type-based storage choice as ToAttachmentAction.getArguments.
        if (Parcelable.class.isAssignableFrom(Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(Builder.class)) {
          __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The only value separating this route from the other single-builder actions.
      return R.id.toWatching;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder getViewModelBuilder() {
      return (Builder) arguments.get("viewModelBuilder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToWatchingAction that = (ToWatchingAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      // Same 31-based fold as the other single-builder actions.
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToWatchingFragment(actionId=" + getActionId() + "){" +
          "viewModelBuilder=" + getViewModelBuilder() +
          "}";
    }
  }

  /**
   * The constructor stores both keys, so getProjectId never unboxes a missing value.
   */
  public static class ToSectionListAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToSectionListAction(@NonNull Builder viewModelBuilder, long projectId) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
      // The long is boxed to Long here; getProjectId and getArguments cast back with (long), which
      // succeeds only because the map holds exactly a Long.
      this.arguments.put("projectId", projectId);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        Builder viewModelBuilder = (Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(Builder.class)) {
          __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("projectId")) {
        // Written with putLong, so whoever reads the Bundle has to read it back as a long.
        __result.putLong("projectId", (long) arguments.get("projectId"));
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.toSectionList;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder getViewModelBuilder() {
      return (Builder) arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public long getProjectId() {
      return (long) arguments.get("projectId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToSectionListAction that = (ToSectionListAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
        return false;
      }
      if (arguments.containsKey("projectId") != that.arguments.containsKey("projectId")) {
        return false;
      }
      // Compares the unboxed primitives, so no Long identity or equals issue arises.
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
      // Folds the 64-bit id into 32 bits by XORing its high and low halves. Example: projectId 5
      // gives 5, while projectId 4294967297 (high half 1, low half 1) gives 0, the same hash as
      // projectId 0; equals still tells those two apart.
      result = 31 * result + (int)(getProjectId() ^ (getProjectId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSectionListFragment(actionId=" + getActionId() + "){" +
          "viewModelBuilder=" + getViewModelBuilder() +
          ", projectId=" + getProjectId() +
          "}";
    }
  }

  /**
   * Single-argument action like ToCommentAction, differing only in action id and toString label.
   */
  public static class ToAssigneeAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToAssigneeAction(@NonNull Builder viewModelBuilder) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        Builder viewModelBuilder = (Builder) arguments.get("viewModelBuilder");
        // Same type-based storage choice as ToAttachmentAction.getArguments.
        if (Parcelable.class.isAssignableFrom(Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(Builder.class)) {
          __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The only value separating this route from the other single-builder actions.
      return R.id.toAssignee;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder getViewModelBuilder() {
      return (Builder) arguments.get("viewModelBuilder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToAssigneeAction that = (ToAssigneeAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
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
      // Same 31-based fold as the other single-builder actions.
      result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToAssigneeFragment(actionId=" + getActionId() + "){" +
          "viewModelBuilder=" + getViewModelBuilder() +
          "}";
    }
  }

  /**
   * Carries the builder and isFromTaskDetail, plus a considerPermissions flag that has a default
   * value instead of a constructor parameter.
   */
  public static class ToProjectListAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ToProjectListAction(@NonNull Builder viewModelBuilder, boolean isFromTaskDetail) {
      if (viewModelBuilder == null) {
        throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("viewModelBuilder", viewModelBuilder);
      // considerPermissions is not put here, and no other code in this file writes to the private
      // map, so the map holds two keys and every read of that flag takes its default branch.
      this.arguments.put("isFromTaskDetail", isFromTaskDetail);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("viewModelBuilder")) {
        Builder viewModelBuilder = (Builder) arguments.get("viewModelBuilder");
        if (Parcelable.class.isAssignableFrom(Builder.class) || viewModelBuilder == null) {
          __result.putParcelable("viewModelBuilder", (Parcelable) Parcelable.class.cast(viewModelBuilder));
        } else if (Serializable.class.isAssignableFrom(Builder.class)) {
          __result.putSerializable("viewModelBuilder", (Serializable) Serializable.class.cast(viewModelBuilder));
        } else {
          throw new UnsupportedOperationException(Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Fills in true when the key is absent, so the Bundle always carries considerPermissions
      // even though the map never holds it.
      if (arguments.containsKey("considerPermissions")) {
        __result.putBoolean("considerPermissions", (boolean) arguments.get("considerPermissions"));
      } else {
        __result.putBoolean("considerPermissions", true);
      }
      if (arguments.containsKey("isFromTaskDetail")) {
        __result.putBoolean("isFromTaskDetail", (boolean) arguments.get("isFromTaskDetail"));
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.toProjectList;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder getViewModelBuilder() {
      return (Builder) arguments.get("viewModelBuilder");
    }

    @SuppressWarnings("unchecked")
    public boolean getConsiderPermissions() {
      // Same default as in getArguments() when the value was never set
      if (!arguments.containsKey("considerPermissions")) {
        return true;
      }
      return (boolean) arguments.get("considerPermissions");
    }

    @SuppressWarnings("unchecked")
    public boolean isFromTaskDetail() {
      // Unboxing would throw NullPointerException if the key were missing, but the constructor
      // always stores it.
      return (boolean) arguments.get("isFromTaskDetail");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ToProjectListAction that = (ToProjectListAction) object;
      if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
        return false;
      }
      if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
        return false;
      }
      // Key presence is compared before the value, so an action that held true explicitly would
      // not equal one relying on the default, even though both getters return true.
      if (arguments.containsKey("considerPermissions") != that.arguments.containsKey("considerPermissions")) {
        return false;
      }
      if (getConsiderPermissions() != that.getConsiderPermissions()) {
        return false;
      }
      if (arguments.containsKey("isFromTaskDetail") != that.arguments.containsKey("isFromTaskDetail")) {
        return false;
      }
      if (isFromTaskDetail() != that.isFromTaskDetail()) {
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
      // Booleans count as 1 or 0. Example: builder hash 10, considerPermissions true and
      // isFromTaskDetail false give 41, then 1272, then 39432, then 1222392+actionId.
      result = 31 * result + (getConsiderPermissions() ? 1 : 0);
      result = 31 * result + (isFromTaskDetail() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads considerPermissions through its getter, so the default true appears here even though
      // the map lacks that key.
      return "ToProjectListFragment(actionId=" + getActionId() + "){" +
          "viewModelBuilder=" + getViewModelBuilder() +
          ", considerPermissions=" + getConsiderPermissions() +
          ", isFromTaskDetail=" + isFromTaskDetail() +
          "}";
    }
  }
}
