/*
 * Declares an empty public class with no fields or methods.
 */
package app.persistence;

public class Placeholder {
}
