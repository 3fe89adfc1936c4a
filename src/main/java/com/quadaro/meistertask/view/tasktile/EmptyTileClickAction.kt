package com.quadaro.meistertask.view.tasktile

// Default tile click listener that does nothing.
internal object EmptyTileClickAction : (TaskTileEntity) -> Unit {
    /**
     * Accepts any entity and does nothing, so tile clicks are ignored.
     */
    override fun invoke(taskTileEntity: TaskTileEntity) {
    }
}
