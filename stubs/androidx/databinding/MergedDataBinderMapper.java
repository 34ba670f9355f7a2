// Stand-in for androidx.databinding.MergedDataBinderMapper (databinding-runtime, not served here).
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    /** Adds the mapper and, once each, the mappers it depends on. */
    public void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    /** The first mapper's answer that is not the "unknown" one. */
    private <T> T first(Function<DataBinderMapper, T> query, T unknown) {
        for (DataBinderMapper mapper : mMappers) {
            T result = query.apply(mapper);
            if (result != null && !result.equals(unknown)) {
                return result;
            }
        }
        // This stub gives up after one pass. On a miss, the library first loads the mappers of
        // feature modules added by name, and then asks again.
        return unknown;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return first(m -> m.getDataBinder(bindingComponent, view, layoutId), null);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return first(m -> m.getDataBinder(bindingComponent, view, layoutId), null);
    }

    @Override
    public int getLayoutId(String tag) {
        return first(m -> m.getLayoutId(tag), 0);
    }

    @Override
    public String convertBrIdToString(int id) {
        return first(m -> m.convertBrIdToString(id), null);
    }
}
