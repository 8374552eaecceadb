package app.textinput;

/** Listens to the state of a text input. */
public interface StateListener {
}
