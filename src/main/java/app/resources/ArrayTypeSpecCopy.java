package app.resources;

public interface ArrayTypeSpecCopy<T> {

    String getTypeName();

    int getSize();

    T newArray(int len);

    int indexOf(T x);
}
