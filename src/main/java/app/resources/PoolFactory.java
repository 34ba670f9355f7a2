package app.resources;

import java.util.List;

/** Makes empty models and lists of them for reading JSON. */
public interface PoolFactory<M> {
    M create();

    /**
     * capacity is the number of models expected to be added.
     */
    List<M> createArray(int capacity);
}
