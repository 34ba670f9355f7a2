/*
 * Groups two task kinds behind one interface: FirstTask always answers isFirst with true and
 * SecondTask always with false, and neither holds any state.
 */
package app.resources;

/** Tasks of two kinds, told apart by isFirst(). */
public final class TaskGroup {
    public interface Task {
        boolean isFirst();
    }

    public static class FirstTask implements Task {
        @Override
        public boolean isFirst() {
            return true;
        }
    }

    public static class SecondTask implements Task {
        @Override
        public boolean isFirst() {
            return false;
        }
    }
}
