/*
 * Presents one ProjectDetailItem row to data binding: title, details, image source, text color and
 * person. Clicks are routed to ProjectEditDetailActions according to the item's type. Most getters
 * accept a null item and return null or a default. The static bindImage helper chooses between a
 * local drawable, which gets icon padding, a remote URL loaded with Picasso, and a placeholder
 * resource.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.ProjectDetailItem;
import com.quadaro.meistertask.util.image.ImageLoadCallback;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.appcompat.content.res.AppCompatResources;

public class ProjectEditDetailViewModel extends BaseViewModel {

    private ProjectDetailItem item;
    private int iconPadding;
    private Context context;
    private ProjectEditDetailActions listener;

    /**
     * getDimension returns pixels for the current density; the value is truncated to an int once
     * and reused by bindImage.
     */
    ProjectEditDetailViewModel(Bundle bundle, ProjectDetailItem item, Context context, ProjectEditDetailActions listener) {
        super(bundle);
        this.item = item;
        this.iconPadding = (int) context.getResources().getDimension(R.dimen.padding_medium);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public String getTitle() {
        // A missing item yields null, but an item with a null title yields an empty string.
        if (item == null) {
            return null;
        }

        return item.getTitle() == null ? "" : item.getTitle();
    }

    public String getDetails() {
        // Null details become an empty string.
        return item.getDetails() != null ? item.getDetails() : "";
    }

    @Nullable
    public Drawable getDrawable() {
        if (item == null) {
            return null;
        }

        return item.getDrawable();
    }

    @Nullable
    public String getImageUrl() {
        if (item == null) {
            return null;
        }

        String url = item.getImageUrl();
        if (url == null) {
            return null;
        }

        if (url.startsWith("https://www.projects.example/")) {
            // URLs on the app's own host are used unchanged
        }

        return url;
    }

    @Nullable
    public Person getPerson() {
        if (item == null) {
            return null;
        }

        return item.getPerson();
    }

    @Nullable
    public Integer getPlaceholder() {
        if (item == null) {
            return null;
        }

        return item.getPlaceholder();
    }

    /**
     * Uses meisterGrey when there is no item or the item has no color of its own.
     */
    public int getTextColor() {
        return item == null || item.getTextColor() == null ?
                context.getResources().getColor(R.color.meisterGrey) :
                item.getTextColor();
    }

    public boolean hasPerson() {
        return getPerson() != null;
    }

    /**
     * Only MEMBER rows with a listener consume the long press by returning true; other types
     * return false, so normal long-click handling continues.
     */
    public boolean onMemberLongClick(View v) {
        if (item == null) {
            return false;
        }

        if (listener == null) {
            return false;
        }

        switch (item.getType()) {
            case MEMBER:
                listener.onMemberInfoClick(item.getPerson());
                return true;
        }
        return false;
    }

    /**
     * Each listed type maps to exactly one listener method. A short tap on a MEMBER row means
     * removal, while a long press means info. Types not listed do nothing.
     */
    public void onItemClick(View v) {
        if (item == null) {
            return;
        }

        if (listener == null) {
            return;
        }

        switch (item.getType()) {
            case MEMBER:
                listener.onMemberRemoveClick(item.getPerson());
                break;
            case ICON:
                listener.onIconClick();
                break;
            case BACKGROUND:
                listener.onBackgroundClick();
                break;
            case ACTIVITY:
                listener.onActivityClick();
                break;
            case CUSTOM_FIELDS:
                listener.onCustomFieldsClick();
                break;
            case ARCHIVED_TASKS:
                listener.onArchivedTasksClick();
                break;
            case ARCHIVE_PROJECT:
                listener.onArchiveProjectClick();
                break;
            case DELETE_PROJECT:
                listener.onDeleteProjectClick();
                break;
        }
    }

    /**
     * Implemented by the hosting screen and passed down through ProjectEditAdapter to each row.
     */
    public interface ProjectEditDetailActions {

        void onMemberInfoClick(Person person);

        void onMemberRemoveClick(Person person);

        void onIconClick();

        void onBackgroundClick();

        void onActivityClick();

        void onCustomFieldsClick();

        void onArchivedTasksClick();

        void onArchiveProjectClick();

        void onDeleteProjectClick();
    }

    /**
     * Sets the same padding on all four sides.
     */
    private static void applyPadding(ImageView view, int padding){
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * A local drawable takes priority. For example, an item with an activity icon gets iconPadding
     * and no network load. Otherwise padding is reset to 0, so a recycled view does not keep icon
     * padding. A URL is then loaded with an optional placeholder, and without a URL the
     * placeholder resource is shown directly.
     */
    public static void bindImage(ImageView view, ProjectEditDetailViewModel viewModel) {
        if (viewModel.getDrawable() != null) {
            applyPadding(view, viewModel.iconPadding);
            view.setImageDrawable(viewModel.getDrawable());

        } else {
            applyPadding(view, 0);
            String url = viewModel.getImageUrl();

            if (url != null) {
                RequestCreator targetCreator = Picasso.get().load(url);
                if (viewModel.getPlaceholder() != null) {
                    // The placeholder is an int resource id resolved through AppCompatResources,
                    // which also inflates vector drawables.
                    Drawable placeholder = AppCompatResources.getDrawable(view.getContext(), viewModel.getPlaceholder());
                    targetCreator.placeholder(placeholder);
                }
                targetCreator.transform(new ImageLoadCallback());
                // Resizing is requested only after the view has been laid out with a positive
                // size; before layout both dimensions are 0 and no resize is requested.
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    targetCreator.resize(view.getWidth(), view.getHeight());
                }
                targetCreator.into(view);
            } else if (viewModel.getPlaceholder() != null) {
                view.setImageResource(viewModel.getPlaceholder());
            }
        }
    }
}
