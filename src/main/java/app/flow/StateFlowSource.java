package app.flow;

/** A holder whose current value can be read. */
public interface StateFlowSource<T> {
    /**
     * Read-only: this interface offers no way to set or watch the value.
     */
    T getValue();
}
