/*
 * Drives the background picker: it owns the BackdropAdapter that lists backgrounds, persists
 * whichever background the adapter reports as selected, and handles adding and deleting custom
 * image backgrounds. The adapter calls back here for selection, delete and add requests. Picked
 * files are saved as background models and queued for upload, and each upload event calls
 * adapter.refresh() so the list is rebuilt from storage. A projectId of -1 means the dashboard
 * background, and any other value means that project's background. Upload events only arrive
 * between onStart and onStop, while this object is registered with UploadManager.
 */
package com.quadaro.meistertask.features.backdrop.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.backdrop.viewmodel.adapter.BackdropAdapter;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.model.background.CustomImageBackground;
import com.quadaro.meistertask.subscription.MeisterTaskFeature;
import com.quadaro.meistertask.subscription.SubscriptionManager;
import com.quadaro.meistertask.util.ReceiverHelper;
import com.quadaro.meistertask.util.SpaceItemDecoration;
import com.quadaro.meistertask.util.filepicker.FilePicker;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.ProjectSetting_Table;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;

import app.util.AttachmentFactory;
import app.util.LoginManager;
import app.util.UploadManager;
import app.util.UploadableFile;
import app.dialog.YesNoDialog;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * ViewModel for BackdropPickerActivity
 */
public class BackdropPickerViewModel extends RecyclerViewViewModel implements BackgroundSelectionListener, BackdropAdapter.AddBackgroundCallback, FilePicker.FilePickerCallback, UploadManager.UploadListener {

    private BackdropAdapter adapter;
    private FilePicker imagePicker;
    private SpaceItemDecoration itemDecoration;
    private AppCompatActivity activity;
    private long projectId;

    public BackdropPickerViewModel(Bundle savedInstanceState, final AppCompatActivity activity, long projectId) {
        super(savedInstanceState);
        this.projectId = projectId;
        this.activity = activity;

        // Passes this object as both selection listener and add callback, so the adapter's pro
        // checks run before calls reach here.
        adapter = new BackdropAdapter(this, this, activity, projectId);
        // The picker reports back through onFilePicked. Its permission and activity results must
        // be forwarded from onRequestPermissionsResult and onActivityResult below.
        imagePicker = new FilePicker(activity, FilePicker.Source.Companion.getAllSources(), activity.getString(R.string.dialog_title_select_backdrop_image), this);
        itemDecoration = new SpaceItemDecoration((int) activity.getResources().getDimension(R.dimen.list_divider_default_height), true);
    }

    /**
     * Goes through the adapter rather than saving directly, so the highlight moves and the adapter
     * then calls onBackgroundSelected here, which persists the default.
     */
    private void applyDefaultBackground() {
        if (projectId == -1L) {
            adapter.onBackgroundSelected(Background.getDefaultDashboardBackground());
        } else {
            adapter.onBackgroundSelected(Background.getDefaultProjectBackground());
        }
    }

    /** BackdropAdapter.AddBackgroundCallback */

    @Override
    public void onAddClicked() {
        // Custom images are a pro feature: non-pro users see the upgrade prompt instead of the
        // file picker.
        if (!LoginManager.isPro()) {
            SubscriptionManager.Companion.presentPro(activity, MeisterTaskFeature.CUSTOM_BACKGROUND_IMAGES);
            return;
        }
        imagePicker.show();
    }

