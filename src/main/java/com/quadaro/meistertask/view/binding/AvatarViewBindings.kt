package com.quadaro.meistertask.view.binding

import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.view.AvatarView
import com.quadaro.shared.model.Person

object AvatarViewBindings {

    /**
     * Shows the person's picture, or the placeholder when person is null.
     */
    @JvmStatic
    @BindingAdapter("person")
    fun setPerson(view: AvatarView, person: Person?) {
        view.setupWithPerson(person)
    }
}
