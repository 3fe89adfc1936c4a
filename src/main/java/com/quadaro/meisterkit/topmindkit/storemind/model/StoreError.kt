package com.quadaro.meisterkit.topmindkit.storemind.model

/**
 * Codes 0 to 8 follow the Play billing response codes; negative codes belong to this library.
 */
public enum class StoreError(public val code: Int, public val message: String) {
  /**
   * @brief Everything went fine.
   * This value should only be returned on success.
   *
   */
  RESULT_OK(0, "Everything went fine."),

  /**
   * User pressed back or canceled a dialog.
   *
   */
  RESULT_USER_CANCELED(1, "User pressed back or canceled a dialog"),

  /**
   * The network connection is down.
   *
   */
  RESULT_SERVICE_UNAVAILABLE(2, "The network connection is down"),

  /**
   * This billing API version is not supported for the type requested.
   *
   */
  RESULT_BILLING_UNAVAILABLE(3, "This billing API version is not supported for the type requested"),

  /**
   * Requested SKU is not available for purchase.
   *
   */
  RESULT_ITEM_UNAVAILABLE(4, "Requested SKU is not available for purchase"),

  /**
   * @brief Invalid arguments provided to the API.
   *
   */
  RESULT_DEVELOPER_ERROR(5, "Invalid arguments provided to the API"),

  /**
   * Fatal error during the API action.
   *
   */
  RESULT_ERROR(6, "Fatal error during the API action"),

  /**
   * Failure to purchase since item is already owned.
   *
   */
  RESULT_ITEM_ALREADY_OWNED(7, "Failure to purchase since item is already owned"),

  /**
   * Failure to consume since item is not owned.
   *
   */
  RESULT_ITEM_NOT_OWNED(8, "Failure to consume since item is not owned"),

  /**
   * @brief InAppBillingService not initialized.
   *
   */
  STORE_SERVICE_NOT_READY(-1001, "InAppBillingService not initialized. Have you called bind?"),

  /**
   * @brief There is already an asynchronous call in progress.
   *
   */
  STORE_ASYNC_CALL_IN_PROGRESS(-1002, "There is already an async call in progress."),

  /**
   * @brief Error while parsing JSON payloads.
   *
   */
  STORE_PARSING_FAILED(-1003, "Parsing of returned payload failed."),

  /**
   * @brief The buy intent returned with an error in onActivityResult.
   *
   */
  STORE_ACTIVITY_RESULT_ERROR(-1004, "Buy intent returned with an error in onActivityResult."),

  /**
   * @brief StoreCoordinator has not yet been set up or has already been disposed.
   *
   */
  STORE_SETUP_NOT_DONE(-1005, "Setup needs to be called before making this call."),

  /**
   * @brief The purchase type or call is not supported.
   *
   */
  STORE_NOT_SUPPORTED(-1006, "Purchase type/call not supported."),

  /**
   * @brief The method has not been implemented.
   *
   */
  NOT_IMPLEMENTED(-2000, "This function is not implemented"),

  /**
   * @brief An unknown error has occurred.
   *
   */
  UNKNOWN(-3000, "Unknown error");

  /**
   * Wraps this error in a StoreException; message may be null.
   */
  public fun exception(message: String? = null): StoreException {
    return StoreException(this, message)
  }

  public companion object {
    /**
     * Built once. Codes must stay unique, because associateBy keeps only the last entry for a
     * duplicate.
     */
    private val map: Map<Int, StoreError> = values().associateBy(StoreError::code)

    /**
     * Returns null for unlisted codes, e.g. find(9) or find(-1007).
     */
    public fun find(code: Int): StoreError? = map[code]
  }

}
