/*
 * View model behind the section edit screen, exposing the section's name, notes, color, icon,
 * automation count and generated e-mail address to data binding. Edit mode loads the section by
 * id, builds its e-mail address, counts its automations and registers for section and ObjectAction
 * change notifications; it reloads when those change and unregisters in onDestroy. Create mode
 * works on an unsaved section, sets a white color, a zero indicator and a sequence computed
 * asynchronously from the requested position. Save validates the name, persists the section and
 * returns the position to the caller, and delete trashes the section.
 */
package com.quadaro.meistertask.features.project.editsection.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity;
import com.quadaro.meistertask.features.project.editsection.view.SectionIconActivity;
import com.quadaro.meistertask.features.project.editsection.viewmodel.adapter.SectionIconAdapter;
import com.quadaro.meistertask.util.DensityUtil;
import com.quadaro.meistertask.util.VarColumnGridLayoutManager;
import com.quadaro.meistertask.view.ColorPickerView;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.ObjectAction;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.SequencedModel;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel;

import app.dialog.YesNoDialog;
import app.util.LoginManager;
import app.util.ModelChangeNotifier;
import app.ui.text.TextWatcherAdapter;
import lib.strings.base.util.StringUtils;
import app.logging.Logger;

import java.util.HashSet;
import java.util.Set;

public class EditSectionViewModel extends RecyclerViewViewModel implements ColorPickerView.OnColorChangeListener, ModelChangeNotifier.RecordChangeListener, ModelChangeNotifier.TableChangeListener {

    /**
     * Result extra key under which the saved position is returned.
     */
    static public String POSITION_KEY = "EditSectionViewModel.position";

    private AppCompatActivity activity;
    private Section section;
    /**
     * Stays null in edit mode; create mode sets a "create section" title.
     */
    private String title = null;
    /**
     * Filled asynchronously by loadAutomations and read through data binding.
     */
    private int automationCount;
    private boolean isNewSection;
    /**
     * Position of a new section, returned as result when it is saved
     */
    private int position;

    /**
     * Generated e-mail address of the section
     */
    private String emailAddress = "";

    private OnEmailCopyListener emailListener = null;

    private SectionIconAdapter adapter;

