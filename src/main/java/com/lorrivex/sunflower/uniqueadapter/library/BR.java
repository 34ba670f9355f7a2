package com.lorrivex.sunflower.uniqueadapter.library;

/** The adapter library's binding variable ids, as the app assigns them. */
public class BR {
    /**
     * These ids must match the app's generated binding ids; _all, 0, stands for every variable.
     */
    public static final int _all = 0;
    public static final int onCheckedChangePresenter = 29;
    public static final int onClickPresenter = 30;
    public static final int onLongClickPresenter = 31;
    public static final int viewModel = 37;
}
