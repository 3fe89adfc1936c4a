/*
 * The three answers the question screen offers; each one picks the next screen.
 */
package app.rating.ui

enum class Sentiment {
  POSITIVE, NEUTRAL, NEGATIVE
}
