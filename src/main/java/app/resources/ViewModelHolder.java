/*
 * Creates ViewModels through one shared AndroidViewModelFactory bound to the application instance.
 * Each getViewModel call builds a new instance, because factory.create is called directly instead
 * of going through a ViewModelProvider store.
 */
package app.resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory;

import com.ixbevan.star.wars.StarWarsApplication;

public class ViewModelHolder {
    public static final AndroidViewModelFactory factory = new AndroidViewModelFactory(StarWarsApplication.getInstance());

    public static <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return factory.create(modelClass);
    }

}
