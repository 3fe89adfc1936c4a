/*
 * Declares an empty package-private final class with no members.
 */
package app.rating.ui;

final class SentimentSwitchMap {
}
