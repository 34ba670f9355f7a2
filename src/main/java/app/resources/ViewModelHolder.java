package app.resources;

public class ViewModelHolder {
    /**
     * Built once, when this class is first loaded.
     */
    public static final ViewModelFactory factory = new ViewModelFactory(AppContext.get());

    public static <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return factory.create(modelClass);
    }

}
