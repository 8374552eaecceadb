/*
 * Implements StateListener while declaring no members of its own.
 */
package app.textinput;

public final class EmptyListener implements StateListener {
}
