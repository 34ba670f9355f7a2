package app.resources;

import java.util.List;

/** Makes new models and empty lists of them, for reading JSON arrays. */
public interface PoolFactory<M> {
    M create();

    List<M> createArray(int capacity);
}
