package androidx.databinding;

/** The app's merged mapper (generated glue): the app mapper and the mappers it depends on. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        // Registers the single mapper this merged mapper delegates to.
        addMapper(new com.ixbevan.star.wars.DataBinderMapperImpl());
    }
}
