/*
 * Supplies new Frame instances and lists to any PoolFactory user, such as JsonHelper.readArray,
 * through one shared INSTANCE.
 */
package app.resources;

import java.util.ArrayList;
import java.util.List;

public class FrameFactory implements PoolFactory<Frame> {
    public static final FrameFactory INSTANCE = new FrameFactory();

    public static FrameFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Frame create() {
        return new Frame();
    }

    @Override
    public List<Frame> createArray(int capacity) {
        // The list starts empty; capacity only presizes it.
        return new ArrayList<>(capacity);
    }
}