    /**
     * If the id matches no section the activity is finished and construction stops early, leaving
     * the adapter null and no listeners registered.
     */
    public EditSectionViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity, long sectionId) {
        super(savedInstanceState);

        this.activity = activity;

        section = BaseMeisterModel.findModelWithId(Section.class, sectionId);
        if (section == null) {
            Logger.log("section is null " + sectionId);
            activity.finish();
            return;
        }
        updateEmailAddress();
        adapter = new SectionIconAdapter(section);

        // Registered only in edit mode; onDestroy removes both listeners.
        Meistertask.getModelChangeNotificationCenter().addRecordListener(this, section);
        ModelChangeNotifier.getInstance().addTableListener(this, ObjectAction.class);

        this.isNewSection = false;

        loadAutomations();
    }

    /**
     * Builds the 'emailAddress' of the section from the project's mail token, the section id and the user id
     */
    private void updateEmailAddress() {
        // Sections without a remote id keep the empty string. Example: remoteId 100 becomes "2s"
        // and user id 36 becomes "10" in base 36, appended to the project's mail token and
        // followed by a fixed domain.
        if (section != null && section.remoteId > -1) {
            String mailToken = section.getProject().mailToken;
            final String userId = Long.toString(LoginManager.getCurrentUserId().longValue(), 36);
            emailAddress = mailToken + Long.toString(section.remoteId, 36) + userId + "@in.tasks.example";
        }
    }

    private void loadAutomations() {
        // Runs asynchronously; the count is only correct after the callback, which then notifies
        // data binding by a fixed property id.
        ObjectAction.getAutomationsForSection(section.remoteId, (transaction, automations) -> {
            automationCount = automations.size();
            notifyPropertyChanged(124);
        });
    }

    // Load section with remoteId = sectionRemoteId after an update.
    // automationCount get reloaded with the loadAutomations function
    private void reloadSection(long sectionId) {
        // Lookup is asynchronous; a null result keeps the current section. The adapter is pointed
        // at the new object before the notification so bound views read consistent data.
        BaseMeisterModel.findModelWithId(Section.class, sectionId, (transaction, sectionUpdate) -> {
            if (sectionUpdate != null) {
                section = sectionUpdate;
                adapter.setSection(section);
                notifyPropertyChanged(0); // 0 does notify that all properties have changed
                loadAutomations();
            }
        });
    }

    /**
     * Creates a new EditSectionViewModel in order to create a section, we need the Section
     * object itself
     * @param savedInstanceState {@link Bundle}
     * @param activity A supported {@link AppCompatActivity}
     * @param section The new section object, already assigned to its project
     * @param position requested position of the section
     */
    public EditSectionViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity, Section section, int position) {
        // No change listeners, e-mail address or automation count are set up here, since the
        // section has not been saved yet.
        super(savedInstanceState);
        this.activity = activity;
        this.section = section;
        this.position = position;
        // Asynchronous, so for a short time the section keeps the sequence the caller set.
        updateSequence(position);
        this.section.indicator = 0;
        // Masks off the alpha byte and writes the remaining 24 bits as six uppercase hex digits,
        // so a color of 0xFF336699 becomes "336699".
        this.section.color_ = String.format("%06X", (0xFFFFFF & ContextCompat.getColor(this.activity, R.color.white)));

        this.adapter = new SectionIconAdapter(this.section);
        this.title = activity.getResources().getString(R.string.title_create_section);
        this.isNewSection = true;
    }

    /**
     * Sets the sequence of the section from the active sections of its project
     * and the requested position
     * @param position of newly created section
     */
    private void updateSequence(int position) {
        // Overwrites the sequence inside the query callback, from the project's active sections
        // and the requested position.
        Project.getActiveSections(section.projectID.longValue(), (transaction, sections) -> this.section.sequence = SequencedModel.getSequenceForPosition(sections, position));
    }

    /**
     * Gets activity
     * @return A supported {@link AppCompatActivity}
     */
    @Override protected AppCompatActivity getHostActivity() {
        return activity;
    }

    @Override protected boolean hasHomeButton() {
        return true;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getHostActivity().getMenuInflater().inflate(R.menu.edit_menu, menu);
        return true;
    }

    @Bindable
    @Override public String getTitle() {
        return title;
    }

    @Override protected RecyclerView.LayoutManager createLayoutManager() {
        return new VarColumnGridLayoutManager(activity);
    }

    /**
     * Save only succeeds for a non-blank name; the save item is disabled first so a second tap
     * cannot save twice before the activity closes.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_section_save:
                // Check name
                if (!StringUtils.isNotBlank(section.name)) {
                    // It is not valid - ignore command
                    return false;
                }
                // It is valid - disable save item
                item.setEnabled(false);

                // Save section
                Logger.log("Save section: " + section.toString());
                section.save();

                // Return the position as result
                Intent data = new Intent();
                // Edit mode returns 0 here, because position is only assigned in create mode.
                data.putExtra(POSITION_KEY, position);
                activity.setResult(Activity.RESULT_OK, data);

                // End activity
                activity.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Bindable
    public String getName() {
        return section.name;
    }

    public void setName(String name) {
        // Trim the name and replace all line breaks with spaces
        String trimmedName = name.trim().replace("\n", " ");
        section.name = trimmedName;
    }

    @BindingAdapter("app:text")
    public static void bindText(TextView view, String name) {
        view.setText(name);
    }

    @Bindable
    public ColorPickerView.OnColorChangeListener getColorChangeListener() {
        return this;
    }

    @Override public void onColorChanged(@StringRes int colorStringRes, int androidColor) {
        // Set the color
        adapter.setColor(androidColor);

        // The color comes in as a string resource; a nine-character value keeps only its last six
        // characters, so "#FF336699" becomes "336699", and any other length is stored unchanged.
        String colorStr = activity.getResources().getString(colorStringRes);

        // shorten color to fit our model
        if (colorStr != null && colorStr.length() == 9) {
            colorStr = colorStr.substring(3, 9);
        }

        section.color_ = colorStr;
        Logger.log("color changed %s", colorStr);
    }

    @BindingAdapter({ "app:setPosWithColor" })
    public static void setColorPosition(final ColorPickerView colorPickerView, final int pos) {
        // Posted to the view's message queue so the position is applied after the current binding
        // pass instead of during it.
        colorPickerView.post(() -> colorPickerView.setPosWithColor(pos));
    }

    @Bindable
    public int getSectionColor() {
        return section.getColor();
    }

    @BindingAdapter({ "app:colorListener" })
    public static void setColorListener(ColorPickerView colorPickerView, ColorPickerView.OnColorChangeListener colorListener) {
        colorPickerView.setOnColorChangeListener(colorListener);
    }

    @BindingAdapter({ "app:pickerSizeDp" })
    public static void setPickerSizeDp(ColorPickerView colorPickerView, float dp) {
        // The size is given in dp and converted to pixels before the color views are built.
        colorPickerView.buildColorViews((int) DensityUtil.dpToPx(dp, colorPickerView.getContext()));
    }

    @Bindable
    public int getAutomationCount() {
        return automationCount;
    }

    @BindingAdapter({ "app:automationCount" })
    public static void bindAutomationsText(TextView view, int value) {
        Context context = view.getContext();
        String text;

        // Chooses the string by count: 0 and 1 have their own texts, and any other value is
        // formatted into the plural text.
        if (value == 0) {
            text = context.getString(R.string.no_workflows_str);
        } else if (value == 1) {
            text = context.getString(R.string.single_workflow_str);
        } else {
            text = context.getString(R.string.workflows_for_section, value);
        }
        view.setText(text);
    }

    /**
     * @return the generated email address
     */
    @Bindable
    public String getEmailAddress() {
        return emailAddress;
    }

    @Bindable
    public String getNotes() {
        return section.notes;
    }

    public void setNotes(String notes) {
        section.notes = notes.trim();
    }

    public TextWatcher createNameWatcher() {
        return new TextWatcherAdapter() {
            @Override public void textChanged(String value) {
                setName(value);
            }
        };
    }

    public TextWatcher createNotesWatcher() {
        return new TextWatcherAdapter() {
            @Override public void textChanged(String value) {
                setNotes(value);
            }
        };
    }

    /**
     * Makes the text field selectable and selects all text when it gets the focus.
     * @param textView The text field that receives the click event.
     * @return Always false.
     */
    public boolean selectAllText(View textView) {
        // Returning false reports the event as not handled, so other handlers still receive it.
        TextView theText = (TextView) textView;
        theText.setTextIsSelectable(true);
        theText.setSelectAllOnFocus(true);
        return false;
    }

    /**
     * Handles the click event of the delete button.
     * @param view The delete button.
     */
    public void onDeleteClick(@SuppressWarnings("unused") View view) {
        YesNoDialog.YesNoDialogBuilder builder = YesNoDialog.newBuilder();

        // Title and message
        builder.setTitleRes(R.string.title_delete_section);
        builder.setMessageRes(R.string.message_delete_section);

        // Delete action
        builder.setPositiveRes(R.string.deleteSimple);
        // Deleting marks the section Trashed and saves it instead of removing the record, then
        // closes the screen without setting a result.
        builder.setPositiveListener((dialog, which) -> {
                    section.setStatus(Section.SectionStatus.Trashed);
                    section.save();
                    activity.finish();
                }
        );

        // Cancel action
        builder.setNegativeRes(R.string.cancelSimple);
        // Show alert
        builder.show(activity.getSupportFragmentManager(), "deleteSection");
    }

    public void onIconClick(@SuppressWarnings("unused") View view) {
        // The chosen icon comes back through the host activity's onActivityResult, which forwards
        // it here.
        SectionIconActivity.startForResult(activity, section.indicator, section.getColor());
    }

    public void onAutomationsClick(@SuppressWarnings("unused") View view) {
        AutomationsActivity.start(activity, section.remoteId);
    }

    @Bindable
    public boolean isNewSection() {
        return isNewSection;
    }

    @Override protected RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        return adapter;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are ignored; only a result carrying an indicator extra changes
        // the section, and a null intent gives null.
        Integer icon = SectionIconActivity.getIndicatorResult(data);
        if (icon != null) {
            section.indicator = icon;
            adapter.setSection(section);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();

        Meistertask.getModelChangeNotificationCenter().removeRecordListener(this, section);
        ModelChangeNotifier.getInstance().removeTableListener(this, ObjectAction.class);
    }

    public void onCopyEmailClick(View view) {
        // Without a listener, because the activity is stopped, the copy request is dropped.
        if (emailListener != null) {
            emailListener.onCopyEmail(emailAddress);
        }
    }

    public void setEmailListener(OnEmailCopyListener emailListener) {
        this.emailListener = emailListener;
    }

    public interface OnEmailCopyListener {
        /**
         * Copy given e-mail address
         * @param emailAddress e-mail address which should be copied
         */
        void onCopyEmail(@NonNull String emailAddress);
    }

    // ModelChangeNotifier.RecordChangeListener
    @Override public void onDelete(Class clazz, long id) {
    }

    @Override public void onUpdate(Class clazz, long id) {
        // Only Section updates reload; deletions of the section are ignored.
        if (clazz.equals(Section.class)) {
            reloadSection(id);
        }
    }

    // ModelChangeNotifier.TableChangeListener
    @Override public void onInsert(Class clazz, long id) {
    }

    /**
     * Create mode registers no listeners, and a failed edit-mode lookup leaves section null, hence
     * the guard.
     */
    @Override public void onTableInserted(Class clazz, @NonNull Set<Long> inserted, @NonNull Set<Long> changed, @NonNull Set<Long> removed) {
        if (section == null) {
            return;
        }

        // Any removal reloads the count, because removed rows can no longer be looked up to see
        // whether they belonged to this section.
        if (removed.size() > 0) {
            loadAutomations();
        } else {
            // Inserted and changed ids are merged so each affected row is checked once.
            Set<Long> allChanges = new HashSet<>();
            allChanges.addAll(inserted);
            allChanges.addAll(changed);

            if (clazz.equals(ObjectAction.class)) {
                for (Long oId : allChanges) {
                    ObjectAction oa = BaseMeisterModel.findModelWithId(ObjectAction.class, oId);
                    // A row counts only if its trigger type is Section and its trigger id is this
                    // section's remote id; the loop stops at the first match so the count is
                    // reloaded once.
                    if (oa != null && oa.getTriggerType() != null && oa.getTriggerType().equals(ObjectAction.TriggerType.Section.getValue()) &&
                            oa.getTriggerId() != null && oa.getTriggerId() == section.remoteId) {
                        loadAutomations();
                        break;
                    }
                }
            }
        }
    }
}
