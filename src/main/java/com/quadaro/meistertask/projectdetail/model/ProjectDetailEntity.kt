/*
 * Holds a project together with a role type and a list of active sections as one data value.
 */
package com.quadaro.meistertask.projectdetail.model

import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section

data class ProjectDetailEntity(
    val project: Project,
    val roleType: Role.Type,
    val activeSections: List<Section>
)
