/*
 * Keeps resources that are in use, by key, as weak references, so that a resource whose in-use
 * wrapper is garbage-collected is noticed through a reference queue. activate, deactivate and get
 * change the map while holding this object's lock. A task started in the constructor runs on the
 * cleanup executor and waits on refQueue, passing each collected reference to cleanupActiveRef.
 * When that reference still holds its underlying resource, cleanupActiveRef wraps it again and
 * gives it to the listener. cleanupActiveRef calls the listener without a null check, so
 * setListener is expected to run before any retained resource is collected.
 */
package app.resources;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ActiveResources {

    /**
     * 活动资源的弱引用表，读写时持有本对象的锁
     */
    public final Map<Key, ResourceWeakRef> activeEntries = new HashMap<>();
    /**
     * 内部队列
     */
    public final ReferenceQueue<CachedResource<?>> refQueue = new ReferenceQueue<>();
    /**
     * volatile, so the cleanup thread sees the change without locking. The loop checks it only
     * after refQueue.remove() returns or is interrupted.
     */
    public volatile boolean shutdown;
    /**
     * Passed to each ResourceWeakRef as isActiveResourceRetentionAllowed. When it is false, no ref
     * holds the underlying resource, so cleanup only removes the map entry.
     */
    public final boolean cacheEnabled;

    /**
     * Runs cleanReferenceQueue, which does not return until shutdown is set, so the task occupies
     * one of this executor's threads for as long as it runs.
     */
    public final Executor cleanupExecutor;
    /**
     * 资源自动回调引用
     */
    public CachedResource.ResourceListener listener;

    public ActiveResources(boolean cacheEnabled) {
        // Priority is set inside run() because setThreadPriority applies to the calling thread,
        // which here is the new worker thread.
        this(cacheEnabled, Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull final Runnable r) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        r.run();
                    }
                }, "glide-active-resources");
            }
        }));
    }

    public ActiveResources(boolean cacheEnabled, Executor cleanupExecutor) {
        this.cacheEnabled = cacheEnabled;
        this.cleanupExecutor = cleanupExecutor;

        // The queue loop is submitted at construction, so collections are tracked from the first
        // activate call.
        cleanupExecutor.execute(new Runnable() {
            @Override
            public void run() {
                cleanReferenceQueue();
            }
        });
    }
    /**
     * 登记一个活动资源，被替换掉的旧引用会被释放
     */
    public synchronized void activate(Key key, CachedResource<?> resource) {
        // Creating the ref registers it with refQueue. When the CachedResource becomes weakly
        // reachable and the GC clears it, the ref is enqueued for cleanReferenceQueue.
        ResourceWeakRef toPut = new ResourceWeakRef(key, resource, refQueue, cacheEnabled);
        ResourceWeakRef removed = activeEntries.put(key, toPut);
        // The replaced ref is cleared by hand. It then has no referent, so it is not later handled
        // as a collected resource, and its strong resource pointer is dropped.
        if (removed != null) {
            removed.releaseResource();
        }
    }

    /**
     * 移除一个活动资源的引用，并调用WeakReference的clear()方法
     */
    public synchronized void deactivate(Key key) {
        ResourceWeakRef removed = activeEntries.remove(key);
        if (removed != null) {
            removed.releaseResource();
        }
    }

    /**
     * 获取缓存值
     */
    public synchronized CachedResource<?> get(Key key) {
        // Returns null both for an unknown key and for a key whose wrapper has already been
        // collected.
        ResourceWeakRef activeRef = activeEntries.get(key);
        if (activeRef == null) {
            return null;
        }
        //拿不到 GC 后说明发生了清理,执行移除引用操作
        CachedResource<?> active = activeRef.get();
        // The wrapper was collected but the queue thread has not handled it yet, so cleanup runs
        // now on the caller's thread. Because the lock is still held, the listener is called under
        // this object's lock in this path.
        if (active == null) {
            cleanupActiveRef(activeRef);
        }
        return active;
    }

    /**
     * 清理队列回收
     */
    public void cleanReferenceQueue() {
        while (!shutdown) {
            try {
                //它会一直让当前线程暂停等待，直到有对象被 GC 之后加入到这个引用队列中（因为调用 remove 是阻塞的），
                // 然后清理对象的额外内存
                ResourceWeakRef ref = (ResourceWeakRef) refQueue.remove();
                cleanupActiveRef(ref);
            } catch (InterruptedException e) {
                // Restores the interrupt status. The loop then checks shutdown again.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * 核心清除逻辑
     *
     * 移除对应条目；若保留了资源，则重新包装后交给监听器
     */
    public void cleanupActiveRef(@NonNull ResourceWeakRef ref) {
        Resource<?> resource;
        synchronized (this) {
            activeEntries.remove(ref.key);

            // The resource is read while the lock is held. It is null if retention was disabled,
            // the wrapper was not cacheable, or releaseResource already ran.
            resource = ref.resource;
            if (!ref.isCacheable || resource == null) {
                return;
            }
        }
        // 构建新的缓存对象
        CachedResource<?> newResource =
                new CachedResource(resource, true, false, ref.key, listener);
        listener.onResourceReleased(ref.key, newResource);
    }


    public void setListener(CachedResource.ResourceListener listener) {
        // Locks the listener first and then this object.
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }

    /**
     * Helper object that wraps actual references and removes itself from active resources when
     * garbage collected.
     */
    public static final class ResourceWeakRef extends WeakReference<CachedResource<?>> {

        /**
         * Kept on the ref because the referent is gone by the time cleanupActiveRef reads the key.
         */
        public final Key key;
        public final boolean isCacheable;
        /**
         * A strong pointer that keeps the underlying resource alive after the wrapper is
         * collected. Example: with isCacheable true and cacheEnabled false it stays null, so
         * cleanupActiveRef returns early.
         */
        @Nullable
        public Resource<?> resource;

        public ResourceWeakRef(
                @NonNull Key key,
                @NonNull CachedResource<?> referent,
                @NonNull ReferenceQueue<? super CachedResource<?>> queue,
                boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);
            this.key = Assertions.checkNotNull(key);
            resource = referent.isCacheable() && isActiveResourceRetentionAllowed
                    ? Assertions.checkNotNull(referent.getResource())
                    : null;
            isCacheable = referent.isCacheable();
        }

        /**
         * Dropping the resource and clearing the referent means a later cleanup finds nothing to
         * hand back.
         */
        public void releaseResource() {
            resource = null;
            clear();
        }
    }
}
