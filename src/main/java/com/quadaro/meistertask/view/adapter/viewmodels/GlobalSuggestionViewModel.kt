/*
 * Presents a CommandSuggestion for display, with its name as the title, its description as the
 * label and its order as the count.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import com.quadaro.meistertask.assignee.model.CommandSuggestion
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class GlobalSuggestionViewModel(private val globalSuggestion: CommandSuggestion) :
    BaseViewModel<BaseMeisterModel>() {

    /**
     * Read once at construction, while getTitle reads the suggestion on every call.
     */
    private val count = globalSuggestion.order
    private val label = globalSuggestion.suggestionDesc

    fun getLabel(): String = label

    fun getCount(): Int = count

    override fun getTitle(): String {
        return globalSuggestion.suggestionName
    }

}
