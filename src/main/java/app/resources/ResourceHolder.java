package app.resources;

/** Marker for types that hold resource values. */
public interface ResourceHolder {
}
