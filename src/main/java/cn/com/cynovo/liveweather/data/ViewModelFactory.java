/*
 * Builds the live weather view models on request from the Android lifecycle library, handing each
 * one the application and the shared MainRepository. A static map from view model class to
 * constructor decides what can be built, and create looks up the requested class there.
 */
package cn.com.cynovo.liveweather.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import cn.com.cynovo.liveweather.viewmodel.LiveWeatherStationBaseVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherAirPressureVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherHumidityVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherRainVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherTempVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherThunderVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherVisVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherWindVM;

/**
 * Creates the live module's view models with its one MainRepository. The lite and pro view models
 * share simple names and are told apart by package. A view model is added with one line in CREATORS.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public static volatile ViewModelFactory instance;

    /**
     * Filled once in the static block below. Each key must be the exact class its constructor
     * reference builds, since create casts the result to that class, and each listed class needs a
     * constructor taking an Application and a MainRepository.
     */
    private static final Map<Class<? extends ViewModel>, BiFunction<Application, MainRepository, ViewModel>> CREATORS = new LinkedHashMap<>();

    static {
        CREATORS.put(LiveWeatherRainVM.class, LiveWeatherRainVM::new);
        CREATORS.put(LiveWeatherTempVM.class, LiveWeatherTempVM::new);
        CREATORS.put(LiveWeatherWindVM.class, LiveWeatherWindVM::new);
        CREATORS.put(LiveWeatherVisVM.class, LiveWeatherVisVM::new);
        CREATORS.put(LiveWeatherHumidityVM.class, LiveWeatherHumidityVM::new);
        CREATORS.put(LiveWeatherAirPressureVM.class, LiveWeatherAirPressureVM::new);
        CREATORS.put(LiveWeatherThunderVM.class, LiveWeatherThunderVM::new);
        CREATORS.put(LiveWeatherStationBaseVM.class, LiveWeatherStationBaseVM::new);
    }

    public final Application application;
    public final MainRepository repository;

    public ViewModelFactory(Application application, MainRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /** One factory for the application (a new application, as in tests, gets a new one). */
    public static ViewModelFactory getInstance(Application application) {
        // The application is compared by reference, so a different Application object replaces the
        // factory, while the repository stays the same singleton.
        if (instance == null || instance.application != application) {
            synchronized (ViewModelFactory.class) {
                if (instance == null || instance.application != application) {
                    instance = new ViewModelFactory(application, MainRepository.getInstance());
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The lookup matches the exact class only; a subclass, or any class not put into CREATORS,
        // gets no creator and fails below.
        BiFunction<Application, MainRepository, ViewModel> creator = CREATORS.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
        // Each call builds a new view model with this factory's application and repository.
        return (T) creator.apply(application, repository);
    }
}
