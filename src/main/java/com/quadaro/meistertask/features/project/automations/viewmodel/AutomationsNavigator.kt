/*
 * Host callbacks for going back, starting a new automation in a section, or opening one.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel

import com.quadaro.shared.model.ObjectAction

interface AutomationsNavigator {
    fun onNavigateBack()
    fun onAutomationSelected(sectionId: Long)
    fun onAutomationAction(sectionId: Long, objectAction: ObjectAction)
}
