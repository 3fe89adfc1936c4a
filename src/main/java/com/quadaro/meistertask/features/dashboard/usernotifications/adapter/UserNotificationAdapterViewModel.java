/*
 * View model for one notification row. It turns the notification's event, target type and notifier
 * type into a sentence with the author's name in bold, and loads and renders the linked comment
 * for comment notifications. It also formats the notification's age, picks an icon and forwards
 * clicks. Getters compute their result on each call, and getComment also queries the database each
 * time.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.util.MarkdownRenderer;
import com.quadaro.meistertask.util.toolbar.ModelsExtensionsKt;
import com.quadaro.shared.model.Comment;
import com.quadaro.shared.model.Comment_Table;
import com.quadaro.shared.model.UserNotification;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import app.util.DateHelper;
import timber.log.Timber;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class UserNotificationAdapterViewModel extends BaseViewModel {
    private UserNotification notification;
    private Context context;

    private NotificationAdapter.OnNotificationClickListener listener;

    UserNotificationAdapterViewModel(Bundle savedInstanceState, UserNotification notification, Context context, NotificationAdapter.OnNotificationClickListener listener) {
        super(savedInstanceState);

        this.listener = listener;
        this.notification = notification;
        this.context = context;

        init();
    }

    public static void setIconResource(ImageView imageView, int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    private void init() {

    }

    public CharSequence getText() {
        String event = notification.event;
        String notifierType = notification.notifierType;
        String userName = notification.getAuthorDisplayName();
        String targetType = notification.targetType;

        String text = null;
        // Without a notifier type, event or author name there is no sentence and the row gets
        // null; this guard also keeps the string switches below from meeting null.
        if (notifierType == null || event == null || userName == null) {
            return text;
        }

        // Events not listed here, and listed ones that set nothing, go to the default handling
        // below.
        switch (event) {
            case "create":

                // A create event with no target type leaves text null and also misses the Project
                // and Task fallback, since that needs a target type too.
                if (targetType != null) {
                    switch (targetType) {
                        case "Task":
                            // Example: a Comment created on a Task takes the default branch and
                            // gets the same string as any notifier type not listed.
                            switch (notifierType) {
                                case "Attachment":
                                    text = context.getString(2131952739, userName);
                                    break;
                                case "Vote":
                                    text = context.getString(2131952525, userName);
                                    break;
                                case "ChecklistItem":
                                    text = context.getString(2131951871, userName);
                                    break;
                                default:
                                    text = context.getString(2131952524, userName);
                                    break;
                            }
                            break;
                        case "Project":
                            text = context.getString(2131952339, userName);
                            break;
                        default:
                            // The fallback below handles only Project and Task, so text stays null
                            // for these other target types.
                            Timber.e("Unknown Notification TargetType %s for event create", targetType);
                            break;
                    }
                }
                break;
            case "assign":
                text = context.getString(2131952521, userName);
                break;
            case "complete":
                text = context.getString(2131952528, userName);
                break;
            case "trash":
                text = context.getString(2131952549, userName);
                break;
            case "mention":
                text = context.getString(2131952526, userName);
                break;
            case "stop":
                text = context.getString(2131952735, userName);
                break;
            case "start":
                text = context.getString(2131952734, userName);
                break;
            case "unblock":
                // unblock gets its own text only for a TaskRelationship target; otherwise text
                // stays null and goes to the Project or Task fallback.
                if (targetType != null && targetType.equals("TaskRelationship")) {
                    text = context.getString(2131952527, userName);
                }
                break;
            case "due_set":
                text = context.getString(2131952523, userName);
                break;
            case "due_clear":
                text = context.getString(2131952537, userName);
                break;

        }

        // The fallback covers only Project and Task targets; any other combination returns null.
        if (text == null) {

            //default handling
            if (targetType != null) {

                if (targetType.equals("Project")) {
                    text = context.getString(2131952344, userName);
                } else if (targetType.equals("Task")) {
                    text = context.getString(2131952550, userName);
                }
            }
        }

        if (null != text) {
            // Make sure that UserName in boldFont
            int startSection = text.indexOf(userName);
            if (startSection > -1) {
                Spannable spannedText = new SpannableString(text);
                spannedText.setSpan(new StyleSpan(Typeface.BOLD), startSection, startSection + userName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return spannedText;
            }
        }

        return text;
    }

    public CharSequence getComment() {
        String notifierType = notification.notifierType;
        // Only notifications whose notifier is a Comment with a positive id have a comment to
        // show.
        if (notifierType == null || !notifierType.equals("Comment") || notification.notifierID <= 0) {
            return null;
        }

        // querySingle gives null when no Comment has that remote id, and a comment without text is
        // also treated as absent.
        Comment comment = (Comment) SQLite.select(new IProperty[0]).from(Comment.class)
                .where(new SQLOperator[]{Comment_Table.remoteId.is(notification.notifierID)}).querySingle();
        if (comment == null || comment.text == null) {
            return null;
        }

        String commentText = ModelsExtensionsKt.getFormattedTextWithTranslatedTags(comment);
        CharSequence htmlText = MarkdownRenderer.renderMarkdown(commentText);
        return htmlText;
    }

    public String getRelativeTime() {
        // The age comes from createdAt, while the day headers in NotificationListProvider group by
        // updatedAt, so the shown age and the header day can differ.
        long time = (long) notification.createdAt;
        String timeString = DateHelper.timeAgo(context, (long) time);
        return timeString;
    }

    public int getIconResId() {
        String event = notification.event;
        // A null event, and any event not listed below, gets the default icon.
        if (event == null) return 2131231258;
        switch (event) {
            case "create":
                String notifierType = notification.notifierType;
                // A create with a null notifier type falls through into the complete case, whose
                // null check breaks out to the default icon.
                if (notifierType != null) {
                    switch (notifierType) {
                        case "Comment":
                            return 2131231251;
                        case "Attachment":
                            return 2131231248;
                        case "ProjectRight":
                            return 2131231257;
                        case "Vote":
                            return 2131231254;
                        case "ChecklistItem":
                            return 2131231249;
                        default:
                            return 2131231262;
                    }
                }
            case "complete":
                String notifierType2 = notification.notifierType;
                if (notifierType2 == null) break;
                // Completing a Checklist or ChecklistItem gets its own icon; any other non-null
                // notifier type gets another icon.
                if (notifierType2.equals("Checklist") || notifierType2.equals("ChecklistItem")) {
                    return 2131231250;
                }
                return 2131231261;
            case "mention":
                return 2131231255;
            case "trash":
                return 2131231263;
            case "assign":
                return 2131231260;
        }
        return 2131231258;
    }

    public String getTargetName() {
        // Task name when set, otherwise the project name, which may also be null.
        return notification.taskName == null ? notification.projectName : notification.taskName;
    }

    public boolean hasComment() {
        // Repeats the whole lookup and markdown rendering, so calling both this and
        // getComment does the work twice.
        return getComment() != null;
    }

    public void onClick(View view) {
        // Clicks without a listener are ignored.
        if (this.listener != null) {
            this.listener.onNotificationClick(notification);
        }
    }
}
