/*
 * Stores items in a singly linked chain of fixed-size arrays, each with one extra slot at index
 * blockSize that holds the next array. add only appends at the tail. The traversal methods start
 * at head, stop at the first null slot in a block and then follow the link. The accept overloads
 * pass each item to NotificationLite.acceptFull and stop early when it returns true.
 */
package app.resources;

import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.util.NotificationLite;

import org.reactivestreams.Subscriber;

public class UnrolledList<T> {

    public final Object[] head;

    public final int blockSize;

    /**
     * <li>尾节点</li>
     */
    public Object[] tail;

    /**
     * <li>尾节点中的元素数量</li>
     */
    public int size;

    /**
     * <li>构造函数，创建新链表</li>
     *
     * @param blockSize
     *    单个节点可以承载的数据量<br>
     */
    public UnrolledList(int blockSize) {
        // 多一个元素，存放下一个节点的引用
        this.head = new Object[blockSize + 1];
        this.tail = this.head;
        this.blockSize = blockSize;
    }

    public <U> boolean accept(Observer<? super U> observer) {
        Object[] block = head;
        final int blockSize = this.blockSize;
        while (block != null) {
            for (int i = 0; i < blockSize; ++i) {
                // Only the tail block has unused slots, and those stay null, so the first null
                // marks the end of the stored items.
                if (block[i] == null)
                    break;
                if (NotificationLite.acceptFull(block[i], observer)) {
                    return true;
                }
            }
            // Slot blockSize holds the next block, or null for the tail, which ends the outer
            // loop.
            block = (Object[]) block[blockSize];
        }
        return false;
    }

    public <U> boolean accept(Subscriber<? super U> subscriber) {
        Object[] block = head;
        final int blockSize = this.blockSize;
        while (block != null) {
            for (int i = 0; i < blockSize; ++i) {
                if (block[i] == null)
                    break;
                if (NotificationLite.acceptFull(block[i], subscriber)) {
                    return true;
                }
            }
            block = (Object[]) block[blockSize];
        }
        return false;
    }


    /**
     * <li>添加一个新元素，如果当前节点满了就创建新节点</li>
     *
     * @param item
     *    需要添加的元素内容<br>
     */
    public void add(T item) {
        int nodeSize = blockSize;
        int index = size;
        // size counts only the tail block. With blockSize 4 and size 4, a new block is linked from
        // the old tail's slot 4, the item goes to index 0, and size becomes 1.
        if (index == nodeSize) {
            // 尾节点满了，创建新节点
            Object[] newNode = new Object[nodeSize + 1];
            tail[nodeSize] = newNode;
            tail = newNode;
            index = 0;
        }
        // 添加到尾节点尾部
        tail[index] = item;
        size = index + 1;
    }

    public void forEach(StopPredicate<? super T> action) {
        Object[] block = head;
        final int blockSize = this.blockSize;
        while (block != null) {
            for (int i = 0; i < blockSize; ++i) {
                if (block[i] == null)
                    break;
                // Returning true from the predicate stops the whole walk, not just the current
                // block.
                if (action.test((T) block[i]))
                    return;
            }
            block = (Object[]) block[blockSize];
        }
    }

    public void setFirst(T item) {
        // Overwrites slot 0 of the head block without changing size.
        head[0] = item;
    }

    public interface StopPredicate<T> extends Predicate<T> {
        /**
         * <li>处理链表中的一个元素</li>
         *
         * @param action
         *    当前元素<br>
         * @return 是否停止遍历
         */
        @Override
        boolean test(T action);
    }
}
