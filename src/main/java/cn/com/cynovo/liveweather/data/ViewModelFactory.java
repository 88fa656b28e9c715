package cn.com.cynovo.liveweather.data;

import binding.LazyHolder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.state.a_2;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.liveweather.viewmodel.LiveWeatherStationBaseVM;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherThunderVM;
import cn.com.cynovo.liveweather.viewmodel.pro.FarmGroundTempVM;
import cn.com.cynovo.liveweather.viewmodel.pro.FarmHumidityVM;
import cn.com.cynovo.liveweather.viewmodel.pro.FarmRainVM;
import cn.com.cynovo.liveweather.viewmodel.pro.FarmTempVM;
import cn.com.cynovo.liveweather.viewmodel.pro.FarmWindVM;
import cn.com.cynovo.liveweather.viewmodel.pro.LiveWeatherAirPressureVM;
import cn.com.cynovo.liveweather.viewmodel.pro.LiveWeatherHumidityVM;
import cn.com.cynovo.liveweather.viewmodel.pro.LiveWeatherRainVM;
import cn.com.cynovo.liveweather.viewmodel.pro.LiveWeatherTempVM;
import cn.com.cynovo.liveweather.viewmodel.pro.LiveWeatherVisVM;
import cn.com.cynovo.liveweather.viewmodel.pro.LiveWeatherWindVM;

import java.util.ArrayList;

import density.DensityUtils;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public static volatile ViewModelFactory instance;

    public final Application application;
    public final MainRepository repository;

    public ViewModelFactory(Application application, MainRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Double-checked locking: volatile on instance makes a fully built factory visible to other
     * threads. Only the first caller's application is kept, and later arguments are ignored.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (ViewModelFactory.class) {
                if (instance == null) {
                    instance = new ViewModelFactory(application, DensityUtils.provideMainRepository());
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Checks run top to bottom, and the first branch whose class is modelClass or a subclass
        // of it wins. Asking for a shared supertype therefore returns the first matching branch,
        // so reordering changes results. The pro and lite view models share simple names and are
        // told apart only by package.
        if (modelClass.isAssignableFrom(LiveWeatherRainVM.class)) {
            LiveWeatherRainVM vm = new LiveWeatherRainVM(application, repository);
            // liveData and dataList are assigned after the constructor returns and replace any
            // value it gave them. The constructor therefore cannot rely on these instances.
            vm.liveData = new MutableLiveData<>();
            vm.dataList = new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(LiveWeatherTempVM.class)) {
            LiveWeatherTempVM vm = new LiveWeatherTempVM(application, repository);
            vm.liveData = new MutableLiveData<>();
            vm.dataList = new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(FarmRainVM.class)) {
            FarmRainVM vm = new FarmRainVM(application, repository);
            new MutableLiveData<>();
            new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(FarmTempVM.class)) {
            FarmTempVM vm = new FarmTempVM(application, repository);
            new MutableLiveData<>();
            new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(FarmGroundTempVM.class)) {
            return (T) new FarmGroundTempVM(application, repository);
        } else if (modelClass.isAssignableFrom(FarmWindVM.class)) {
            FarmWindVM vm = new FarmWindVM(application, repository);
            new MutableLiveData<>();
            new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(FarmHumidityVM.class)) {
            FarmHumidityVM vm = new FarmHumidityVM(application, repository);
            new MutableLiveData<>();
            new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(LiveWeatherWindVM.class)) {
            LiveWeatherWindVM vm = new LiveWeatherWindVM(application, repository);
            vm.liveData = new MutableLiveData<>();
            vm.dataList = new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(LiveWeatherVisVM.class)) {
            LiveWeatherVisVM vm = new LiveWeatherVisVM(application, repository);
            vm.liveData = new MutableLiveData<>();
            vm.dataList = new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(LiveWeatherHumidityVM.class)) {
            LiveWeatherHumidityVM vm = new LiveWeatherHumidityVM(application, repository);
            vm.liveData = new MutableLiveData<>();
            vm.dataList = new ArrayList<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(LiveWeatherAirPressureVM.class)) {
            // Only liveData is assigned for this view model; dataList keeps whatever the
            // constructor left.
            LiveWeatherAirPressureVM vm = new LiveWeatherAirPressureVM(application, repository);
            vm.liveData = new MutableLiveData<>();
            return (T) vm;
        } else if (modelClass.isAssignableFrom(LiveWeatherStationBaseVM.class)) {
            // Requests for LiveWeatherStationBaseVM, or for any supertype not matched earlier, get
            // a plain instance with no extra fields set.
            return (T) new LiveWeatherStationBaseVM(application, repository);
        } else if (modelClass.isAssignableFrom(cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherRainVM.class)) {
            return (T) new cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherRainVM(application, repository);
        } else if (modelClass.isAssignableFrom(cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherTempVM.class)) {
            return (T) new cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherTempVM(application, repository);
        } else if (modelClass.isAssignableFrom(cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherWindVM.class)) {
            return (T) new cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherWindVM(application, repository);
        } else if (modelClass.isAssignableFrom(cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherVisVM.class)) {
            return (T) new cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherVisVM(application, repository);
        } else if (modelClass.isAssignableFrom(cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherHumidityVM.class)) {
            return (T) new cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherHumidityVM(application, repository);
        } else if (modelClass.isAssignableFrom(cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherAirPressureVM.class)) {
            return (T) new cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherAirPressureVM(application, repository);
        } else if (modelClass.isAssignableFrom(LiveWeatherThunderVM.class)) {
            LiveWeatherThunderVM vm = new LiveWeatherThunderVM(application, repository);
            vm.textField = new ObservableField<>();
            vm.liveData = new MutableLiveData<>();
            vm.subTextField = new ObservableField<>();
            // lazyHolder is built around vm itself and is assigned after the other fields have
            // been set.
            vm.lazyHolder = new LazyHolder(new a_2(26, vm));
            return (T) vm;
        } else if (modelClass.isAssignableFrom(LiveWeatherStationBaseVM.class)) {
            return (T) new LiveWeatherStationBaseVM(application, repository);
        }
        // Any class that matches none of the branches fails here instead of falling back to a
        // reflective default instance.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
