package com.quadaro.meisterkit.topmindkit.coremind

/**
 * Resolves the [Result] and throws its exception if invalid.
 */
public fun <T> Result<T>.resolve(): T = when(this) {
  is Result.Success<T> -> value
  is Result.Failure<T> -> throw exception
}
