/*
 * Describes one row of a project detail list. Each constructor fills the fields for one kind of
 * row: a drawable row, a remote image with placeholder, a project member, or colored text. The
 * fields a constructor does not set keep their null defaults.
 */
package com.quadaro.meistertask.model

import android.content.Context
import android.graphics.drawable.Drawable
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role

class ProjectDetailItem {
    enum class Type {
        ICON,
        ACTIVITY,
        ARCHIVED_TASKS,
        BACKGROUND,
        TIME_TRACKING,
        MEMBER,
        DELETE_PROJECT,
        ARCHIVE_PROJECT,
        CUSTOM_FIELDS
    }

    /**
     * Every constructor assigns type and title, so these lateinit fields are set once construction
     * finishes.
     */
    lateinit var type: Type
    var drawable: Drawable? = null
    lateinit var title: String
    var details: String? = null
    var textColor: Int? = null
    var imageUrl: String? = null
    var placeholder: Int? = null
    var person: Person? = null

    constructor(drawable: Drawable, title: String, type: ProjectDetailItem.Type) {
        this.drawable = drawable
        this.title = title
        this.type = type
    }

    constructor(imageUrl: String?, placeholder: Int, title: String, type: ProjectDetailItem.Type) {
        this.imageUrl = imageUrl
        this.placeholder = placeholder
        this.title = title
        this.type = type
    }

    /**
     * Always builds a MEMBER row titled with the person's display name.
     */
    constructor(context: Context, project: Project, person: Person, showRole: Boolean) {
        this.person = person
        this.title = person.displayName
        this.type = Type.MEMBER

        // details stays null unless showRole is true and the project gives the person a role other
        // than UNDEFINED. In that case it holds the role's localized name.
        if (showRole) {
            val role = project.getUserRole(person.remoteId)
            if (role != null && !role.isType(Role.Type.UNDEFINED)) {
                details = context.getString(role.type.nameResource)
            }
        }
    }

    /**
     * The text goes into title, and the type is whatever the caller passes.
     */
    constructor(text: String, textColor: Int, type: Type) {
        this.title = text
        this.textColor = textColor
        this.type = type
    }
}
