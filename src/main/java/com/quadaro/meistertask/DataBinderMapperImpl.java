/*
 * Maps a layout id and an inflated view to the binding object for that view, so the data binding
 * library can build the right ViewDataBinding subclass. getDataBinder first turns the layout id
 * into a dense index from 1 to 115 through a sparse table. It then splits that index into blocks
 * of 50 and hands it to one of three group methods, each a switch that checks the view's tag
 * string and constructs the matching binding class. A tag that doesn't match throws, and an id the
 * table doesn't know yields null. Two lazily built tables go the other way: binding variable ids
 * to their names, and tag strings back to layout ids.
 */
package com.quadaro.meistertask;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.databinding.AddAutomationsBinding;
import com.quadaro.meistertask.databinding.AddMemberBindingImpl;
import com.quadaro.meistertask.databinding.AddProjectBinding;
import com.quadaro.meistertask.databinding.AddProjectIconBindingImpl;
import com.quadaro.meistertask.databinding.ActivityDebugBinding;
import com.quadaro.meistertask.databinding.AppBarBinding;
import com.quadaro.meistertask.databinding.AppBarBooleanBinding;
import com.quadaro.meistertask.databinding.AppBarColorBinding;
import com.quadaro.meistertask.databinding.ArchivedTasksBinding2;
import com.quadaro.meistertask.databinding.ArchivedTasksHeaderBindingImpl;
import com.quadaro.meistertask.databinding.AssigneeBindingImpl;
import com.quadaro.meistertask.databinding.AssigneeListBinding;
import com.quadaro.meistertask.databinding.AttachmentListBinding;
import com.quadaro.meistertask.databinding.AttachmentOverviewBinding;
import com.quadaro.meistertask.databinding.AutomationAssignBinding2;
import com.quadaro.meistertask.databinding.AutomationDueDateBinding2;
import com.quadaro.meistertask.databinding.AutomationEmailBinding2;
import com.quadaro.meistertask.databinding.AutomationRowBinding;
import com.quadaro.meistertask.databinding.AutomationStatusBinding2;
import com.quadaro.meistertask.databinding.AutomationTagsBinding2;
import com.quadaro.meistertask.databinding.AutomationTaskMoveBinding;
import com.quadaro.meistertask.databinding.AutomationTimeTrackingBindingImpl;
import com.quadaro.meistertask.databinding.AutomationsBinding2;
import com.quadaro.meistertask.databinding.BackdropAdapterBindingImpl;
import com.quadaro.meistertask.databinding.BackdropPickerBinding;
import com.quadaro.meistertask.databinding.BadgeCountBinding;
import com.quadaro.meistertask.databinding.CheckableItemBinding;
import com.quadaro.meistertask.databinding.ChecklistItemBinding2;
import com.quadaro.meistertask.databinding.ClickableTextItemBinding;
import com.quadaro.meistertask.databinding.CountTextBinding;
import com.quadaro.meistertask.databinding.CustomFieldTypeBindingImpl;
import com.quadaro.meistertask.databinding.CustomFieldTypeEditBinding;
import com.quadaro.meistertask.databinding.CustomFieldTypesBindingImpl;
import com.quadaro.meistertask.databinding.DashboardContentBinding;
import com.quadaro.meistertask.databinding.DashboardFragmentBinding;
import com.quadaro.meistertask.databinding.EditCustomFieldTypesBinding2;
import com.quadaro.meistertask.databinding.EditProjectBindingImpl;
import com.quadaro.meistertask.databinding.EditSectionBinding2;
import com.quadaro.meistertask.databinding.EditSectionBindingImpl;
import com.quadaro.meistertask.databinding.EditSectionLabelBinding;
import com.quadaro.meistertask.databinding.EmptyStateBinding;
import com.quadaro.meistertask.databinding.FilterDueDateBindingImpl;
import com.quadaro.meistertask.databinding.FilterTagBindingImpl;
import com.quadaro.meistertask.databinding.FragmentFilterBinding;
import com.quadaro.meistertask.databinding.GlobalSuggestionBindingImpl;
import com.quadaro.meistertask.databinding.HeaderBindingImpl;
import com.quadaro.meistertask.databinding.IconAdapterBindingImpl;
import com.quadaro.meistertask.databinding.ItemIconTextBinding;
import com.quadaro.meistertask.databinding.ItemRowBinding;
import com.quadaro.meistertask.databinding.LabelsFragmentBindingImpl;
import com.quadaro.meistertask.databinding.LayoutClickBinding;
import com.quadaro.meistertask.databinding.ListAutomationsBinding;
import com.quadaro.meistertask.databinding.ListCustomFieldTypesBinding2;
import com.quadaro.meistertask.databinding.MemberBindingImpl;
import com.quadaro.meistertask.databinding.MemberBindingImpl2;
import com.quadaro.meistertask.databinding.MultilineHeaderViewBinding;
import com.quadaro.meistertask.databinding.NewTaskWidgetBinding;
import com.quadaro.meistertask.databinding.NotificationGreetingBinding2;
import com.quadaro.meistertask.databinding.NotificationHeaderAdapterBinding;
import com.quadaro.meistertask.databinding.PersonAvatarBinding;
import com.quadaro.meistertask.databinding.PersonDetailBindingImpl;
import com.quadaro.meistertask.databinding.PersonHeaderBindingImpl;
import com.quadaro.meistertask.databinding.PersonItemBinding;
import com.quadaro.meistertask.databinding.PersonalChecklistItemBindingImpl;
import com.quadaro.meistertask.databinding.ProgressBinding;
import com.quadaro.meistertask.databinding.ProjectActivitiesBinding2;
import com.quadaro.meistertask.databinding.ProjectAdapterHeaderBindingImpl;
import com.quadaro.meistertask.databinding.ProjectDetailContentBinding;
import com.quadaro.meistertask.databinding.ProjectEditAddMemberBinding;
import com.quadaro.meistertask.databinding.ProjectEditDetailBindingImpl;
import com.quadaro.meistertask.databinding.ProjectEditDetailBindingImpl2;
import com.quadaro.meistertask.databinding.ProjectEditSentenceBinding2;
import com.quadaro.meistertask.databinding.ProjectEditSentenceBindingImpl;
import com.quadaro.meistertask.databinding.ProjectIconBinding2;
import com.quadaro.meistertask.databinding.ProjectIconsBinding2;
import com.quadaro.meistertask.databinding.ProjectItemBindingImpl;
import com.quadaro.meistertask.databinding.ProjectListBinding2;
import com.quadaro.meistertask.databinding.RecurringTaskDetailBindingImpl;
import com.quadaro.meistertask.databinding.SearchBinding2;
import com.quadaro.meistertask.databinding.SectionHeaderBinding;
import com.quadaro.meistertask.databinding.SectionIconListBinding2;
import com.quadaro.meistertask.databinding.SectionItemBinding;
import com.quadaro.meistertask.databinding.SectionListBinding2;
import com.quadaro.meistertask.databinding.SectionOverviewAddBinding2;
import com.quadaro.meistertask.databinding.SectionOverviewBindingImpl;
import com.quadaro.meistertask.databinding.SettingsItemBinding;
import com.quadaro.meistertask.databinding.SettingsItemBindingImpl;
import com.quadaro.meistertask.databinding.TaskAdapterItemBinding;
import com.quadaro.meistertask.databinding.TaskAttachmentItemBindingImpl;
import com.quadaro.meistertask.databinding.TaskDetailAddAttachmentBinding;
import com.quadaro.meistertask.databinding.TaskDetailAddChecklistItemBinding2;
import com.quadaro.meistertask.databinding.TaskDetailAddCommentBinding2;
import com.quadaro.meistertask.databinding.TaskDetailAdapterActivityBinding2;
import com.quadaro.meistertask.databinding.TaskDetailAdapterLabelsBinding;
import com.quadaro.meistertask.databinding.TaskDetailAdapterStatusBindingImpl;
import com.quadaro.meistertask.databinding.TaskDetailAdapterTimeTrackingBinding2;
import com.quadaro.meistertask.databinding.TaskDetailAssigneeItemBinding;
import com.quadaro.meistertask.databinding.TaskDetailBinding2;
import com.quadaro.meistertask.databinding.TaskDetailBindingImpl;
import com.quadaro.meistertask.databinding.TaskDetailCustomFieldBinding;
import com.quadaro.meistertask.databinding.TaskDetailNotesBinding;
import com.quadaro.meistertask.databinding.TaskDetailSubscribersBinding2;
import com.quadaro.meistertask.databinding.TaskDetailTitleBinding;
import com.quadaro.meistertask.databinding.TaskHeaderBinding2;
import com.quadaro.meistertask.databinding.TaskHeaderBindingImpl;
import com.quadaro.meistertask.databinding.TaskListBinding;
import com.quadaro.meistertask.databinding.TaskScheduleSheetBinding;
import com.quadaro.meistertask.databinding.TextActionBinding;
import com.quadaro.meistertask.databinding.TimeTrackingChartItemBinding;
import com.quadaro.meistertask.databinding.TimeTrackingEditBinding;
import com.quadaro.meistertask.databinding.TimeTrackingMemberBinding2;
import com.quadaro.meistertask.databinding.TimeTrackingOverviewBindingImpl;
import com.quadaro.meistertask.databinding.UserNotificationBinding2;
import com.quadaro.meistertask.databinding.UserNotificationListBinding2;
import com.quadaro.meistertask.databinding.ViewRecurringCalendarIntervalBinding;
import com.quadaro.meistertask.databinding.WidgetConfigurationBinding2;
import com.quadaro.meistertask.databinding.WorkIntervalItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and overrides the single-view lookup, the view-array
 * lookup, the dependency list, the variable-id-to-name lookup and the tag-to-layout-id lookup. The
 * tables are static. LAYOUT_ID_LOOKUP is filled when this class initializes, and each nested
 * holder is filled when it is first used. No method in this class writes to them afterwards, so
 * instances hold no state of their own and any number of them behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Sparse layout-id table. Each key is a layoutId value a caller may pass to getDataBinder, and
     * each value is a dense index from 1 to 115 used by the group switches. The values rise by one
     * as the keys rise, so index n selects case n in exactly one group method. SparseIntArray.get
     * returns 0 for an absent key, so 0 is never stored and serves as the "unknown layout" marker.
     * The initial capacity of 115 equals the number of entries put below.
     */
    private static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(115);

    static {
        // First entry: this key resolves to index 1, the lowest index, which (1 - 1) / 50 = 0
        // sends to case 1 of bindLayoutGroup1. To add a layout, append a key with the next index
        // and add a matching case in the right group. Renumbering existing values would send views
        // to cases that expect another tag, and those cases would throw IllegalArgumentException.
        LAYOUT_ID_LOOKUP.put(2131558428, 1);
        LAYOUT_ID_LOOKUP.put(2131558429, 2);
        LAYOUT_ID_LOOKUP.put(2131558430, 3);
        LAYOUT_ID_LOOKUP.put(2131558431, 4);
        LAYOUT_ID_LOOKUP.put(2131558432, 5);
        LAYOUT_ID_LOOKUP.put(2131558433, 6);
        LAYOUT_ID_LOOKUP.put(2131558434, 7);
        LAYOUT_ID_LOOKUP.put(2131558435, 8);
        LAYOUT_ID_LOOKUP.put(2131558436, 9);
        LAYOUT_ID_LOOKUP.put(2131558437, 10);
        LAYOUT_ID_LOOKUP.put(2131558438, 11);
        // The keys are not contiguous: values between 2131558438 and this key have no entry. A
        // lookup for, say, 2131558440 yields the default 0, and getDataBinder returns null for it.
        // The indexes stay contiguous (11, then 12) even where the keys skip.
        LAYOUT_ID_LOOKUP.put(2131558442, 12);
        LAYOUT_ID_LOOKUP.put(2131558443, 13);
        LAYOUT_ID_LOOKUP.put(2131558444, 14);
        LAYOUT_ID_LOOKUP.put(2131558446, 15);
        LAYOUT_ID_LOOKUP.put(2131558447, 16);
        LAYOUT_ID_LOOKUP.put(2131558448, 17);
        LAYOUT_ID_LOOKUP.put(2131558451, 18);
        LAYOUT_ID_LOOKUP.put(2131558453, 19);
        LAYOUT_ID_LOOKUP.put(2131558454, 20);
        LAYOUT_ID_LOOKUP.put(2131558455, 21);
        LAYOUT_ID_LOOKUP.put(2131558456, 22);
        LAYOUT_ID_LOOKUP.put(2131558457, 23);
        LAYOUT_ID_LOOKUP.put(2131558459, 24);
        LAYOUT_ID_LOOKUP.put(2131558460, 25);
        LAYOUT_ID_LOOKUP.put(2131558461, 26);
        LAYOUT_ID_LOOKUP.put(2131558462, 27);
        LAYOUT_ID_LOOKUP.put(2131558464, 28);
        LAYOUT_ID_LOOKUP.put(2131558465, 29);
        LAYOUT_ID_LOOKUP.put(2131558466, 30);
        LAYOUT_ID_LOOKUP.put(2131558467, 31);
        LAYOUT_ID_LOOKUP.put(2131558468, 32);
        LAYOUT_ID_LOOKUP.put(2131558469, 33);
        LAYOUT_ID_LOOKUP.put(2131558470, 34);
        LAYOUT_ID_LOOKUP.put(2131558471, 35);
        LAYOUT_ID_LOOKUP.put(2131558473, 36);
        LAYOUT_ID_LOOKUP.put(2131558474, 37);
        LAYOUT_ID_LOOKUP.put(2131558475, 38);
        LAYOUT_ID_LOOKUP.put(2131558476, 39);
        LAYOUT_ID_LOOKUP.put(2131558477, 40);
        LAYOUT_ID_LOOKUP.put(2131558478, 41);
        LAYOUT_ID_LOOKUP.put(2131558480, 42);
        LAYOUT_ID_LOOKUP.put(2131558481, 43);
        LAYOUT_ID_LOOKUP.put(2131558482, 44);
        LAYOUT_ID_LOOKUP.put(2131558483, 45);
        LAYOUT_ID_LOOKUP.put(2131558484, 46);
        LAYOUT_ID_LOOKUP.put(2131558485, 47);
        LAYOUT_ID_LOOKUP.put(2131558486, 48);
        LAYOUT_ID_LOOKUP.put(2131558487, 49);
        // Index 50 is the last one served by bindLayoutGroup1, since (50 - 1) / 50 = 0.
        LAYOUT_ID_LOOKUP.put(2131558488, 50);
        // Index 51 gives (51 - 1) / 50 = 1, so from here on the layouts are handled by
        // bindLayoutGroup2.
        LAYOUT_ID_LOOKUP.put(2131558489, 51);
        LAYOUT_ID_LOOKUP.put(2131558490, 52);
        LAYOUT_ID_LOOKUP.put(2131558491, 53);
        LAYOUT_ID_LOOKUP.put(2131558492, 54);
        LAYOUT_ID_LOOKUP.put(2131558493, 55);
        LAYOUT_ID_LOOKUP.put(2131558494, 56);
        LAYOUT_ID_LOOKUP.put(2131558495, 57);
        LAYOUT_ID_LOOKUP.put(2131558497, 58);
        LAYOUT_ID_LOOKUP.put(2131558498, 59);
        LAYOUT_ID_LOOKUP.put(2131558499, 60);
        LAYOUT_ID_LOOKUP.put(2131558500, 61);
        LAYOUT_ID_LOOKUP.put(2131558501, 62);
        LAYOUT_ID_LOOKUP.put(2131558502, 63);
        LAYOUT_ID_LOOKUP.put(2131558503, 64);
        LAYOUT_ID_LOOKUP.put(2131558504, 65);
        LAYOUT_ID_LOOKUP.put(2131558505, 66);
        LAYOUT_ID_LOOKUP.put(2131558506, 67);
        LAYOUT_ID_LOOKUP.put(2131558507, 68);
        LAYOUT_ID_LOOKUP.put(2131558508, 69);
        LAYOUT_ID_LOOKUP.put(2131558509, 70);
        LAYOUT_ID_LOOKUP.put(2131558510, 71);
        LAYOUT_ID_LOOKUP.put(2131558511, 72);
        LAYOUT_ID_LOOKUP.put(2131558512, 73);
        LAYOUT_ID_LOOKUP.put(2131558513, 74);
        LAYOUT_ID_LOOKUP.put(2131558514, 75);
        LAYOUT_ID_LOOKUP.put(2131558515, 76);
        LAYOUT_ID_LOOKUP.put(2131558516, 77);
        LAYOUT_ID_LOOKUP.put(2131558517, 78);
        LAYOUT_ID_LOOKUP.put(2131558518, 79);
        LAYOUT_ID_LOOKUP.put(2131558519, 80);
        LAYOUT_ID_LOOKUP.put(2131558521, 81);
        LAYOUT_ID_LOOKUP.put(2131558522, 82);
        LAYOUT_ID_LOOKUP.put(2131558523, 83);
        // The keys jump further apart here, from 2131558523 to 2131558535, while the index rises
        // by only one. The index counts registered layouts, not positions in the key range.
        LAYOUT_ID_LOOKUP.put(2131558535, 84);
        LAYOUT_ID_LOOKUP.put(2131558536, 85);
        LAYOUT_ID_LOOKUP.put(2131558564, 86);
        LAYOUT_ID_LOOKUP.put(2131558566, 87);
        LAYOUT_ID_LOOKUP.put(2131558574, 88);
        LAYOUT_ID_LOOKUP.put(2131558575, 89);
        LAYOUT_ID_LOOKUP.put(2131558576, 90);
        LAYOUT_ID_LOOKUP.put(2131558577, 91);
        LAYOUT_ID_LOOKUP.put(2131558578, 92);
        LAYOUT_ID_LOOKUP.put(2131558579, 93);
        LAYOUT_ID_LOOKUP.put(2131558580, 94);
        LAYOUT_ID_LOOKUP.put(2131558581, 95);
        LAYOUT_ID_LOOKUP.put(2131558582, 96);
        LAYOUT_ID_LOOKUP.put(2131558583, 97);
        LAYOUT_ID_LOOKUP.put(2131558586, 98);
        LAYOUT_ID_LOOKUP.put(2131558588, 99);
        // Index 100 still falls in the second block, because (100 - 1) / 50 = 1.
        LAYOUT_ID_LOOKUP.put(2131558589, 100);
        // Index 101 gives (101 - 1) / 50 = 2 and is the first index handled by bindLayoutGroup3.
        LAYOUT_ID_LOOKUP.put(2131558590, 101);
        LAYOUT_ID_LOOKUP.put(2131558591, 102);
        LAYOUT_ID_LOOKUP.put(2131558592, 103);
        LAYOUT_ID_LOOKUP.put(2131558594, 104);
        LAYOUT_ID_LOOKUP.put(2131558600, 105);
        LAYOUT_ID_LOOKUP.put(2131558601, 106);
        LAYOUT_ID_LOOKUP.put(2131558603, 107);
        LAYOUT_ID_LOOKUP.put(2131558608, 108);
        LAYOUT_ID_LOOKUP.put(2131558609, 109);
        LAYOUT_ID_LOOKUP.put(2131558610, 110);
        LAYOUT_ID_LOOKUP.put(2131558611, 111);
        // Index 112 follows the widest jump in keys. As elsewhere, only an exact key matters, and
        // any key inside the gap maps to 0.
        LAYOUT_ID_LOOKUP.put(2131558706, 112);
        LAYOUT_ID_LOOKUP.put(2131558710, 113);
        LAYOUT_ID_LOOKUP.put(2131558712, 114);
        // Last entry. Index 115 is the highest value stored, and (115 - 1) / 50 = 2, so no index
        // reaches a fourth block and getDataBinder's switch needs only blocks 0 to 2.
        LAYOUT_ID_LOOKUP.put(2131558714, 115);
    }

    /**
     * Resolves one inflated view to its binding. It translates layoutId through LAYOUT_ID_LOOKUP,
     * requires a non-null view tag, then picks the group method by index block. Each successful
     * call constructs a new binding object, and nothing is cached here. Example: for layoutId
     * 2131558453 the table yields 19, (19 - 1) / 50 = 0 picks bindLayoutGroup1, and its case 19
     * returns an ArchivedTasksHeaderBindingImpl when the tag is
     * "layout/adapter_archivedtasks_header_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unregistered layoutId yields 0 here, because SparseIntArray.get falls back to 0 for
        // missing keys.
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive indexes are dispatched. For 0, the layout is not one this mapper binds, so
        // no tag is read and control goes straight to the final return null.
        if (localizedLayoutId > 0) {
            // The tag is read before dispatch because every case chooses its binding class by
            // comparing this tag. That comparison also separates variants of one layout, as with
            // the two tags accepted for index 8 and for index 18.
            Object tag = view.getTag();
            // A null tag for a known layout fails here with a plain RuntimeException instead of a
            // null result. Without this check, the null would reach the group methods, where
            // "literal".equals(null) is false. The error would then be an IllegalArgumentException
            // ending in "Received: null".
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50
            switch ((localizedLayoutId - 1) / 50) {
                // Block 0 covers indexes 1 to 50. Subtracting 1 before dividing matters: index 50
                // gives 49 / 50 = 0, whereas 50 / 50 would have sent it to block 1, where no case
                // 50 exists.
                case 0:
                    return bindLayoutGroup1(bindingComponent, view, localizedLayoutId, tag);

                // Block 1 covers indexes 51 to 100: index 51 gives (51 - 1) / 50 = 1, and index
                // 100 gives 99 / 50 = 1.
                case 1:
                    return bindLayoutGroup2(bindingComponent, view, localizedLayoutId, tag);

                // Block 2 covers indexes 101 to 150, of which only 101 to 115 are stored. There is
                // no case for a block of 3 or more, so such a value would leave the switch and
                // reach the null return.
                case 2:
                    return bindLayoutGroup3(bindingComponent, view, localizedLayoutId, tag);

            }
        }
        // Reached for an unknown layout id, or for an index whose block has no case. This null
        // result is distinct from the exceptions thrown for a missing or mismatched tag.
        return null;
    }

    /**
     * Handles indexes 1 to 50. Each case accepts one or two exact tag strings of the form
     * "layout[-qualifier]/name_0" and constructs the binding class paired with that tag from the
     * component and the view. Any other tag throws an IllegalArgumentException that names the
     * layout and echoes the tag. Because equals is called on the string literal, a tag that is not
     * a String simply fails the comparison and reaches the throw instead of raising a
     * ClassCastException.
     */
    private final ViewDataBinding bindLayoutGroup1(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        // The index, not the tag, selects the case; the tag only confirms it or picks the variant.
        // So a view whose tag belongs to another layout than layoutId still lands in the case for
        // layoutId and throws there.
        switch(localizedLayoutId) {

            case 1: {
                if ("layout/activity_add_member_0".equals(tag)) {
                    return new AddMemberBindingImpl(bindingComponent, view);
                }
                // Failure path example: a view reaching index 1 but tagged
                // "layout/activity_debug_0" gets the message "The tag for activity_add_member is
                // invalid. Received: layout/activity_debug_0". The message names the layout this
                // index stands for, not the one the tag names.
                throw new IllegalArgumentException("The tag for activity_add_member is invalid. Received: " + tag);
            }

            case 2: {
                if ("layout/activity_add_project_0".equals(tag)) {
                    return new AddProjectBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_project is invalid. Received: " + tag);
            }

            case 3: {
                if ("layout/activity_archived_tasks_0".equals(tag)) {
                    return new ArchivedTasksBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_archived_tasks is invalid. Received: " + tag);
            }

            case 4: {
                if ("layout/activity_assignee_0".equals(tag)) {
                    return new AssigneeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_assignee is invalid. Received: " + tag);
            }

            case 5: {
                if ("layout/activity_automations_0".equals(tag)) {
                    return new AutomationsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_automations is invalid. Received: " + tag);
            }

            case 6: {
                if ("layout/activity_backdrop_picker_0".equals(tag)) {
                    return new BackdropPickerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_backdrop_picker is invalid. Received: " + tag);
            }

            case 7: {
                if ("layout/activity_custom_field_types_0".equals(tag)) {
                    return new CustomFieldTypesBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_custom_field_types is invalid. Received: " + tag);
            }

            // Index 8 accepts two tags. The plain one yields a DashboardFragmentBinding and the
            // sw600dp-land one yields a DashboardContentBinding, so the tag the view carries
            // decides the binding type. Both tags resolve back to the same layout id in
            // InnerLayoutIdLookup.
            case 8: {
                if ("layout/activity_dashboard_0".equals(tag)) {
                    return new DashboardFragmentBinding(bindingComponent, view);
                }
                // Checked only after the plain tag has failed. A view carries one tag, so at most
                // one of the two tests can succeed, and their order does not change the result.
                if ("layout-sw600dp-land/activity_dashboard_0".equals(tag)) {
                    return new DashboardContentBinding(bindingComponent, view);
                }
                // Reached only when the tag matches neither variant. The message names
                // activity_dashboard once, even though two different tags would have been
                // accepted.
                throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
            }

            case 9: {
                if ("layout/activity_debug_0".equals(tag)) {
                    return new ActivityDebugBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
            }

            case 10: {
                if ("layout/activity_edit_project_0".equals(tag)) {
                    return new EditProjectBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_project is invalid. Received: " + tag);
            }

            case 11: {
                if ("layout/activity_edit_section_0".equals(tag)) {
                    return new EditSectionBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_section is invalid. Received: " + tag);
            }

            case 12: {
                if ("layout/activity_project_activities_0".equals(tag)) {
                    return new ProjectActivitiesBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_project_activities is invalid. Received: " + tag);
            }

            case 13: {
                if ("layout/activity_project_detail_0".equals(tag)) {
                    return new ProjectDetailContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_project_detail is invalid. Received: " + tag);
            }

            case 14: {
                if ("layout/activity_project_icon_0".equals(tag)) {
                    return new ProjectIconsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_project_icon is invalid. Received: " + tag);
            }

            case 15: {
                if ("layout/activity_recurring_tasks_0".equals(tag)) {
                    return new AppBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_recurring_tasks is invalid. Received: " + tag);
            }

            case 16: {
                if ("layout/activity_search_0".equals(tag)) {
                    return new SearchBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }

            case 17: {
                if ("layout/activity_section_icon_0".equals(tag)) {
                    return new SectionIconListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_section_icon is invalid. Received: " + tag);
            }

            // Index 18 is the second two-tag case. Here the sw600dp-land tag is tested first and
            // yields an AppBarBooleanBinding, while the plain tag yields an AppBarColorBinding.
            // The two strings differ, so swapping the tests would not change which class a given
            // tag produces.
            case 18: {
                if ("layout-sw600dp-land/activity_task_detail_0".equals(tag)) {
                    return new AppBarBooleanBinding(bindingComponent, view);
                }
                if ("layout/activity_task_detail_0".equals(tag)) {
                    return new AppBarColorBinding(bindingComponent, view);
                }
                // As with index 8, one message covers both variants and shows the tag actually
                // received.
                throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
            }

            case 19: {
                if ("layout/adapter_archivedtasks_header_0".equals(tag)) {
                    return new ArchivedTasksHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_archivedtasks_header is invalid. Received: " + tag);
            }

            case 20: {
                if ("layout/adapter_assignee_0".equals(tag)) {
                    return new AssigneeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_assignee is invalid. Received: " + tag);
            }

            case 21: {
                if ("layout/adapter_assignee_remove_header_0".equals(tag)) {
                    return new PersonDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_assignee_remove_header is invalid. Received: " + tag);
            }

            case 22: {
                if ("layout/adapter_automation_0".equals(tag)) {
                    return new AutomationRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_automation is invalid. Received: " + tag);
            }

            case 23: {
                if ("layout/adapter_backdrop_0".equals(tag)) {
                    return new BackdropAdapterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_backdrop is invalid. Received: " + tag);
            }

            case 24: {
                if ("layout/adapter_custom_field_type_0".equals(tag)) {
                    return new CustomFieldTypeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_custom_field_type is invalid. Received: " + tag);
            }

            case 25: {
                if ("layout/adapter_default_header_0".equals(tag)) {
                    return new SectionHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_default_header is invalid. Received: " + tag);
            }

            case 26: {
                if ("layout/adapter_duedate_0".equals(tag)) {
                    return new FilterDueDateBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_duedate is invalid. Received: " + tag);
            }

            case 27: {
                if ("layout/adapter_empty_state_0".equals(tag)) {
                    return new EmptyStateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_empty_state is invalid. Received: " + tag);
            }

            case 28: {
                if ("layout/adapter_filter_duedate_0".equals(tag)) {
                    return new CountTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_filter_duedate is invalid. Received: " + tag);
            }

            case 29: {
                if ("layout/adapter_global_mention_0".equals(tag)) {
                    return new GlobalSuggestionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_global_mention is invalid. Received: " + tag);
            }

            case 30: {
                if ("layout/adapter_header_task_0".equals(tag)) {
                    return new TaskHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_header_task is invalid. Received: " + tag);
            }

            case 31: {
                if ("layout/adapter_header_task_dark_text_0".equals(tag)) {
                    return new TaskHeaderBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_header_task_dark_text is invalid. Received: " + tag);
            }

            case 32: {
                if ("layout/adapter_icon_0".equals(tag)) {
                    return new IconAdapterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_icon is invalid. Received: " + tag);
            }

            case 33: {
                if ("layout/adapter_icon_header_0".equals(tag)) {
                    return new HeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_icon_header is invalid. Received: " + tag);
            }

            case 34: {
                if ("layout/adapter_label_0".equals(tag)) {
                    return new EditSectionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_label is invalid. Received: " + tag);
            }

            case 35: {
                if ("layout/adapter_loading_indicator_0".equals(tag)) {
                    return new ProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_loading_indicator is invalid. Received: " + tag);
            }

            case 36: {
                if ("layout/adapter_member_0".equals(tag)) {
                    return new MemberBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_member is invalid. Received: " + tag);
            }

            case 37: {
                if ("layout/adapter_member_mentions_0".equals(tag)) {
                    return new MemberBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_member_mentions is invalid. Received: " + tag);
            }

            case 38: {
                if ("layout/adapter_member_recent_0".equals(tag)) {
                    return new PersonAvatarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_member_recent is invalid. Received: " + tag);
            }

            case 39: {
                if ("layout/adapter_month_view_day_0".equals(tag)) {
                    return new ClickableTextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_month_view_day is invalid. Received: " + tag);
            }

            case 40: {
                if ("layout/adapter_month_view_last_day_0".equals(tag)) {
                    return new TextActionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_month_view_last_day is invalid. Received: " + tag);
            }

            case 41: {
                if ("layout/adapter_multiline_header_0".equals(tag)) {
                    return new MultilineHeaderViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_multiline_header is invalid. Received: " + tag);
            }

            case 42: {
                if ("layout/adapter_personal_checklist_item_0".equals(tag)) {
                    return new PersonalChecklistItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_personal_checklist_item is invalid. Received: " + tag);
            }

            case 43: {
                if ("layout/adapter_project_0".equals(tag)) {
                    return new ProjectItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_project is invalid. Received: " + tag);
            }

            case 44: {
                if ("layout/adapter_project_edit_add_member_0".equals(tag)) {
                    return new ProjectEditAddMemberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_project_edit_add_member is invalid. Received: " + tag);
            }

            case 45: {
                if ("layout/adapter_project_edit_detail_0".equals(tag)) {
                    return new ProjectEditDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_project_edit_detail is invalid. Received: " + tag);
            }

            case 46: {
                if ("layout/adapter_project_edit_detail_centered_0".equals(tag)) {
                    return new ProjectEditDetailBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_project_edit_detail_centered is invalid. Received: " + tag);
            }

            case 47: {
                if ("layout/adapter_project_edit_no_member_0".equals(tag)) {
                    return new ProjectEditSentenceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_project_edit_no_member is invalid. Received: " + tag);
            }

            case 48: {
                if ("layout/adapter_project_edit_sentence_0".equals(tag)) {
                    return new ProjectEditSentenceBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_project_edit_sentence is invalid. Received: " + tag);
            }

            case 49: {
                if ("layout/adapter_project_header_0".equals(tag)) {
                    return new ProjectAdapterHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_project_header is invalid. Received: " + tag);
            }

            // Index 50 is the last case in this method. getDataBinder sends index 51 to
            // bindLayoutGroup2, so a case for 51 placed here would never run.
            case 50: {
                if ("layout/adapter_project_icon_0".equals(tag)) {
                    return new ProjectIconBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_project_icon is invalid. Received: " + tag);
            }

        }
        // Every index from 1 to 50 has a case above, and each case either returns or throws. Calls
        // from getDataBinder therefore never reach this line; it only answers for indexes outside
        // that range.
        return null;
    }

    /**
     * Handles indexes 51 to 100 with the same check-then-construct pattern as bindLayoutGroup1;
     * each case here accepts a single tag string. getDataBinder chooses this method when (index -
     * 1) / 50 == 1, so an index added to LAYOUT_ID_LOOKUP in this range needs its case here and
     * not in another group.
     */
    private final ViewDataBinding bindLayoutGroup2(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {

            case 51: {
                if ("layout/adapter_project_icon_add_0".equals(tag)) {
                    return new AddProjectIconBindingImpl(bindingComponent, view);
                }
                // Every case throws IllegalArgumentException for a wrong tag, while getDataBinder
                // throws a plain RuntimeException for a missing one. A caller that catches
                // IllegalArgumentException therefore sees only the mismatch case.
                throw new IllegalArgumentException("The tag for adapter_project_icon_add is invalid. Received: " + tag);
            }

            case 52: {
                if ("layout/adapter_recurring_calendar_day_0".equals(tag)) {
                    return new CheckableItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_recurring_calendar_day is invalid. Received: " + tag);
            }

            case 53: {
                if ("layout/adapter_section_0".equals(tag)) {
                    return new SectionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_section is invalid. Received: " + tag);
            }

            case 54: {
                if ("layout/adapter_section_overview_0".equals(tag)) {
                    return new SectionOverviewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_section_overview is invalid. Received: " + tag);
            }

            case 55: {
                if ("layout/adapter_section_overview_add_0".equals(tag)) {
                    return new SectionOverviewAddBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_section_overview_add is invalid. Received: " + tag);
            }

            case 56: {
                if ("layout/adapter_settings_bottom_sheet_0".equals(tag)) {
                    return new SettingsItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_settings_bottom_sheet is invalid. Received: " + tag);
            }

            case 57: {
                if ("layout/adapter_space_0".equals(tag)) {
                    return new BadgeCountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_space is invalid. Received: " + tag);
            }

            case 58: {
                if ("layout/adapter_tag_0".equals(tag)) {
                    return new FilterTagBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_tag is invalid. Received: " + tag);
            }

            case 59: {
                if ("layout/adapter_task_0".equals(tag)) {
                    return new TaskAdapterItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task is invalid. Received: " + tag);
            }

            case 60: {
                if ("layout/adapter_task_detail_activity_0".equals(tag)) {
                    return new TaskDetailAdapterActivityBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_activity is invalid. Received: " + tag);
            }

            case 61: {
                if ("layout/adapter_task_detail_add_attachment_item_0".equals(tag)) {
                    return new TaskDetailAddAttachmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_add_attachment_item is invalid. Received: " + tag);
            }

            case 62: {
                if ("layout/adapter_task_detail_add_checklist_item_0".equals(tag)) {
                    return new TaskDetailAddChecklistItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_add_checklist_item is invalid. Received: " + tag);
            }

            case 63: {
                if ("layout/adapter_task_detail_add_comment_0".equals(tag)) {
                    return new TaskDetailAddCommentBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_add_comment is invalid. Received: " + tag);
            }

            case 64: {
                if ("layout/adapter_task_detail_assignee_0".equals(tag)) {
                    return new TaskDetailAssigneeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_assignee is invalid. Received: " + tag);
            }

            case 65: {
                if ("layout/adapter_task_detail_attachments_0".equals(tag)) {
                    return new AttachmentListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_attachments is invalid. Received: " + tag);
            }

            case 66: {
                if ("layout/adapter_task_detail_checklist_item_0".equals(tag)) {
                    return new ChecklistItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_checklist_item is invalid. Received: " + tag);
            }

            case 67: {
                if ("layout/adapter_task_detail_custom_field_0".equals(tag)) {
                    return new TaskDetailCustomFieldBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_custom_field is invalid. Received: " + tag);
            }

            case 68: {
                if ("layout/adapter_task_detail_detail_0".equals(tag)) {
                    return new TaskDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_detail is invalid. Received: " + tag);
            }

            case 69: {
                if ("layout/adapter_task_detail_labels_0".equals(tag)) {
                    return new TaskDetailAdapterLabelsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_labels is invalid. Received: " + tag);
            }

            case 70: {
                if ("layout/adapter_task_detail_note_0".equals(tag)) {
                    return new TaskDetailNotesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_note is invalid. Received: " + tag);
            }

            case 71: {
                if ("layout/adapter_task_detail_status_0".equals(tag)) {
                    return new TaskDetailAdapterStatusBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_status is invalid. Received: " + tag);
            }

            case 72: {
                if ("layout/adapter_task_detail_subscribers_0".equals(tag)) {
                    return new TaskDetailSubscribersBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_subscribers is invalid. Received: " + tag);
            }

            case 73: {
                if ("layout/adapter_task_detail_timetracking_0".equals(tag)) {
                    return new TaskDetailAdapterTimeTrackingBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_timetracking is invalid. Received: " + tag);
            }

            case 74: {
                if ("layout/adapter_task_detail_title_0".equals(tag)) {
                    return new TaskDetailTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_detail_title is invalid. Received: " + tag);
            }

            case 75: {
                if ("layout/adapter_task_recurring_add_template_0".equals(tag)) {
                    return new LayoutClickBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_recurring_add_template is invalid. Received: " + tag);
            }

            case 76: {
                if ("layout/adapter_task_recurring_prefs_line_0".equals(tag)) {
                    return new ItemIconTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_task_recurring_prefs_line is invalid. Received: " + tag);
            }

            case 77: {
                if ("layout/adapter_timetracking_chart_0".equals(tag)) {
                    return new TimeTrackingChartItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timetracking_chart is invalid. Received: " + tag);
            }

            case 78: {
                if ("layout/adapter_timetracking_member_0".equals(tag)) {
                    return new TimeTrackingMemberBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timetracking_member is invalid. Received: " + tag);
            }

            case 79: {
                if ("layout/adapter_timetracking_workinterval_0".equals(tag)) {
                    return new WorkIntervalItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_timetracking_workinterval is invalid. Received: " + tag);
            }

            case 80: {
                if ("layout/adapter_usernotification_0".equals(tag)) {
                    return new UserNotificationBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_usernotification is invalid. Received: " + tag);
            }

            case 81: {
                if ("layout/adapter_usernotification_greeting_0".equals(tag)) {
                    return new NotificationGreetingBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_usernotification_greeting is invalid. Received: " + tag);
            }

            case 82: {
                if ("layout/adapter_usernotitification_header_0".equals(tag)) {
                    return new NotificationHeaderAdapterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_usernotitification_header is invalid. Received: " + tag);
            }

            case 83: {
                if ("layout/adapter_watcher_0".equals(tag)) {
                    return new PersonItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_watcher is invalid. Received: " + tag);
            }

            case 84: {
                if ("layout/bottom_sheet_settings_0".equals(tag)) {
                    return new PersonHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_settings is invalid. Received: " + tag);
            }

            case 85: {
                if ("layout/bottom_sheet_task_schedule_0".equals(tag)) {
                    return new TaskScheduleSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_task_schedule is invalid. Received: " + tag);
            }

            case 86: {
                if ("layout/dialog_create_label_0".equals(tag)) {
                    return new EditSectionLabelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_create_label is invalid. Received: " + tag);
            }

            case 87: {
                if ("layout/dialog_recurring_due_date_0".equals(tag)) {
                    return new RecurringTaskDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_recurring_due_date is invalid. Received: " + tag);
            }

            case 88: {
                if ("layout/fragment_add_automations_0".equals(tag)) {
                    return new AddAutomationsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_automations is invalid. Received: " + tag);
            }

            case 89: {
                if ("layout/fragment_add_custom_field_types_0".equals(tag)) {
                    return new CustomFieldTypeEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_custom_field_types is invalid. Received: " + tag);
            }

            case 90: {
                if ("layout/fragment_attachment_overview_0".equals(tag)) {
                    return new AttachmentOverviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_attachment_overview is invalid. Received: " + tag);
            }

            case 91: {
                if ("layout/fragment_automation_assign_0".equals(tag)) {
                    return new AutomationAssignBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_assign is invalid. Received: " + tag);
            }

            case 92: {
                if ("layout/fragment_automation_duedate_0".equals(tag)) {
                    return new AutomationDueDateBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_duedate is invalid. Received: " + tag);
            }

            case 93: {
                if ("layout/fragment_automation_email_0".equals(tag)) {
                    return new AutomationEmailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_email is invalid. Received: " + tag);
            }

            case 94: {
                if ("layout/fragment_automation_status_0".equals(tag)) {
                    return new AutomationStatusBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_status is invalid. Received: " + tag);
            }

            case 95: {
                if ("layout/fragment_automation_tags_0".equals(tag)) {
                    return new AutomationTagsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_tags is invalid. Received: " + tag);
            }

            case 96: {
                if ("layout/fragment_automation_taskmove_0".equals(tag)) {
                    return new AutomationTaskMoveBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_taskmove is invalid. Received: " + tag);
            }

            case 97: {
                if ("layout/fragment_automation_timetracking_0".equals(tag)) {
                    return new AutomationTimeTrackingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_automation_timetracking is invalid. Received: " + tag);
            }

            case 98: {
                if ("layout/fragment_edit_custom_field_types_0".equals(tag)) {
                    return new EditCustomFieldTypesBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_custom_field_types is invalid. Received: " + tag);
            }

            case 99: {
                if ("layout/fragment_filter_0".equals(tag)) {
                    return new FragmentFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
            }

            // Index 100 is the last case in this block; (100 - 1) / 50 = 1 keeps it here, while
            // 101 moves to bindLayoutGroup3.
            case 100: {
                if ("layout/fragment_label_0".equals(tag)) {
                    return new LabelsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_label is invalid. Received: " + tag);
            }

        }
        // As in the first group, indexes 51 to 100 all have cases that return or throw, so this
        // null is only returned for an index outside that range.
        return null;
    }

    /**
     * Handles indexes 101 to 115, the last block. Its switch stops at 115 because LAYOUT_ID_LOOKUP
     * stops there, although the block as computed by getDataBinder would admit indexes up to 150.
     */
    private final ViewDataBinding bindLayoutGroup3(DataBindingComponent bindingComponent, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {

            case 101: {
                if ("layout/fragment_list_automations_0".equals(tag)) {
                    return new ListAutomationsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_automations is invalid. Received: " + tag);
            }

            case 102: {
                if ("layout/fragment_list_custom_field_types_0".equals(tag)) {
                    return new ListCustomFieldTypesBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_custom_field_types is invalid. Received: " + tag);
            }

            case 103: {
                if ("layout/fragment_my_task_list_0".equals(tag)) {
                    return new TaskListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_task_list is invalid. Received: " + tag);
            }

            case 104: {
                if ("layout/fragment_project_list_0".equals(tag)) {
                    return new ProjectListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_project_list is invalid. Received: " + tag);
            }

            case 105: {
                if ("layout/fragment_section_list_0".equals(tag)) {
                    return new SectionListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_section_list is invalid. Received: " + tag);
            }

            case 106: {
                if ("layout/fragment_settings_about_0".equals(tag)) {
                    return new ItemRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_about is invalid. Received: " + tag);
            }

            case 107: {
                if ("layout/fragment_settings_plan_0".equals(tag)) {
                    return new SettingsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_plan is invalid. Received: " + tag);
            }

            case 108: {
                if ("layout/fragment_task_detail_0".equals(tag)) {
                    return new TaskDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_detail is invalid. Received: " + tag);
            }

            case 109: {
                if ("layout/fragment_timetracking_edit_0".equals(tag)) {
                    return new TimeTrackingEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_timetracking_edit is invalid. Received: " + tag);
            }

            case 110: {
                if ("layout/fragment_timetracking_overview_0".equals(tag)) {
                    return new TimeTrackingOverviewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_timetracking_overview is invalid. Received: " + tag);
            }

            case 111: {
                if ("layout/fragment_user_notification_list_0".equals(tag)) {
                    return new UserNotificationListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_notification_list is invalid. Received: " + tag);
            }

            // Index 112 comes after the widest gap in LAYOUT_ID_LOOKUP's keys. The cases follow
            // the dense indexes, so that gap has no effect here.
            case 112: {
                if ("layout/view_recurring_calendar_interval_0".equals(tag)) {
                    return new ViewRecurringCalendarIntervalBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_recurring_calendar_interval is invalid. Received: " + tag);
            }

            case 113: {
                if ("layout/view_task_tile_0".equals(tag)) {
                    return new TaskAttachmentItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_task_tile is invalid. Received: " + tag);
            }

            case 114: {
                if ("layout/widget_activity_new_task_0".equals(tag)) {
                    return new NewTaskWidgetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for widget_activity_new_task is invalid. Received: " + tag);
            }

            // Index 115 is the highest stored. A layout appended after it would take index 116,
            // which (116 - 1) / 50 = 2 still routes to this method, so it would need a case here.
            case 115: {
                if ("layout/widget_new_task_configure_0".equals(tag)) {
                    return new WidgetConfigurationBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for widget_new_task_configure is invalid. Received: " + tag);
            }

        }
        // Indexes 101 to 115 all have cases that return or throw, so this null is returned only
        // for indexes this switch does not list.
        return null;
    }

    /**
     * Overload for a layout given as an array of root views, identified through the first view's
     * tag. A null or empty array returns null before any lookup. For a layout in the table,
     * views[0] must carry a non-null tag or a RuntimeException is thrown. Every path through this
     * method that does not throw ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Testing the length first protects the views[0] read below, which would throw
        // ArrayIndexOutOfBoundsException for an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view overload: an unknown layoutId yields 0, and the
        // tag is then never read.
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns the mappers to be consulted together with this one: the library's base-adapters
     * mapper, a new instance of this same class, and the mapper from the app.binding package. Each
     * call builds a new list and new mapper instances. Since this class keeps its tables in static
     * fields, the new instance of it shares those tables and answers every lookup exactly as this
     * one does.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quadaro.meistertask.DataBinderMapperImpl());
        result.add(new app.binding.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a binding variable id into its name through InnerBrLookup. An id not in that table,
     * such as 1, gives null, because SparseArray.get returns null for a missing key. Id 0 maps to
     * "_all". The first call triggers initialization of InnerBrLookup, so the 40 names are only
     * built once this method is used.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Reverse of the tag checks: returns the layout id for a tag string, or 0 when the tag is null
     * or not in InnerLayoutIdLookup. Both variant tags of a layout give the same id. For example,
     * "layout/activity_dashboard_0" and "layout-sw600dp-land/activity_dashboard_0" both give
     * R.layout.activity_dashboard.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get(null) would also return null here and lead to 0. This early return gives the
        // same 0 without reading InnerLayoutIdLookup.sKeys, so a null tag does not trigger that
        // holder's initialization.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The table holds boxed Integer values. The null test keeps the unboxing of a missing
        // entry from throwing NullPointerException, and 0 is the same "not found" value that
        // LAYOUT_ID_LOOKUP uses.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder for the variable-id-to-name table. As a static nested class, its static block runs
     * only when sKeys is first read, which in the shown code happens in convertBrIdToString. The
     * keys are sparse (0, 7, 11, … 252); each key maps to one name, and each name appears once.
     */
    private static class InnerBrLookup {
        /**
         * The initial capacity of 40 equals the number of entries put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(40);

        static {
            sKeys.put(0, "_all");
            sKeys.put(7, "viewModel");
            sKeys.put(11, "settingsModel");
            sKeys.put(16, "dueInText");
            sKeys.put(21, "selected");
            sKeys.put(23, "badgeCount");
            sKeys.put(41, "isEnabled");
            sKeys.put(60, "project");
            sKeys.put(85, "label");
            sKeys.put(98, "userName");
            sKeys.put(100, "showEmpty");
            sKeys.put(102, "secondaryClickListener");
            sKeys.put(120, "context");
            sKeys.put(143, "action");
            sKeys.put(148, "clickListener");
            sKeys.put(149, "emptyState");
            sKeys.put(153, "text");
            sKeys.put(178, "clickHandler");
            sKeys.put(179, "item");
            sKeys.put(180, "colorPickerListener");
            sKeys.put(188, "loading");
            sKeys.put(194, "showCheckMarkImage");
            sKeys.put(207, "person");
            sKeys.put(214, "longClickHandler");
            sKeys.put(215, "activeTimeInterval");
            sKeys.put(220, "loadingState");
            sKeys.put(236, "recurringTask");
            // The ids are not evenly spaced, and only exact matches resolve. For example, 237 to
            // 239, between recurringTask and model, have no name and give null.
            sKeys.put(240, "model");
            sKeys.put(241, "viewState");
            sKeys.put(242, "state");
            sKeys.put(243, "trialState");
            // Ids 240 to 252 are consecutive, each with its own name, unlike the scattered ids
            // above.
            sKeys.put(244, "title");
            sKeys.put(245, "signUp");
            sKeys.put(246, "passwordHint");
            sKeys.put(247, "googleLabel");
            sKeys.put(248, "facebookLabel");
            sKeys.put(249, "endReached");
            sKeys.put(250, "filterEnabled");
            sKeys.put(251, "toolbarTitle");
            sKeys.put(252, "currentOverViewColumn");
        }
    }

    /**
     * Holder for the tag-to-layout-id table used by getLayoutId, initialized on first access to
     * sKeys. It holds 117 entries for 115 layouts, because activity_dashboard and
     * activity_task_detail each appear under a plain tag and an sw600dp-land tag, matching the
     * two-tag cases 8 and 18 in bindLayoutGroup1. Its values are R.layout constants, whereas
     * LAYOUT_ID_LOOKUP maps layoutId values to case indexes.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The initial capacity of 117 equals the number of entries added in the static block.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(117);

        static {
            sKeys.put("layout/activity_add_member_0", com.quadaro.meistertask.R.layout.activity_add_member);
            sKeys.put("layout/activity_add_project_0", com.quadaro.meistertask.R.layout.activity_add_project);
            sKeys.put("layout/activity_archived_tasks_0", com.quadaro.meistertask.R.layout.activity_archived_tasks);
            sKeys.put("layout/activity_assignee_0", com.quadaro.meistertask.R.layout.activity_assignee);
            sKeys.put("layout/activity_automations_0", com.quadaro.meistertask.R.layout.activity_automations);
            sKeys.put("layout/activity_backdrop_picker_0", com.quadaro.meistertask.R.layout.activity_backdrop_picker);
            sKeys.put("layout/activity_custom_field_types_0", com.quadaro.meistertask.R.layout.activity_custom_field_types);
            // This key and the next one resolve to the same id, so getLayoutId cannot tell which
            // variant a tag came from; only the binder cases make that distinction.
            sKeys.put("layout/activity_dashboard_0", com.quadaro.meistertask.R.layout.activity_dashboard);
            sKeys.put("layout-sw600dp-land/activity_dashboard_0", com.quadaro.meistertask.R.layout.activity_dashboard);
            sKeys.put("layout/activity_debug_0", com.quadaro.meistertask.R.layout.activity_debug);
            sKeys.put("layout/activity_edit_project_0", com.quadaro.meistertask.R.layout.activity_edit_project);
            sKeys.put("layout/activity_edit_section_0", com.quadaro.meistertask.R.layout.activity_edit_section);
            sKeys.put("layout/activity_project_activities_0", com.quadaro.meistertask.R.layout.activity_project_activities);
            sKeys.put("layout/activity_project_detail_0", com.quadaro.meistertask.R.layout.activity_project_detail);
            sKeys.put("layout/activity_project_icon_0", com.quadaro.meistertask.R.layout.activity_project_icon);
            sKeys.put("layout/activity_recurring_tasks_0", com.quadaro.meistertask.R.layout.activity_recurring_tasks);
            sKeys.put("layout/activity_search_0", com.quadaro.meistertask.R.layout.activity_search);
            sKeys.put("layout/activity_section_icon_0", com.quadaro.meistertask.R.layout.activity_section_icon);
            // Here the qualified tag is put first. Insertion order has no effect on HashMap
            // lookups, so both tags for activity_task_detail resolve the same way.
            sKeys.put("layout-sw600dp-land/activity_task_detail_0", com.quadaro.meistertask.R.layout.activity_task_detail);
            sKeys.put("layout/activity_task_detail_0", com.quadaro.meistertask.R.layout.activity_task_detail);
            sKeys.put("layout/adapter_archivedtasks_header_0", com.quadaro.meistertask.R.layout.adapter_archivedtasks_header);
            sKeys.put("layout/adapter_assignee_0", com.quadaro.meistertask.R.layout.adapter_assignee);
            sKeys.put("layout/adapter_assignee_remove_header_0", com.quadaro.meistertask.R.layout.adapter_assignee_remove_header);
            sKeys.put("layout/adapter_automation_0", com.quadaro.meistertask.R.layout.adapter_automation);
            sKeys.put("layout/adapter_backdrop_0", com.quadaro.meistertask.R.layout.adapter_backdrop);
            sKeys.put("layout/adapter_custom_field_type_0", com.quadaro.meistertask.R.layout.adapter_custom_field_type);
            sKeys.put("layout/adapter_default_header_0", com.quadaro.meistertask.R.layout.adapter_default_header);
            sKeys.put("layout/adapter_duedate_0", com.quadaro.meistertask.R.layout.adapter_duedate);
            sKeys.put("layout/adapter_empty_state_0", com.quadaro.meistertask.R.layout.adapter_empty_state);
            sKeys.put("layout/adapter_filter_duedate_0", com.quadaro.meistertask.R.layout.adapter_filter_duedate);
            sKeys.put("layout/adapter_global_mention_0", com.quadaro.meistertask.R.layout.adapter_global_mention);
            sKeys.put("layout/adapter_header_task_0", com.quadaro.meistertask.R.layout.adapter_header_task);
            sKeys.put("layout/adapter_header_task_dark_text_0", com.quadaro.meistertask.R.layout.adapter_header_task_dark_text);
            sKeys.put("layout/adapter_icon_0", com.quadaro.meistertask.R.layout.adapter_icon);
            sKeys.put("layout/adapter_icon_header_0", com.quadaro.meistertask.R.layout.adapter_icon_header);
            sKeys.put("layout/adapter_label_0", com.quadaro.meistertask.R.layout.adapter_label);
            sKeys.put("layout/adapter_loading_indicator_0", com.quadaro.meistertask.R.layout.adapter_loading_indicator);
            sKeys.put("layout/adapter_member_0", com.quadaro.meistertask.R.layout.adapter_member);
            sKeys.put("layout/adapter_member_mentions_0", com.quadaro.meistertask.R.layout.adapter_member_mentions);
            sKeys.put("layout/adapter_member_recent_0", com.quadaro.meistertask.R.layout.adapter_member_recent);
            sKeys.put("layout/adapter_month_view_day_0", com.quadaro.meistertask.R.layout.adapter_month_view_day);
            sKeys.put("layout/adapter_month_view_last_day_0", com.quadaro.meistertask.R.layout.adapter_month_view_last_day);
            sKeys.put("layout/adapter_multiline_header_0", com.quadaro.meistertask.R.layout.adapter_multiline_header);
            sKeys.put("layout/adapter_personal_checklist_item_0", com.quadaro.meistertask.R.layout.adapter_personal_checklist_item);
            sKeys.put("layout/adapter_project_0", com.quadaro.meistertask.R.layout.adapter_project);
            sKeys.put("layout/adapter_project_edit_add_member_0", com.quadaro.meistertask.R.layout.adapter_project_edit_add_member);
            sKeys.put("layout/adapter_project_edit_detail_0", com.quadaro.meistertask.R.layout.adapter_project_edit_detail);
            sKeys.put("layout/adapter_project_edit_detail_centered_0", com.quadaro.meistertask.R.layout.adapter_project_edit_detail_centered);
            sKeys.put("layout/adapter_project_edit_no_member_0", com.quadaro.meistertask.R.layout.adapter_project_edit_no_member);
            sKeys.put("layout/adapter_project_edit_sentence_0", com.quadaro.meistertask.R.layout.adapter_project_edit_sentence);
            sKeys.put("layout/adapter_project_header_0", com.quadaro.meistertask.R.layout.adapter_project_header);
            sKeys.put("layout/adapter_project_icon_0", com.quadaro.meistertask.R.layout.adapter_project_icon);
            sKeys.put("layout/adapter_project_icon_add_0", com.quadaro.meistertask.R.layout.adapter_project_icon_add);
            sKeys.put("layout/adapter_recurring_calendar_day_0", com.quadaro.meistertask.R.layout.adapter_recurring_calendar_day);
            sKeys.put("layout/adapter_section_0", com.quadaro.meistertask.R.layout.adapter_section);
            sKeys.put("layout/adapter_section_overview_0", com.quadaro.meistertask.R.layout.adapter_section_overview);
            sKeys.put("layout/adapter_section_overview_add_0", com.quadaro.meistertask.R.layout.adapter_section_overview_add);
            sKeys.put("layout/adapter_settings_bottom_sheet_0", com.quadaro.meistertask.R.layout.adapter_settings_bottom_sheet);
            sKeys.put("layout/adapter_space_0", com.quadaro.meistertask.R.layout.adapter_space);
            sKeys.put("layout/adapter_tag_0", com.quadaro.meistertask.R.layout.adapter_tag);
            sKeys.put("layout/adapter_task_0", com.quadaro.meistertask.R.layout.adapter_task);
            sKeys.put("layout/adapter_task_detail_activity_0", com.quadaro.meistertask.R.layout.adapter_task_detail_activity);
            sKeys.put("layout/adapter_task_detail_add_attachment_item_0", com.quadaro.meistertask.R.layout.adapter_task_detail_add_attachment_item);
            sKeys.put("layout/adapter_task_detail_add_checklist_item_0", com.quadaro.meistertask.R.layout.adapter_task_detail_add_checklist_item);
            sKeys.put("layout/adapter_task_detail_add_comment_0", com.quadaro.meistertask.R.layout.adapter_task_detail_add_comment);
            sKeys.put("layout/adapter_task_detail_assignee_0", com.quadaro.meistertask.R.layout.adapter_task_detail_assignee);
            sKeys.put("layout/adapter_task_detail_attachments_0", com.quadaro.meistertask.R.layout.adapter_task_detail_attachments);
            sKeys.put("layout/adapter_task_detail_checklist_item_0", com.quadaro.meistertask.R.layout.adapter_task_detail_checklist_item);
            sKeys.put("layout/adapter_task_detail_custom_field_0", com.quadaro.meistertask.R.layout.adapter_task_detail_custom_field);
            sKeys.put("layout/adapter_task_detail_detail_0", com.quadaro.meistertask.R.layout.adapter_task_detail_detail);
            sKeys.put("layout/adapter_task_detail_labels_0", com.quadaro.meistertask.R.layout.adapter_task_detail_labels);
            sKeys.put("layout/adapter_task_detail_note_0", com.quadaro.meistertask.R.layout.adapter_task_detail_note);
            sKeys.put("layout/adapter_task_detail_status_0", com.quadaro.meistertask.R.layout.adapter_task_detail_status);
            sKeys.put("layout/adapter_task_detail_subscribers_0", com.quadaro.meistertask.R.layout.adapter_task_detail_subscribers);
            sKeys.put("layout/adapter_task_detail_timetracking_0", com.quadaro.meistertask.R.layout.adapter_task_detail_timetracking);
            sKeys.put("layout/adapter_task_detail_title_0", com.quadaro.meistertask.R.layout.adapter_task_detail_title);
            sKeys.put("layout/adapter_task_recurring_add_template_0", com.quadaro.meistertask.R.layout.adapter_task_recurring_add_template);
            sKeys.put("layout/adapter_task_recurring_prefs_line_0", com.quadaro.meistertask.R.layout.adapter_task_recurring_prefs_line);
            sKeys.put("layout/adapter_timetracking_chart_0", com.quadaro.meistertask.R.layout.adapter_timetracking_chart);
            sKeys.put("layout/adapter_timetracking_member_0", com.quadaro.meistertask.R.layout.adapter_timetracking_member);
            sKeys.put("layout/adapter_timetracking_workinterval_0", com.quadaro.meistertask.R.layout.adapter_timetracking_workinterval);
            sKeys.put("layout/adapter_usernotification_0", com.quadaro.meistertask.R.layout.adapter_usernotification);
            sKeys.put("layout/adapter_usernotification_greeting_0", com.quadaro.meistertask.R.layout.adapter_usernotification_greeting);
            sKeys.put("layout/adapter_usernotitification_header_0", com.quadaro.meistertask.R.layout.adapter_usernotitification_header);
            sKeys.put("layout/adapter_watcher_0", com.quadaro.meistertask.R.layout.adapter_watcher);
            sKeys.put("layout/bottom_sheet_settings_0", com.quadaro.meistertask.R.layout.bottom_sheet_settings);
            sKeys.put("layout/bottom_sheet_task_schedule_0", com.quadaro.meistertask.R.layout.bottom_sheet_task_schedule);
            sKeys.put("layout/dialog_create_label_0", com.quadaro.meistertask.R.layout.dialog_create_label);
            sKeys.put("layout/dialog_recurring_due_date_0", com.quadaro.meistertask.R.layout.dialog_recurring_due_date);
            sKeys.put("layout/fragment_add_automations_0", com.quadaro.meistertask.R.layout.fragment_add_automations);
            sKeys.put("layout/fragment_add_custom_field_types_0", com.quadaro.meistertask.R.layout.fragment_add_custom_field_types);
            sKeys.put("layout/fragment_attachment_overview_0", com.quadaro.meistertask.R.layout.fragment_attachment_overview);
            sKeys.put("layout/fragment_automation_assign_0", com.quadaro.meistertask.R.layout.fragment_automation_assign);
            sKeys.put("layout/fragment_automation_duedate_0", com.quadaro.meistertask.R.layout.fragment_automation_duedate);
            sKeys.put("layout/fragment_automation_email_0", com.quadaro.meistertask.R.layout.fragment_automation_email);
            sKeys.put("layout/fragment_automation_status_0", com.quadaro.meistertask.R.layout.fragment_automation_status);
            sKeys.put("layout/fragment_automation_tags_0", com.quadaro.meistertask.R.layout.fragment_automation_tags);
            sKeys.put("layout/fragment_automation_taskmove_0", com.quadaro.meistertask.R.layout.fragment_automation_taskmove);
            sKeys.put("layout/fragment_automation_timetracking_0", com.quadaro.meistertask.R.layout.fragment_automation_timetracking);
            sKeys.put("layout/fragment_edit_custom_field_types_0", com.quadaro.meistertask.R.layout.fragment_edit_custom_field_types);
            sKeys.put("layout/fragment_filter_0", com.quadaro.meistertask.R.layout.fragment_filter);
            sKeys.put("layout/fragment_label_0", com.quadaro.meistertask.R.layout.fragment_label);
            sKeys.put("layout/fragment_list_automations_0", com.quadaro.meistertask.R.layout.fragment_list_automations);
            sKeys.put("layout/fragment_list_custom_field_types_0", com.quadaro.meistertask.R.layout.fragment_list_custom_field_types);
            sKeys.put("layout/fragment_my_task_list_0", com.quadaro.meistertask.R.layout.fragment_my_task_list);
            sKeys.put("layout/fragment_project_list_0", com.quadaro.meistertask.R.layout.fragment_project_list);
            sKeys.put("layout/fragment_section_list_0", com.quadaro.meistertask.R.layout.fragment_section_list);
            sKeys.put("layout/fragment_settings_about_0", com.quadaro.meistertask.R.layout.fragment_settings_about);
            sKeys.put("layout/fragment_settings_plan_0", com.quadaro.meistertask.R.layout.fragment_settings_plan);
            sKeys.put("layout/fragment_task_detail_0", com.quadaro.meistertask.R.layout.fragment_task_detail);
            sKeys.put("layout/fragment_timetracking_edit_0", com.quadaro.meistertask.R.layout.fragment_timetracking_edit);
            sKeys.put("layout/fragment_timetracking_overview_0", com.quadaro.meistertask.R.layout.fragment_timetracking_overview);
            sKeys.put("layout/fragment_user_notification_list_0", com.quadaro.meistertask.R.layout.fragment_user_notification_list);
            sKeys.put("layout/view_recurring_calendar_interval_0", com.quadaro.meistertask.R.layout.view_recurring_calendar_interval);
            sKeys.put("layout/view_task_tile_0", com.quadaro.meistertask.R.layout.view_task_tile);
            sKeys.put("layout/widget_activity_new_task_0", com.quadaro.meistertask.R.layout.widget_activity_new_task);
            // Last of the 117 entries. A layout added to LAYOUT_ID_LOOKUP and to the group
            // switches also needs its tag here, or getLayoutId returns 0 for it.
            sKeys.put("layout/widget_new_task_configure_0", com.quadaro.meistertask.R.layout.widget_new_task_configure);
        }
    }
}
