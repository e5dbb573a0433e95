/*
 * Keeps the latest emitted values in an array used as a circular queue, at most replay of them.
 * tryEmit holds the monitor while it appends through enqueue, counts the item, calls dropOldest
 * once the count passes replay, and then moves replayIndex; enqueue and dropOldest take no lock
 * themselves. The head, the logical index of the oldest item, is the smaller of replayIndex and
 * bufferEndIndex.
 */
package app.flow;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;

public final class RingBuffer<T> {

  public Object[] buffer;
  public final int replay;
  public long replayIndex;
  public long bufferEndIndex;
  public int size;

  public RingBuffer(
      int replay,
      int extraBufferCapacity,
      BufferOverflow onBufferOverflow) {
    this.replay = replay;
  }

  public final void dropOldest() {
    Object[] buffer = this.buffer;
    Intrinsics.checkNotNull(buffer);
    // Masking with length minus one maps a logical index to its slot, which needs a power-of-two
    // length: capacity starts at 2 and only doubles.
    buffer[buffer.length - 1 & (int) getHeadIndex()] = null;
    --this.size;
    long newHead = getHeadIndex() + 1L;
    if (this.bufferEndIndex < newHead) {
      this.bufferEndIndex = newHead;
    }

    if (this.replayIndex < newHead) {
      this.replayIndex = newHead;
    }
  }

  public final void enqueue(Object value) {
    int size = this.size;
    Object[] buffer = this.buffer;
    if (buffer == null) {
      buffer = this.expandBuffer(null, 0, 2);
    } else if (size >= buffer.length) {
      buffer = this.expandBuffer(buffer, size, buffer.length * 2);
    }

    // Writes just after the last item; for example, head 5, size 2 and length 4 give slot 7 & 3 =
    // 3. The caller counts the new item in size.
    buffer[(int) (getHeadIndex() + (long) size) & buffer.length - 1] = value;
  }

  public final Object[] expandBuffer(Object[] buffer, int size, int newCapacity) {
    // check for overflow
    if (newCapacity <= 0) {
      throw new IllegalStateException("Buffer size overflow");
    } else {
      Object[] it = new Object[newCapacity];
      this.buffer = it;
      if (buffer == null) {
        return it;
      } else {
        long head = this.getHeadIndex();
        int i = 0;
        if (size > 0) {
          // copy the stored items to their slots in the new buffer
          do {
            int index = (int) ((long) i + head);
            // Each item keeps its logical index and is masked again for the new length; for
            // example, index 5 moves from slot 1 of 4 to slot 5 of 8.
            it[index & newCapacity - 1] = buffer[buffer.length - 1 & index];
            i++;
          } while (i < size);
        }

        return it;
      }
    }
  }

  public final void tryEmit(Object value) {
    synchronized (this) {
      if (this.replay != 0) {
        this.enqueue(value);
        if (++this.size > this.replay) {
          this.dropOldest();
        }

        this.replayIndex = this.getHeadIndex() + size;
      }
    }
  }

  public final long getHeadIndex() {
    return Math.min(this.replayIndex, this.bufferEndIndex);
  }
}
