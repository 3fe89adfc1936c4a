package app.rating.ui

/** Listener for the user dismissing the dialog. */
interface DismissListener {

  /** Called when the user dismisses the dialog. */
  fun onDismiss()

}
