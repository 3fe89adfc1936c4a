package app.rating.ui

/** Listener for when the user wants to open the Rate button / Google store. */
interface RateListener {

  /** Called when the user clicks the rate button. */
  fun onRateClicked()

}
