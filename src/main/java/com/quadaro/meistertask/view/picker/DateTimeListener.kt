package com.quadaro.meistertask.view.picker

/**
 * Opens the date and time pickers for a view model that cannot show dialogs itself. Times are
 * epoch milliseconds.
 */
interface DateTimeListener {
    fun showDatePicker(time: Double, listener: DateDialog.DateSetListener)

    fun showTimePicker(time: Double, listener: TimeDialog.TimeSetListener)
}
