/*
 * Drives the row that appends checklist items to a task, and the popup menu that creates, renames
 * or deletes checklists. Typed text reaches name through the watcher. onClick, or the keyboard's
 * done action, then turns it into a ChecklistItem on the checklist whose id was set, first
 * creating and saving a new checklist when that id is absent or does not resolve. The silent flag
 * picks, on each save or delete, between the plain call and the WithoutChangeEntry variant. After
 * an item is added, the task is notified and the list scrolls through the scroller listener, which
 * also shows the menu's dialogs.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.text.TextWatcherAdapter;
import app.util.LoginManager;
import app.dialog.YesNoDialog;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.taskdetail.contract.AttachmentDetails;
import com.quadaro.meistertask.subscription.MeisterTaskFeature;
import com.quadaro.meistertask.subscription.SubscriptionManager;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.SequencedModel;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import java.util.List;

public class TaskDetailAdapterAddChecklistItemViewModel extends BaseViewModel {
    /**
     * Together with active, this decides isSaveDisabled; the constructor starts it as true.
     */
    private boolean enabled;
    private String name;
    private Long checklistId;
    private Task task;
    /**
     * When true, every save and delete in this class uses the WithoutChangeEntry variant, and
     * onClick skips updateChecklistNumbers.
     */
    private boolean silent;
    private AttachmentDetails scroller;
    /**
     * The constructor never sets this, so it stays false, and isSaveDisabled stays true, until
     * setActive(true) is called.
     */
    private boolean active;

    TaskDetailAdapterAddChecklistItemViewModel(Bundle bundle, Task task, boolean silent, AttachmentDetails scroller) {
        super(bundle);
        this.silent= silent;
        this.scroller = scroller;
        this.enabled = true;

        setTask(task);
    }

    /**
     * Each call builds a new watcher; it only stores the text through setName and raises no
     * property change.
     */
    public TextWatcher getTextWatcher() {
        return new TextWatcherAdapter() {
            @Override
            public void onTextChanged(String s) {
                setName(s);
            }
        };
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Blank input counts as no name: null gives false, and "  " trims to an empty string, so it
     * also gives false.
     */
    public boolean hasName() {
        if (name == null) {
            return false;
        }

        return !name.trim().isEmpty();
    }

    /**
     * Saving is allowed only when both flags are true; for example, enabled true with active false
     * still returns true here.
     */
    public boolean isSaveDisabled() {
        return !enabled || !active;
    }

    /**
     * True while the row can add items, on the same condition as onClick: the task and its
     * section exist. The checklist menu button shows then, whether or not the checklist has items.
     */
    public boolean isEditingAddChecklistNewItem() {
        return task != null && task.getSection() != null;
    }

    public void setChecklistId(Long checklistId) {
        this.checklistId = checklistId;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void onClick(View view) {
        if (!hasName()) {
            // Ignore creation of item if name is not set
            return;
        }

        if (task != null && task.getSection() != null) {
            Checklist checklist = null;

            // If the lookup for a stored id yields null, the code goes on as if no id were set and
            // makes a fresh checklist below.
            if (checklistId != null) {
                checklist = Checklist.getChecklistById(checklistId);
            }

            // A new checklist is saved before the item is built, so the item can be linked to it
            // through its remoteId.
            if (checklist == null) {
                checklist = BaseMeisterModel.createEntity(Checklist.class);
                checklist.setProject(task.getSection().getProject());
                checklist.setTask(task);
                checklist.name = view.getContext().getString(R.string.new_checklist);

                if (silent) {
                    checklist.saveWithoutChangeEntry(false);
                } else {
                    checklist.save();
                }
            }

            ChecklistItem item = BaseMeisterModel.createEntity(ChecklistItem.class);
            item.name = name;
            item.checklistID = checklist.remoteId;
            item.setStatus(ChecklistItem.ChecklistStatus.Actionable);
            // The sequence comes from the task for this checklist, so the item's ordering is
            // decided there.
            item.sequence = task.getNextSequenceOfCheckList(checklist);

            if (silent) {
                item.saveWithoutChangeEntry(false);
            } else {
                item.save();
            }

            // Clears the typed name and raises a property change so observers see the reset;
            // hasName now fails until new text is set.
            name = null;
            notifyPropertyChanged(84);
            if (!silent) {
                task.updateChecklistNumbers();
            }
            task.sendSaveNotification("update", null);
            // Scrolls by twice this view's height; for example, a 48 px row scrolls 96 px.
            scroller.scrollBy(view.getHeight() * 2);
        }
    }

    /**
     * Only the done action adds an item, but true is returned for every action, so the event is
     * always reported as handled.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClick(v);
        }
        return true;
    }

    /**
     * The popup is rebuilt on each call, and the listener reads checklistId and silent when an
     * item is picked, not when the menu is built.
     */
    public void showChecklistMenu(View view) {
        Context context = view.getContext();

        PopupMenu popup = new PopupMenu(context, view);
        popup.inflate(R.menu.task_checklist);

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.new_checklist) {
                // With no current checklist, the new one gets sequence 0.
                double sequence = 0;
                if (checklistId != null) {
                    // A further checklist is gated: non-pro users get the upgrade screen, and the
                    // click returns false without creating anything.
                    if (!LoginManager.isPro()) {
                        SubscriptionManager.Companion.presentPro(context, MeisterTaskFeature.MULTIPLE_CHECKLISTS);
                        return false;
                    }

                    List<Checklist> checklists = task.getChecklists();
                    int currentChecklistPosition = 0;
                    // Finds the index of the current checklist; if no id matches, the loop stops
                    // at checklists.size().
                    for(; currentChecklistPosition < checklists.size() && checklists.get(currentChecklistPosition).remoteId != checklistId; currentChecklistPosition++);

                    // Requests the slot just after the current checklist; for example, current at
                    // index 1 asks for position 2.
                    sequence = SequencedModel.getSequenceForPosition(checklists, currentChecklistPosition + 1);
                }

                // The entity is built here, but the only save call for it is in the dialog's input
                // listener below.
                Checklist checklist = BaseMeisterModel.createEntity(Checklist.class);
                checklist.setProject(task.getSection().getProject());
                checklist.setTask(task);
                checklist.sequence = sequence;

                YesNoDialog.YesNoDialogBuilder builder = new YesNoDialog.YesNoDialogBuilder();
                builder.setTitleRes(R.string.checklist_dialog_title);
                builder.setMessageRes(R.string.checklist_dialog_message);
                builder.setDefaultText(context.getString(R.string.new_checklist));
                builder.setHint(context.getString(R.string.celltitle));
                builder.setInputListener((input, context1) -> {
                    // Empty input falls back to the new_checklist string, so the checklist is not
                    // saved with an empty name.
                    checklist.name = TextUtils.isEmpty(input) ? context1.getString(R.string.new_checklist) : input;
                    if (silent) {
                        checklist.saveWithoutChangeEntry(true);
                    } else {
                        checklist.save();
                    }
                });
                builder.setNegativeRes(R.string.modal_cancel);
                DialogFragment dialog = builder.create();

                scroller.showDialog(dialog, "create");

                return true;

            } else if (item.getItemId() == R.id.rename_checklist) {
                // Rename and delete do nothing when no checklist id is set or the lookup returns
                // null.
                if (checklistId != null) {
                    final Checklist checklist = Checklist.getChecklistById(checklistId);
                    if (checklist != null) {
                        YesNoDialog.YesNoDialogBuilder builder = new YesNoDialog.YesNoDialogBuilder();
                        builder.setTitleRes(R.string.rename_checklist_dialog_title);
                        builder.setMessageRes(R.string.rename_checklist_dialog_message);
                        builder.setDefaultText(checklist.name);
                        builder.setHint(context.getString(R.string.celltitle));
                        builder.setInputListener((input, context1) -> {
                            checklist.name = TextUtils.isEmpty(input) ? context1.getString(R.string.new_checklist) : input;
                            if (silent) {
                                checklist.saveWithoutChangeEntry(true);
                            } else {
                                checklist.save();
                            }
                        });
                        builder.setNegativeRes(R.string.modal_cancel);
                        DialogFragment dialog = builder.create();

                        scroller.showDialog(dialog, "rename");
                    }
                }
            } else if (item.getItemId() == R.id.delete_checklist) {
                if (checklistId != null) {
                    Checklist checklist = Checklist.getChecklistById(checklistId);
                    if (checklist != null) {
                        if (silent) {
                            checklist.deleteWithoutChangeEntry(true);
                        } else {
                            checklist.delete();
                        }
                    }
                }
            }

            // Rename, delete and any other item all report the click as handled.
            return true;
        });
        popup.show();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws. The float is
     * rounded, so 12.5 becomes 13, and setLayoutParams is called again so the change takes effect.
     */
    public static void setViewMarginStart(View view, float marginStart) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(Math.round(marginStart));
        view.setLayoutParams(params);
    }

    /**
     * Bold style and an absolute size in pixels (the false flag) cover the whole uppercased text;
     * the dimension is read from resources on every call.
     */
    public CharSequence createHeaderText(Context context) {
        String headerText = context.getString(R.string.new_checklist_item).toUpperCase();

        SpannableString spannableString = new SpannableString(headerText);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, headerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_size_small), false), 0, headerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Follows the same rules as setViewMarginStart, applied to the end margin.
     */
    public static void setViewMarginEnd(View view, float marginEnd) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginEnd(Math.round(marginEnd));
        view.setLayoutParams(params);
    }
}
