package app.resources;

/** Flags of a media buffer: 4 end of stream, {@code MIN_VALUE} decode only, 1 << 27 supplemental data. */
public abstract class BufferFlags {
    public int flags;

    public void clear() { flags = 0; }

    public final void setFlags(int flags) { this.flags = flags; }

    public final void addFlag(int flag) { flags |= flag; }

    public final boolean isEndOfStream() { return (flags & 4) == 4; }

    /**
     * MIN_VALUE is the sign bit alone, so this tests bit 31 only.
     */
    public final boolean isDecodeOnly() { return (flags & Integer.MIN_VALUE) == Integer.MIN_VALUE; }

    public final boolean hasSupplementalData() { return (flags & (1 << 27)) == 1 << 27; }
}
