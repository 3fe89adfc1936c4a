package com.quadaro.meistertask.view.drag

/**
 * A list row that is not a model, such as a section header. localId identifies it among the rows.
 */
abstract class ListItemBase {
    var localId: Long = 0

    /**
     * Whether a tap on the row is handed to its ListItemListener; false unless a subclass says so.
     */
    open fun getTypeId(): Boolean = false
}
