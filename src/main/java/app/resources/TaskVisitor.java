/*
 * Walks a task list and calls visitFirst or visitSecond for each task, choosing by isFirst() and
 * casting to match; each cast relies on isFirst() agreeing with the task's actual subtype.
 */
package app.resources;

import java.util.List;

public abstract class TaskVisitor {

    public void dispatch(List<? extends TaskGroup.Task> tasks) {
        for (TaskGroup.Task t : tasks) {
            if (t.isFirst()) {
                visitFirst((TaskGroup.FirstTask) t);
            } else {
                visitSecond((TaskGroup.SecondTask) t);
            }
        }
    }

    public abstract void visitFirst(TaskGroup.FirstTask task);

    public abstract void visitSecond(TaskGroup.SecondTask task);
}
