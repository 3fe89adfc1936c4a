/*
 * Persists one widget's configuration in a private SharedPreferences file, with a separate set of
 * keys for each widget id. save and clear write or remove those keys, and getPreferences reads
 * them back into a new instance.
 */
package com.quadaro.meistertask.features.widget

import android.content.Context

class WidgetPreferences(private val context: Context, private val widgetId: Int, private val userId: Long, private val sectionId: Long) {
    private var userInput: String? = null

    fun setUserInput(input: String?) {
        userInput = input
    }

    fun getUserInput(): String? {
        return userInput
    }

    fun getSectionId(): Long {
        return sectionId
    }

    fun getUserId(): Long {
        return userId
    }

    fun save() {
        // Keys are the widget id followed by the field name, so widget 17 uses "17userId",
        // "17sectionId" and "17userInput"; apply() writes in the background.
        context.getSharedPreferences("com.quadaro.meistertask.widget", Context.MODE_PRIVATE).edit()
            .putLong(widgetId.toString() + "userId", userId)
            .putLong(widgetId.toString() + "sectionId", sectionId)
            .putString(widgetId.toString() + "userInput", userInput)
            .apply()
    }

    fun clear() {
        context.getSharedPreferences("com.quadaro.meistertask.widget", Context.MODE_PRIVATE).edit()
            .remove(widgetId.toString() + "userId")
            .remove(widgetId.toString() + "sectionId")
            .remove(widgetId.toString() + "userInput")
            .apply()
    }

    companion object {
        fun getPreferences(context: Context, widgetId: Int): WidgetPreferences {
            val preferences = context.getSharedPreferences("com.quadaro.meistertask.widget", Context.MODE_PRIVATE)
            // Missing entries read as 0 for both ids and null for the input, so an unsaved widget
            // looks like one configured with ids 0.
            val userId = preferences.getLong(widgetId.toString() + "userId", 0)
            val sectionId = preferences.getLong(widgetId.toString() + "sectionId", 0)
            val userInput = preferences.getString(widgetId.toString() + "userInput", null)

            val widgetPreferences = WidgetPreferences(context, widgetId, userId, sectionId)
            widgetPreferences.setUserInput(userInput)
            return widgetPreferences
        }
    }
}
