package app.flow;

/** A read-only view of a {@link StateFlowSource}. */
public final class ReadOnlyStateFlow<T> implements StateFlowSource<T> {

  /**
   * Every getValue() reads the delegate afresh; nothing is cached here.
   */
  public final StateFlowSource<T> delegate;

  public ReadOnlyStateFlow(StateFlowSource<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final T getValue() {
    return this.delegate.getValue();
  }
}
