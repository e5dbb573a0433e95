package app.flow;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.internal.Symbol;

/** A mutable holder of a state value. */
public final class MutableStateFlowImpl<T> implements
    StateFlowSource<T> {

  /** The current state. */
  private volatile Object state;

  /** Next counter value to use. */
  public int sequence;

  public MutableStateFlowImpl(Object value) {
    state = value;
  }

  @Override
  public final T getValue() {
    // A state equal to the NULL_VALUE marker is returned as null.
    Symbol last = NullSurrogateKt.NULL;
    Object result = this.state;
    return (T) (result == last ? null : result);
  }

  /**
   * Setting an equal value does nothing. An odd counter means an update is running; a concurrent
   * call adds 2. Example: the runner sets 1, another call makes it 3, the runner sees 3 != 1,
   * rechecks, and finishes at 4.
   */
  public final void updateState(T value) {
    int sequence;
    while (true) {
      synchronized (this) {
        if (!Intrinsics.areEqual(this.state, value)) {
          this.state = value;
        } else {
          return;
        }
        sequence = this.sequence;
        if ((sequence & 1) == 0) {
          // even counter: no update is running, start one
          sequence += 1;
          this.sequence = sequence;
          break;
        }
        // odd counter: an update is already running, bump the counter so it runs again
        this.sequence = sequence + 2;
        return;

      }
    }

    // synchronize again to check if counter was not changed while we altering the state
    while (true) {
      synchronized (this) {
        int current = this.sequence;
        // check if counter was not changed
        if (current == sequence) {
          sequence += 1;
          this.sequence = sequence;
          return;
        }
        sequence = current;
      }
    }
  }
}
