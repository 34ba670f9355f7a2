package app.resources;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RxTransformers {
    /**
     * execute an async task with execute and a result value
     *
     * @param task the task are executing
     * @param <T>  the type of task's result
     * @return a disposable instance
     */
    public static <T> Disposable executeAsync(final Task<T> task) {
        return Flowable.just(task)
                .subscribeOn(SchedulerProvider.io())
                .map(new Function<Task<T>, T>() {
                    @Override
                    public T apply(Task<T> pending) throws Exception {
                        return pending.compute();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<T>() {
                    @Override
                    public void deliverValue(T value) {
                        task.onResult(value);
                    }

                    @Override
                    public void deliverError(Throwable e) {
                        task.onError(e);
                    }
                });
    }

    /**
     * execute an async task with no result return
     *
     * @param job an job will be executed and notify
     * @return an disposable instance
     */
    public static Disposable executeAndNotify(final Job job) {
        return Flowable.just(job)
                .subscribeOn(SchedulerProvider.io())
                .doOnNext(new Consumer<Job>() {
                    @Override
                    public void accept(Job pendingJob) throws Exception {
                        pendingJob.run();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<Job>() {
                    @Override
                    public void deliverValue(Job value) {
                        value.onSuccess();
                    }

                    @Override
                    public void deliverError(Throwable e) {
                        job.onError(e);
                    }
                });
    }

    /**
     * Transform the observable exec in io, then notify in ui thread
     *
     * @param <T> the type of the items emitting by the observable
     * @return the transformered observable
     */
    public static <T> FlowableTransformer<T, T> ioToMain() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }
}
