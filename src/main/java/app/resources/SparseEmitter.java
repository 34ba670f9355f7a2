package app.resources;

import android.util.SparseArray;
import androidx.core.util.Consumer;

/**
 * Collects values keyed by ascending start positions and hands them to a consumer when they are
 * replaced or flushed. Insert values via put(int, T) and emit them with flush().
 *
 * @param <T> The value type.
 */
@Deprecated
public final class SparseEmitter<T> {

  public final Consumer<T> consumer;
  public final SparseArray<T> values;
  public int index;

  public SparseEmitter(Consumer<T> consumer) {
    this.consumer = consumer;
    this.values = new SparseArray<>();
    this.index = -1;
  }

  /** Set the value over an interval. Values should be set in non-decreasing order. */
  public void put(int key, T value) {
    // An index of -1 means nothing has been sought since the last flush; the state check ensures
    // the map is empty at that point.
    if (index == -1) {
      Checks.checkState(values.size() == 0);
      index = 0;
    }
    if (values.size() > 0) {
      int previousKey = values.keyAt(values.size() - 1);
      // Keys have to be non-decreasing so append keeps the array sorted; for an equal key, the
      // earlier value is emitted before it is replaced.
      Checks.checkArgument(key >= previousKey);
      if (previousKey == key) {
        consumer.accept(values.valueAt(values.size() - 1));
      }
    }
    values.append(key, value);
  }

  /** Emit all accumulated values, then flush them. */
  public void flush() {
    for (int i = 0; i < values.size(); i++) {
      consumer.accept(values.valueAt(i));
    }
    index = -1;
    values.clear();
  }

  /** Emit all accumulated values after a key, then flush them. */
  public void flushAfter(int key) {
    // Walks from the end and stops at the first key at or below the given key, so only values with
    // larger keys are emitted and removed.
    for (int i = values.size() - 1; i >= 0; i--) {
      if (key >= values.keyAt(i)) {
        break;
      }

      consumer.accept(values.valueAt(i));
      values.removeAt(i);
    }
    // Clamps the cursor so it stays within the shrunken array, or resets it to -1 once the array
    // is empty.
    index = values.size() > 0 ? Math.min(index, values.size() - 1) : -1;
  }

  /** Emit all accumulated values before a key, then flush them. */
  public void flushBefore(int key) {
    int i = 0;
    // The last entry is always kept; an entry is emitted only once the next key is at or below the
    // given key, so the value covering that key stays.
    while (i < values.size() - 1 && key >= values.keyAt(i + 1)) {
      consumer.accept(values.valueAt(i));
      values.removeAt(i);
      index = index > 0 ? index - 1 : index;
    }
  }

  /** Traverse to a key, then return the value at that key. */
  public T seek(int key) {
    // Moves the cursor backward, then forward, to the last key at or below the given key. If the
    // key is smaller than every key, index 0 is returned, and on an empty emitter valueAt fails.
    if (index == -1) {
      index = 0;
    }
    while (index > 0 && key < values.keyAt(index)) {
      index--;
    }
    while (index < values.size() - 1 && key >= values.keyAt(index + 1)) {
      index++;
    }
    return values.valueAt(index);
  }

  /** Return the last value contained in this emitter. */
  public T last() {
    // Fails on an empty emitter; check isEmpty first.
    return values.valueAt(values.size() - 1);
  }

  public boolean isEmpty() {
    return values.size() == 0;
  }
}
