/*
 * Builds the app's view models from a table that maps each view model class to a function taking
 * the Application and the shared MainRepository. getInstance creates the factory and its
 * repository once per Application and also publishes the repository as MainRepository.instance.
 * create looks the requested class up in the table and calls its function. A class missing from
 * the table makes create throw rather than fall back to a no-argument constructor.
 */
package cn.com.cynovo.henanmeteor;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import T.ItemClickListener;
import cn.com.cynovo.henanmeteor.data.ApiService;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.data.RemoteDataSourceImpl;
import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM;
import cn.com.cynovo.henanmeteor.viewmodel.LawChildFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.decision.ServiceMaterialChildFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.farm.FarmWeatherChildFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.monitor.FarmWorkFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM;
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.UserVM;
import cn.com.cynovo.henanmeteor.viewmodel.WarnsInfoFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeNotTodayFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeTodayFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherSinglePageVM;
import cn.com.cynovo.henanmeteor.viewmodel.main.LocationFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.pushsetting.PushSettingVM;
import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.cloud.CloudPageFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM;

/**
 * Creates the app's view models with the one MainRepository (remote: the weather server through
 * ApiService; local: ItemClickListener). A view model is added with one line in CREATORS.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Is volatile so that the double-checked getInstance sees a fully built factory from another
     * thread.
     */
    public static volatile ViewModelFactory instance;

    /**
     * Filled once in the static block and only read afterwards. Lookups use the exact class, so a
     * subclass of a listed view model is not found. Putting a class twice keeps the later
     * function.
     */
    private static final Map<Class<? extends ViewModel>, BiFunction<Application, MainRepository, ViewModel>> CREATORS = new LinkedHashMap<>();

    static {
        CREATORS.put(LoginVM.class, LoginVM::new);
        CREATORS.put(LawChildFragmentVM.class, LawChildFragmentVM::new);
        CREATORS.put(ServiceMaterialChildFragmentVM.class, ServiceMaterialChildFragmentVM::new);
        CREATORS.put(FarmWorkFragmentVM.class, FarmWorkFragmentVM::new);
        CREATORS.put(FarmWeatherChildFragmentVM.class, FarmWeatherChildFragmentVM::new);
        CREATORS.put(MainFragmentVM.class, MainFragmentVM::new);
        CREATORS.put(LocationFragmentVM.class, LocationFragmentVM::new);
        CREATORS.put(UserVM.class, UserVM::new);
        CREATORS.put(WarnsInfoFragmentVM.class, WarnsInfoFragmentVM::new);
        CREATORS.put(PushSettingVM.class, PushSettingVM::new);
        CREATORS.put(RadarPageFragmentVM.class, RadarPageFragmentVM::new);
        CREATORS.put(cn.com.cynovo.henanmeteor.viewmodel.xradar.XRadarPageFragmentVM.class, cn.com.cynovo.henanmeteor.viewmodel.xradar.XRadarPageFragmentVM::new);
        CREATORS.put(CloudPageFragmentVM.class, CloudPageFragmentVM::new);
        CREATORS.put(ImpendingFragmentVM.class, ImpendingFragmentVM::new);
        CREATORS.put(TyphoonFragmentVM.class, TyphoonFragmentVM::new);
        CREATORS.put(FcstWeatherSinglePageVM.class, FcstWeatherSinglePageVM::new);
        CREATORS.put(cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherPageVM.class, cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherPageVM::new);
        // GifShareVM takes only the Application, so this entry drops the repository.
        CREATORS.put(GifShareVM.class, (app, repository) -> new GifShareVM(app));
        CREATORS.put(ExtremeFragmentVM.class, ExtremeFragmentVM::new);
        CREATORS.put(cn.com.cynovo.henanmeteor.viewmodel.nationalweather.NationalWeatherVM.class, cn.com.cynovo.henanmeteor.viewmodel.nationalweather.NationalWeatherVM::new);
        CREATORS.put(ExtremeTodayFragmentVM.class, ExtremeTodayFragmentVM::new);
        CREATORS.put(ExtremeNotTodayFragmentVM.class, ExtremeNotTodayFragmentVM::new);
    }

    public final Application application;
    public final MainRepository repository;

    public ViewModelFactory(Application application, MainRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /** One factory and repository for the application (a new application, as in tests, gets new ones). */
    public static ViewModelFactory getInstance(Application application) {
        // Compares by identity: a different Application object replaces both the factory and the
        // repository, while the same object reuses them.
        if (instance == null || instance.application != application) {
            synchronized (ViewModelFactory.class) {
                if (instance == null || instance.application != application) {
                    // The repository pairs the remote source built on ApiService with the local
                    // ItemClickListener built from this Application.
                    MainRepository repository = new MainRepository(
                            new RemoteDataSourceImpl(ApiService.create()), new ItemClickListener(application));
                    // Set before the factory is published, so code reading MainRepository.instance
                    // gets the same repository the view models receive.
                    MainRepository.instance = repository;
                    instance = new ViewModelFactory(application, repository);
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // For example, create(LoginVM.class) finds LoginVM::new and returns new
        // LoginVM(application, repository). Each call builds a new instance; keeping one per owner
        // is up to the ViewModelProvider that calls create.
        BiFunction<Application, MainRepository, ViewModel> creator = CREATORS.get(modelClass);
        if (creator == null) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }
        return (T) creator.apply(application, repository);
    }
}
