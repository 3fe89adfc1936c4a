/*
 * Adapts one TaskDetailItem row of the task detail list to bound views. Getters expose the item's
 * title, color, icon and type, and buildDetailText turns due-date and schedule data into a
 * Spannable whose ClickableSpans pass taps to the AttachmentDetails actions. For due-date types,
 * buildDetailText also writes its result back into detailItem.detailText. isDetailEditable and
 * hasDetailText read that field, so their answers follow the last build. The static methods are
 * view binders: bindIcon styles the icon by item type, and setLinkMovement must install
 * LinkMovementMethod for the spans to receive taps.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.taskdetail.data.DueDateData;
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheet;
import com.quadaro.meistertask.model.TaskDetailItem;
import com.quadaro.meistertask.util.image.ImageLoadCallback;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.view.ViewCompat;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * View model to represent the model object TaskDetailItem.
 */
public class TaskDetailAdapterDetailViewModel extends TaskDetailAdapterViewModel {

    /**
     * Source row data, shared rather than read-only, because buildDetailText stores the due-date
     * text it builds into its detailText field.
     */
    private TaskDetailItem detailItem;
    /**
     * Receiver for taps; may be null, and both the span taps and onActionClick check for null
     * before calling it.
     */
    private AttachmentDetails actions;

    /**
     * Package-private, so rows are built inside this package; a change is announced at once so
     * bound views read the new item.
     */
    TaskDetailAdapterDetailViewModel(Bundle savedInstanceState,
        TaskDetailItem detailItem,
        AttachmentDetails actions) {
        super(savedInstanceState);
        this.detailItem = detailItem;
        this.actions = actions;
        notifyPropertyChanged(0);
    }

    /**
     * Span covering the whole schedule text. A tap opens the schedule bottom sheet only when
     * isVisible() returns true and actions is set. Otherwise the tap does nothing.
     */
    private ClickableSpan createScheduleSpan() {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (TaskDetailAdapterDetailViewModel.this.isVisible()) {
                    if (TaskDetailAdapterDetailViewModel.this.actions != null) {
                        TaskDetailAdapterDetailViewModel.this.actions
                            .showBottomSheet(TaskScheduleBottomSheet.create(), "TaskScheduleBottomSheet");
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // super applies the link color and the underline; clearing the underline leaves
                // only the color.
                textPaint.setUnderlineText(false);
            }
        };
    }

    /**
     * Both icon getters return the same drawableResourceID; bindIcon uses it as the icon for
     * local-resource types, and as the placeholder and error image for PROJECT.
     */
    private int getIconResourceId() {
        return this.detailItem.drawableResourceID;
    }

    private int getSectionIconResourceId() {
        return this.detailItem.drawableResourceID;
    }

    /**
     * @param v View whose layout height will be changed
     * @param height target value for the layout height
     */
    public static void setLayoutHeight(View v, float height) {
        // The float is truncated to int, so 48.7 becomes 48; the view must already have
        // LayoutParams, and setLayoutParams re-applies them so the new height is used in the next
        // layout.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = (int) height;
        v.setLayoutParams(params);
    }

    /**
     * @param v View whose layout width will be changed
     * @param width target value for the layout width
     */
    public static void setLayoutWidth(View v, float width) {
        // Same as setLayoutHeight but for the width, with the same truncation and the same
        // LayoutParams precondition.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = (int) width;
        v.setLayoutParams(params);
    }

    @Override
    public String getTitle() {
        // A null title is shown as empty text instead of reaching the view as null.
        String ret = this.detailItem.title;
        if (ret == null) {
            ret = "";
        }
        return ret;
    }

    public int getColor() {
        return this.detailItem.color;
    }

    public String getDrawableUrl() {
        // Picasso's load rejects an empty path but accepts null, so an empty URL is turned into
        // null before bindIcon loads it.
        if (this.detailItem.drawableURLString == null || this.detailItem.drawableURLString.isEmpty()) {
            return null;
        }
        return this.detailItem.drawableURLString;
    }

