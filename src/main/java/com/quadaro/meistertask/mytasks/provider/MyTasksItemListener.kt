/*
 * Combines the task, list item, checklist item and click callbacks into one listener type for the
 * my-tasks list.
 */
package com.quadaro.meistertask.mytasks.provider

import android.view.View
import com.quadaro.meistertask.view.drag.ListItemListener
import com.quadaro.meistertask.view.drag.PersonalChecklistItemListener
import com.quadaro.meistertask.view.drag.TaskListener

interface MyTasksItemListener : TaskListener, ListItemListener, PersonalChecklistItemListener, View.OnClickListener
