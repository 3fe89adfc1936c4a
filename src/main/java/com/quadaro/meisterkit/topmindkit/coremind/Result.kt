package com.quadaro.meisterkit.topmindkit.coremind

/**
 * A generic representation of a success or failure result.
 *
 * @param T is the type of value the results keeps when valid
 */
sealed class Result<T> {
  /**
   * Represents a success result with the value of type [T].
   */
  class Success<T>(val value: T) : Result<T>()

  /**
   * Represents a failed result with an exception
   */
  class Failure<T>(val exception: Exception) : Result<T>()

  /**
   * Empty companion so extension functions can be declared on Result itself.
   */
  companion object
}
