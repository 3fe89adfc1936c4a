/*
 * One custom field row of a task detail. Getters read straight from the CustomFieldValue for
 * binding. Typed text is committed when the field loses focus or the IME reports done, both
 * through setName, which skips unchanged text and otherwise updates the value and calls saveValue.
 * saveValue finds the CustomField by the stored id or generates one, saves it and stores its
 * remoteId back, so later saves reuse it. The static binders set up the number keyboard, the hint,
 * and a dropdown whose choice saves the item's remoteId while the row shows its name.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.quadaro.meistertask.view.FocusControlEditText;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.CustomField;
import com.quadaro.shared.model.CustomFieldType;
import com.quadaro.shared.model.CustomFieldValue;
import com.quadaro.shared.model.DropdownItem;

import java.util.Collections;

/**
 * View model for one custom field row of a task: a text or number field, or a dropdown. The value
 * is written to the task's CustomField, which is created on the first save.
 */
public class TaskDetailAdapterCustomFieldViewModel extends TaskDetailAdapterViewModel {

    private final CustomFieldValue customFieldValue;
    /**
     * Decides in saveValue between saveWithoutChangeEntry(true) and a plain save.
     */
    private final boolean skipChangeEntry;
    /**
     * Remembers the last focus state, so a focus loss commits only after the field really had
     * focus.
     */
    private boolean hasFocus = false;

    TaskDetailAdapterCustomFieldViewModel(Bundle savedInstanceState, CustomFieldValue customFieldValue, boolean skipChangeEntry) {
        super(savedInstanceState);
        this.customFieldValue = customFieldValue;
        this.skipChangeEntry = skipChangeEntry;
    }

    public boolean isEditable() {
        return isEnabled();
    }

    public boolean isNumeric() {
        return customFieldValue.getFieldType() == CustomFieldType.FieldType.NUMBER.getValue();
    }

    public boolean isDropdown() {
        return customFieldValue.getFieldType() == CustomFieldType.FieldType.DROPDOWN.getValue();
    }

    public boolean hasSeparator() {
        // The last row of the list has no separator.
        return !customFieldValue.getLastEntry();
    }

    public String getText() {
        return customFieldValue.getValue();
    }

    public String getDropdownText() {
        // After a dropdown choice this holds the item's name, not the stored id.
        return customFieldValue.getValue();
    }

    public String getHint() {
        return customFieldValue.getDescription();
    }

    /**
     * Commits the text when it differs from the stored value.
     */
    public void setName(String text) {
        String current = customFieldValue.getValue();
        // Null-safe equality: null against null, or "5" against "5", returns without saving.
        if (current == null ? text == null : current.equals(text)) {
            return;
        }
        // Set before saving so the getters show the new text at once.
        customFieldValue.setValue(text);
        saveValue(text);
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return (view, focused) -> {
            // Leaving the field commits what was typed.
            if (hasFocus && !focused) {
                setName(((TextView) view).getText().toString());
            }
            // Updated after the check, which needs the previous state.
            hasFocus = focused;
        };
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        return (view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setName(view.getText().toString());
                // Clearing focus fires the focus listener, which calls setName again with the same
                // text; the equality check keeps that from saving twice.
                view.clearFocus();
            }
            // Not consumed, so the editor's own handling of the action still runs.
            return false;
        };
    }

    private void saveValue(String value) {
        CustomField customField = null;
        if (customFieldValue.getCustomFieldId() != null) {
            customField = BaseMeisterModel.findModelWithId(CustomField.class, customFieldValue.getCustomFieldId());
        }
        // Covers both a missing id and an id whose CustomField is not found locally; either way a
        // new one is generated.
        if (customField == null) {
            customField = customFieldValue.generateCustomField();
        }
        customField.setValue(value);
        if (skipChangeEntry) {
            customField.saveWithoutChangeEntry(true);
        } else {
            customField.save();
        }
        // Without this, the next save would find no id and generate another CustomField.
        customFieldValue.setCustomFieldId(customField.remoteId);
    }

    /**
     * Number fields take digits, a sign and a decimal separator only.
     */
    public static void setNumericInput(FocusControlEditText editText, boolean numeric) {
        if (numeric) {
            // Allows digits, dot, comma and minus, so either decimal separator can be typed.
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,-"));
        }
    }

    public static void bindHint(FocusControlEditText editText, String hint, boolean editable) {
        // A read-only field shows no hint.
        editText.setHint(editable ? hint : null);
    }

    /**
     * A dropdown stores the id of the chosen item as its value; clearing the choice stores null.
     */
    public static void bindDropdown(AutoCompleteTextView dropdown, TaskDetailAdapterCustomFieldViewModel viewModel) {
        // Rows other than dropdowns get no adapter.
        if (viewModel == null || !viewModel.isDropdown()) {
            return;
        }
        java.util.List<DropdownItem> items = viewModel.customFieldValue.getDropdownItems();
        TaskDetailCustomFieldDropDownAdapter adapter = new TaskDetailCustomFieldDropDownAdapter(
            dropdown.getContext(),
            com.quadaro.meistertask.R.layout.item_task_detail_dropdown,
            items != null ? items : Collections.<DropdownItem>emptyList(),
            viewModel.getDropdownText());
        adapter.setListener(new TaskDetailCustomFieldDropDownAdapter.DropDownSelectionListener() {
            @Override
            public void onItemSelected(DropdownItem dropDownItem, int position) {
                if (dropDownItem == null) {
                    return;
                }
                // Shown value and stored value differ: an item named "High" with remoteId 42 shows
                // "High" while the CustomField stores "42".
                viewModel.customFieldValue.setValue(dropDownItem.getName());
                viewModel.saveValue(String.valueOf(dropDownItem.remoteId));
                // Passing false keeps the text change from filtering the dropdown to the chosen
                // name.
                dropdown.setText(dropDownItem.getName(), false);
                dropdown.dismissDropDown();
            }

            @Override
            public void onSelectionCleared() {
                viewModel.customFieldValue.setValue(null);
                viewModel.saveValue(null);
                dropdown.setText(null, false);
                dropdown.dismissDropDown();
            }
        });
        dropdown.setAdapter(adapter);
        // The dropdown follows the row's enabled state.
        dropdown.setEnabled(viewModel.isEnabled());
    }
}
