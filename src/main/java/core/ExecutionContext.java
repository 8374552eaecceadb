package core;

/** The context a continuation runs in. */
public interface ExecutionContext {
}
