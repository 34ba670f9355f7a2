/*
 * Builder.mark adds ints to a set, so duplicates collapse. build copies that set, so later marks
 * on the same builder do not change a Flags already built.
 */
package app.resources;

import java.util.HashSet;
import java.util.Set;

/** An immutable set of int flags. */
public final class Flags {
    private final Set<Integer> flags;

    private Flags(Set<Integer> flags) {
        // The set is never handed out, so a built Flags cannot change.
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.contains(flag);
    }

    public int size() {
        return flags.size();
    }

    public static final class Builder {
        private final Set<Integer> flags = new HashSet<>();

        public Builder mark(int flag) {
            flags.add(flag);
            return this;
        }

        public Flags build() {
            return new Flags(new HashSet<>(flags));
        }
    }
}
