/*
 * Declares a type name, a size, an array factory and an index lookup.
 */
package app.resources;

public interface ArrayTypeSpec<T> {

    String getTypeName();

    int getSize();

    T newArray(int len);

    int indexOf(T x);
}
