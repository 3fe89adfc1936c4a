/*
 * Presents one ActivityModel entry of a task's detail list to data binding: getters read straight
 * from the model, and the static methods bind the icon, the like button and the extra-info area of
 * a row. Entries of type 0 are handled separately: they show no icon and render their further info
 * into a text view inside a background. Like and item clicks are forwarded, together with the
 * model, to the listeners passed in.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.model.ActivityModel;
import com.quadaro.meistertask.util.ClickableSpanMovementMethod;
import com.quadaro.meistertask.util.AppTypefaceProvider;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.util.text.TaskDetailHandler;

public class TaskDetailAdapterActivityViewModel extends TaskDetailAdapterViewModel {
    /**
     * Public because the static bindFurtherInfo reads it to create its TextView.
     */
    public Context context;

    private ActivityModel activity;
    private LikeClickListener likeListener;
    private TaskDetailAdapterActivityViewModel.ItemClickListener itemListener;
    private boolean editable;

    public TaskDetailAdapterActivityViewModel(Bundle savedInstanceState, ActivityModel activity, android.content.Context context, LikeClickListener likeListener, ItemClickListener itemListener, boolean editable) {
        super(savedInstanceState);
        this.likeListener = likeListener;
        this.itemListener = itemListener;
        this.context = context;
        this.activity = activity;
        this.editable = editable;
    }

    public static void bindIcon(final ImageView view, final TaskDetailAdapterActivityViewModel item) {
        // type 0 entries show no icon
        if (item.getType() == 0) {
            view.setImageDrawable(null);
            return;
        }
        // The icon is unboxed here, so for non-zero types the model's icon must not be null; -1
        // means no icon, and then the image is cleared.
        int icon = item.getIcon().intValue();
        if (icon != -1) {
            view.setImageResource(icon);
        } else {
            view.setImageDrawable(null);
        }
    }

    @Override
    public String getTitle() {
        return activity.title;
    }

    public boolean isTitleVisible() {
        return activity.title != null;
    }

    public Attachment getAttachment() {
        return activity.getAttachment();
    }

    public Person getAddedMember() {
        return activity.getAddedMember();
    }

    public CharSequence getFurtherInfo() {
        return activity.furtherInfo;
    }

    public Integer getIcon() {
        return activity.icon;
    }

    /**
     * Renders the count as decimal text; for example, a likeCount of 3 gives "3".
     */
    public String getLikeCountText() {
        return String.valueOf(activity.likeCount);
    }

    public Person getPerson() {
        return activity.person;
    }

    public String getTaskName() {
        return activity.taskName;
    }

    public String getTimeString() {
        return activity.timeString;
    }

    public int getType() {
        return activity.type;
    }

    public boolean isLikedByUser() {
        return activity.likedByUser;
    }

    public boolean hasNoIcon() {
        return getIcon() == -1;
    }

    /**
     * Swaps the button image to the opposite of the current liked state before notifying the
     * listener, using the same two drawable ids as setLikeIcon; both branches then call the
     * listener the same way, and views that are not ImageButtons are ignored.
     */
    public void onLikeClick(View view) {
        if (view instanceof ImageButton) {
            ImageButton button = (ImageButton)view;

            if (!isLikedByUser()) {
                button.setImageResource(2131231177);
                likeListener.onLikeClicked(view, activity);
            } else {
                button.setImageResource(2131231176);
                likeListener.onLikeClicked(view, activity);
            }
        }
    }

    public boolean isEdited(){
        return activity.createdAt != activity.updatedAt;
    }

    /**
     * Zero counts as having an id; only negative object ids return false.
     */
    public boolean hasId(){
        return activity.objectId > -1L;
    }

    public boolean hasLikes(){
        return activity.likeCount > 0;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean hasAddedMember(){
        return activity.getAddedMember() != null;
    }

    public boolean hasAttachment(){
        return activity.getAttachment() != null;
    }

    public boolean hasFurtherInfo(){
        return activity.furtherInfo != null;
    }

    /**
     * Static binding helper: the first id is the image for a liked entry, the second for one that
     * is not liked.
     */
    public static void setLikeIcon(ImageButton b, boolean liked) {
        if (liked) {
            b.setImageResource(2131231177);
        } else {
            b.setImageResource(2131231176);
        }
    }

    /**
     * Rows are recycled, so the layout is first emptied and stripped of its background; without
     * this, a row reused from a type 0 entry would keep the old text and background. Only type 0
     * then gets a selectable, full-width text view with clickable spans and a drawable background.
     */
    public static void bindFurtherInfo(final LinearLayout layout, final TaskDetailAdapterActivityViewModel viewModel) {
        layout.removeAllViews();
        layout.setBackground(null);

        if (viewModel.getType() == 0) {
            LinearLayout.LayoutParams childLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Built with the view model's context, while the background drawable below uses the
            // layout's own context.
            TextView textView = new TextView(viewModel.context);
            textView.setTypeface(AppTypefaceProvider.loadTypeface());
            TaskDetailHandler.handleTextView(textView, viewModel.getFurtherInfo(), 3);
            textView.setLayoutParams(childLayout);
            textView.setTextIsSelectable(true);
            textView.setMovementMethod(ClickableSpanMovementMethod.getInstance());

            Drawable drawable = ContextCompat.getDrawable(layout.getContext(), 2131231005);

            layout.setBackground(drawable);

            layout.addView(textView);
        }
    }

    /**
     * Unlike onLikeClick, this tolerates a null listener.
     */
    public void onItemClick(View view){
        if (itemListener != null) itemListener.onItemClicked(view, activity);
    }


    public interface LikeClickListener {
        void onLikeClicked(View view, ActivityModel activity);
    }

    public interface ItemClickListener {
        void onItemClicked(View view, ActivityModel activity);
    }
}