    /**
     * Chooses by type: ASSIGNEE gets empty text, and due-date types get freshly built spans that
     * are also stored. SCHEDULE gets spans added to its existing text. Every other case returns
     * the stored text, which may be null.
     */
    public Spannable buildDetailText() {
        if (getType().equals(TaskDetailItem.Type.ASSIGNEE)) {
            return new SpannableString("");
        }

        if (getType().equals(TaskDetailItem.Type.DUE_DATE) && this.detailItem.dueDateAdapterData != null) {

            DueDateData dueData = this.detailItem.dueDateAdapterData;

            // Date and time are joined with no separator. For example, date "Mon" and time "9am"
            // give "Mon9am", with the date span on 0..3 and the time span on 3..6, so each part
            // taps to its own FilterMode.
            Spannable sp = new SpannableString(dueData.getDate() + dueData.getTime());

            // Configure interface for clicking on parts
            ClickableSpan dateSpan = createActionSpan(TaskDetailAdapter.FilterMode.AllItems.INSTANCE);
            ClickableSpan timeSpan = createActionSpan(TaskDetailAdapter.FilterMode.ActivityOnly.INSTANCE);

            sp.setSpan(dateSpan, 0, dueData.getDate().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(timeSpan, dueData.getDate().length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            Context ctx = Meistertask.getAppContext();

            // One red color span covers date and time together once the due date is today or
            // already past.
            if (dueData.isDueDatePassedOrToday()) {
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.meister_red)), 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Storing the text turns isDetailEditable false and lets hasDetailText see it; the two
            // notifications make bound views re-read both.
            this.detailItem.detailText = sp;
            this.notifyPropertyChanged(15);
            this.notifyPropertyChanged(190);
            return sp;
        }

        if (getType().equals(TaskDetailItem.Type.DUE_DATE_RECURRING) && this.detailItem.dueDateAdapterData != null) {

            DueDateData dueData = this.detailItem.dueDateAdapterData;
            Spannable sp = new SpannableString(dueData.getDate());
            ClickableSpan recurSpan = createActionSpan(TaskDetailAdapter.FilterMode.ConversationsOnly.INSTANCE);
            sp.setSpan(recurSpan, 0, dueData.getDate().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // An empty date stores null, so the row counts as having no text and stays editable,
            // yet the empty span is still returned for display.
            if (dueData.getDate().isEmpty()) {
                this.detailItem.detailText = null;
            } else {
                this.detailItem.detailText = sp;
            }
            this.notifyPropertyChanged(15);
            this.notifyPropertyChanged(190);
            return sp;
        }

        if (getType().equals(TaskDetailItem.Type.SCHEDULE) && this.detailItem.detailText != null) {
            // The stored Spannable is changed in place rather than copied, so the tap span and the
            // blue color stay on detailItem.detailText itself.
            Spannable sp = this.detailItem.detailText;
            ClickableSpan scheduleSpan = createScheduleSpan();
            sp.setSpan(scheduleSpan, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(
                new ForegroundColorSpan(
                    ContextCompat.getColor(Meistertask.getAppContext(), R.color.meister_blue)), 0, sp.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            this.notifyPropertyChanged(15);
            this.notifyPropertyChanged(190);
            return sp;
        }

        return this.detailItem.detailText;
    }

    public TaskDetailItem.Type getType() {
        return this.detailItem.type;
    }

    public boolean isDetailEditable() {
        // For DUE_DATE, DUE_DATE_RECURRING and SCHEDULE rows, having detail text turns editing
        // off; any other type is editable whenever isVisible() is true.
        return isVisible() &&
            !(this.detailItem.type == TaskDetailItem.Type.DUE_DATE && this.detailItem.detailText != null) &&
            !(this.detailItem.type == TaskDetailItem.Type.DUE_DATE_RECURRING && this.detailItem.detailText != null) &&
            !(this.detailItem.type == TaskDetailItem.Type.SCHEDULE && this.detailItem.detailText != null);
    }

    public boolean hasDetailText() {
        // Empty text counts as no text, just like null.
        return this.detailItem.detailText != null && this.detailItem.detailText.length() > 0;
    }

    public boolean hasExtraDetail() {
        // The switch has only a default branch, so every type gives false.
        switch (this.detailItem.type) {
            default:
                return false;
        }
    }

    /**
     * Span bound to one due-date action. A tap forwards it only when isVisible() is true and
     * actions is set.
     */
    private ClickableSpan createActionSpan(final TaskDetailAdapter.FilterMode action) {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                if (TaskDetailAdapterDetailViewModel.this.isVisible()) {
                    if (TaskDetailAdapterDetailViewModel.this.actions != null) {
                        TaskDetailAdapterDetailViewModel.this.actions.onDueDateAction(action);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // As with the schedule span, the link color stays and the underline is removed.
                textPaint.setUnderlineText(false);
            }
        };
    }

    /**
     * @param perhapsIcon Image will receive the item's icon.
     * @param model This view model tells, what icon is required
     */
    public static void bindIcon(ImageView perhapsIcon, TaskDetailAdapterDetailViewModel model) {
        // Styling left from an earlier SECTION binding is cleared first, so a reused ImageView
        // starts plain; types not listed below get only this reset.
        perhapsIcon.setBackground(null);
        ViewCompat.setElevation(perhapsIcon, 0.0F);
        setIconPadding(perhapsIcon, 0);

        TaskDetailItem.Type type = model.getType();

        // These types show the item's local drawable with no background or elevation.
        if (type.equals(TaskDetailItem.Type.DUE_DATE) || type.equals(TaskDetailItem.Type.DUE_DATE_RECURRING) || type
            .equals(TaskDetailItem.Type.LABEL) || type.equals(TaskDetailItem.Type.WATCHING) || type
            .equals(TaskDetailItem.Type.SCHEDULE)) {
            perhapsIcon.setImageResource(model.getIconResourceId());
        } else if (type.equals(TaskDetailItem.Type.SECTION)) {
            // A section is drawn as its icon on an oval background tinted with the item color
            // through SRC_ATOP and raised by elevation 5.
            Drawable bgDrawable = perhapsIcon.getResources().getDrawable(R.drawable.oval_background);
            bgDrawable.setColorFilter(model.getColor(), PorterDuff.Mode.SRC_ATOP);
            perhapsIcon.setBackground(bgDrawable);
            ViewCompat.setElevation(perhapsIcon, 5.0F);
            perhapsIcon.setImageResource(model.getSectionIconResourceId());
        } else if (type.equals(TaskDetailItem.Type.PROJECT)) {
            // PROJECT loads the remote image, fitted and center-cropped to the view, and shows the
            // local icon while loading and if loading fails.
            RequestCreator creator = Picasso.get().load(model.getDrawableUrl());
            creator.placeholder(AppCompatResources.getDrawable(perhapsIcon.getContext(), model.getSectionIconResourceId()));
            creator.fit();
            creator.centerCrop();
            creator.error(AppCompatResources.getDrawable(perhapsIcon.getContext(), model.getSectionIconResourceId()));
            creator.transform(new ImageLoadCallback());
            creator.priority(Picasso.Priority.HIGH);
            creator.into(perhapsIcon);
        }
    }

    /**
     * @param textView This view will change it's behavior
     * @param editing If false, links in text will be active
     */
    public static void setLinkMovement(TextView textView, boolean editing) {
        if (!editing) {
            // LinkMovementMethod is what routes taps to the ClickableSpans from buildDetailText;
            // once it is set to null while editing, those spans stop reacting.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setMovementMethod(null);
        }
    }

    /**
     * Does nothing without actions. Only DUE_DATE and ASSIGNEE check isVisible(). The other listed
     * types call actions directly, and LABEL does nothing.
     */
    public void onActionClick(View v) {
        if (actions == null) {
            return;
        }
        switch (detailItem.type) {
            case PROJECT:
                actions.onProjectClick();
                break;
            case SECTION:
                actions.onSectionClick();
                break;
            case DUE_DATE:
                if (isVisible()) {
                    actions.onDueDateAction(TaskDetailAdapter.FilterMode.AllItems.INSTANCE);
                }
                break;
            case DUE_DATE_RECURRING:
                actions.onDueDateAction(TaskDetailAdapter.FilterMode.ConversationsOnly.INSTANCE);
                break;
            case SCHEDULE:
                actions.showBottomSheet(TaskScheduleBottomSheet.create(), "TaskScheduleBottomSheet");
                break;
            case ASSIGNEE:
                if (isVisible()) {
                    actions.onAssigneeClick();
                }
                break;
            case WATCHING:
                actions.onSubscribersClick();
                break;
        }
    }

    /**
     * @param v View whose padding will be changed
     * @param padding target value for the padding in pixels
     */
    private static void setIconPadding(ImageView v, int padding) {
        v.setPadding(padding, padding, padding, padding);
    }
}