    @Override
    protected AppCompatActivity getHostActivity() {
        return activity;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

        // Three-column grid where headers span the full row and every other item takes one cell.
        // For example, a header followed by five backgrounds and the add item fills one header row
        // plus two rows of three.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return adapter.getItemViewType(i) == BackdropAdapter.MODEL_TYPE_HEADER ? 3 : 1;
            }
        });

        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    @Override
    public void onBackgroundDeleteRequested(final Background background) {

        // Only exact CustomImageBackground instances can be deleted; any other type, including a
        // subclass, is ignored without a prompt.
        if (!background.getClass().equals(CustomImageBackground.class)) {
            return;
        }
        final CustomImageBackground customImageBackground = (CustomImageBackground) background;

        YesNoDialog.YesNoDialogBuilder builder = YesNoDialog.newBuilder();
        builder.setTitleRes(R.string.dialog_title_warning);
        builder.setMessageRes(R.string.dialog_message_delete_backdrop);
        builder.setPositiveListener((dialog, which) -> {
            // If the background being deleted is the current one, the default is selected and
            // saved first so the stored setting does not keep pointing at the deleted image.
            if (adapter.isSelected(background)) {
                applyDefaultBackground();
            }

            // Deletes with a change entry and rebuilds the list in the delete callback.
            deleteBackground(customImageBackground.getBackgroundID(), true, () -> adapter.refresh());
        });
        builder.setNegativeRes(R.string.dialog_cancel);
        builder.show(activity.getSupportFragmentManager(), "delete");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removal in onStop, so refreshes from upload events happen only while the
        // screen is started.
        UploadManager.Companion.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        UploadManager.Companion.removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the file picker can receive the chosen image.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        return adapter;
    }


    /** BackgroundSelectionListener */

    @Override
    public void onBackgroundSelected(Background newlySelectedBackground) {
        if (projectId != -1L) {
            // Project mode: the background is kept as a ProjectSetting row named "background" for
            // this project, holding the background as JSON. The row is looked up here and created
            // on first use.
            Where where = SQLite.select(new IProperty[0]).from(ProjectSetting.class).where(new SQLOperator[]{ProjectSetting_Table.projectID_remoteId.eq(projectId)});
            where.and(ProjectSetting_Table.name.eq("background"));
            ProjectSetting projectBackground = (ProjectSetting) where.querySingle();
            // update/create new setting
            if (projectBackground == null) {
                projectBackground = BaseMeisterModel.createEntity(ProjectSetting.class);

                projectBackground.projectID = projectId;
                projectBackground.name = "background";
            }
            projectBackground.value = newlySelectedBackground.toJsonString();
            projectBackground.save();
        } else {
            // Dashboard mode stores the choice through Background, then calls
            // ReceiverHelper.initialize with the activity.
            Background.setDashboardBackground(newlySelectedBackground);

            ReceiverHelper.initialize(activity);
        }
    }

    @Override
    public void onUploadRemoved(UploadableFile attachment) {
        adapter.refresh();
    }

    @Override
    public void onFilePicked(File file) {
        // The picked file becomes a background model tied to projectId. It is saved locally
        // without a change entry and queued for upload, and the immediate refresh shows it in the
        // list while the upload is pending.
        AttachmentFactory attachmentFactory = new AttachmentFactory(file, activity);
        com.quadaro.shared.model.Background background = attachmentFactory.createBackground(projectId);
        background.saveWithoutChangeEntry(false);
        UploadManager.Companion.upload(activity, background, false, false);
        adapter.refresh();
    }

    @Override
    public void onUploadFinished(UploadableFile attachment, boolean isSuccess) {
        adapter.refresh();
    }

    @Override
    public void onUploadQueued(UploadableFile file) {
        adapter.refresh();
    }


    @Override
    public void onUriPicked(Uri uri) {
    }

    /**
     * Deletes the stored background with the given id, with or without a change entry.
     */
    private void deleteBackground(long attachmentId, boolean addChangeEntry, BaseMeisterModel.DeleteCallback callback) {
        // projectId picks the model class: dashboard backgrounds for -1, project backgrounds
        // otherwise.
        com.quadaro.shared.model.Background background;
        if (projectId == -1L) {
            background = (com.quadaro.shared.model.Background) BaseMeisterModel.findModelWithId(DashboardBackground.class, attachmentId);
        } else {
            background = (com.quadaro.shared.model.Background) BaseMeisterModel.findModelWithId(ProjectBackground.class, attachmentId);
        }
        // When no model has this id, nothing is deleted and callback is never invoked, so the
        // caller's refresh does not run.
        if (background != null) {
            if (addChangeEntry) {
                background.delete(callback);
            } else {
                background.deleteWithoutChangeEntry(false, callback);
            }
        }
    }

    @Override
    protected boolean hasHomeButton() {
        return true;
    }
}
