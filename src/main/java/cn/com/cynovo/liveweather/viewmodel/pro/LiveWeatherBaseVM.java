/*
 * Holds the state and entry points shared by the ranking view models. A caller uses loadByDate or
 * loadByCategory: each sets loading to true, records timeType and either dateRange or category,
 * and then calls the matching abstract hook. The subclass fills collectionCode, startTime, endTime
 * and the titles, then subscribes observers that receive this view model. The fields are public,
 * so those observers and data bindings read and write them directly.
 */
package cn.com.cynovo.liveweather.viewmodel.pro;

import model.DateRange;
import model.ElementType;

import lazy.LazyHolder;

import vmsupport.LazyInitializer;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.liveweather.bean.LiveRankComparable;
import cn.com.cynovo.liveweather.data.MainRepository;

import util.AppUtils;

public abstract class LiveWeatherBaseVM<T extends LiveRankComparable> extends BaseViewModel<MainRepository> {

    /**
     * Subclasses pass timeType to CityCodeUtils.getCityCode when they build URLs, so it must hold
     * the caller's value before a hook runs.
     */
    public int timeType;

    public DateRange dateRange;

    public ElementType category;

    /**
     * These start as empty strings rather than null, so code that reads them before any load gets
     * "" instead of a NullPointerException.
     */
    public String collectionCode = "";
    public String startTime = "";
    public String endTime = "";

    /**
     * Set by subclasses before each request; the untyped fields accept any value, so the type is
     * not checked at compile time.
     */
    public final ObservableField statTitle = new ObservableField<>();

    public final ObservableField rankTitle = new ObservableField<>();

    public final ObservableField loading = new ObservableField<>();

    public final MutableLiveData resultLiveData = new MutableLiveData<>();

    /**
     * Created eagerly with this view model passed in, so the holder exists as soon as the
     * constructor finishes.
     */
    public final LazyHolder lazyHolder = new LazyHolder(new LazyInitializer(0, this));

    public LiveWeatherBaseVM(Application application, MainRepository repository) {
        super(application, repository);
        // these observables are created but never kept
        new ObservableField<>();
        new ObservableField<>(Boolean.FALSE);
        new ObservableField<>(Boolean.FALSE);
    }

    public abstract void loadDateRank(DateRange dateRange);

    public final void loadByDate(int timeType, DateRange dateRange) {

        // loading is raised before the hook sends the asynchronous request, so the UI can show
        // progress while the reply is pending.
        loading.set(true);
        this.timeType = timeType;
        this.dateRange = dateRange;

        AppUtils.now();

        // The fields are stored before the hook runs because subclasses read timeType while
        // building their URLs.
        loadDateRank(dateRange);
    }

    public abstract void loadCategoryRank(ElementType category);

    public final void loadByCategory(int timeType, ElementType category) {

        // This is the same sequence as loadByDate, but it records category instead of dateRange.
        loading.set(true);
        this.timeType = timeType;
        this.category = category;

        AppUtils.now();

        loadCategoryRank(category);
    }

}
