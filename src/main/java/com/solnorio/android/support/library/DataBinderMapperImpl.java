package com.solnorio.android.support.library;

import androidx.databinding.DataBinderMapper;

import java.util.Collections;
import java.util.List;

/** The support library's mapper (generated glue): no layouts of its own; it depends on the base adapters. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Naming the base adapters' mapper as a dependency lets binding resolve their ids through
        // this mapper.
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
