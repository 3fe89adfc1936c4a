/*
 * Callback contract that receives a Project when one is selected.
 */
package com.quadaro.meistertask.view.drag

import com.quadaro.shared.model.Project

interface ProjectListener {
    fun onProjectSelected(project: Project)
}
