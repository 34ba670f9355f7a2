/*
 * Caches a Supplier's result. A volatile field and a second check inside the lock keep concurrent
 * first callers from both running the delegate.
 */
package app.resources;

public final class Memoizer {

  public static <T> Supplier<T> memoize(Supplier<T> delegate) {
    return new Supplier<T>() {
      public volatile T value;

      // Computes the value once, lazily, with double-checked locking.
      @Override
      @SuppressWarnings({"DoubleCheckedLocking", "MissingDefault"})
      public T get() {
        // A null value doubles as "not yet computed".
        if (value == null) {
          synchronized (this) {
            if (value == null) {
              return value = Assertions.checkNotNull(delegate.get());
            }
          }
        }
        return value;
      }
    };
  }

  public interface Supplier<T> {
    T get();
  }
}
