/*
 * Drives an impending-weather screen: it requests lightning, hazardous-weather and rain-ranking
 * data, prepares radar frame lists and their map bounds, and loads radar images through
 * ImageManager. Repository results are observed on the Android main thread and handed to
 * subscriber classes that receive this view model. The lightning and danger loaders share one
 * guard: a progress ObservableFloat starts at 1.0 and is set to halfProgress when a request
 * begins, so a repeat call while it still reads 0.5 shows a toast and sends nothing. Image
 * requests collect their targets in imageTasks, which onDestroy cancels.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.impending;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.MapVM;
import cn.com.cynovo.common_base.base.BaseModel;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity;
import cn.com.cynovo.henanmeteor.bean.main.LiveRankRainRank;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.helper.RadarImageLoader;
import cn.com.cynovo.henanmeteor.helper.ImageRequestHolder;
import cn.com.cynovo.henanmeteor.viewmodel.main.MainProFragmentVM;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.bumptech.glide.d_2;

import imaging.ImageManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import toast.ToastUtil;

import targets.ImageTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import radar.RadarTarget;

import executors.RequestPriority;

import query.CountyUrlBuilder;

import callbacks.PrevAdapterListener;

import imagerequest.ImageRequest;

import observers.RainRankSubscriber;
import observers.ThunderSubscriber;

import consumers.DangerSubscriber;

import cachemode.ImageTypes;

public class ImpendingFragmentVM extends BaseViewModel<BaseModel> {
    public final ObservableField weatherTitle = new ObservableField();
    public final MutableLiveData alertData = new MutableLiveData();
    public final ObservableField radarTitle = new ObservableField();
    public final ObservableField radarTime = new ObservableField();
    public final ObservableField loadingFlag = new ObservableField(false);
    public final ObservableField emptyFlag = new ObservableField(false);
    public final MutableLiveData radarList = new MutableLiveData();
    public final MutableLiveData radarStatus = new MutableLiveData();
    public final MutableLiveData thunderData = new MutableLiveData();
    public final MutableLiveData warningData = new MutableLiveData();
    public final ObservableFloat progressDisplay = new ObservableFloat();
    public final ObservableFloat progress = new ObservableFloat();
    public final ObservableFloat scaleX = new ObservableFloat(1.0f);
    public final ObservableFloat scaleY = new ObservableFloat(1.0f);
    /**
     * These start at 1.0; loadDangerWeather and loadLightning compare their value with
     * halfProgress to detect a request that has already been started.
     */
    public final ObservableFloat dangerProgress = new ObservableFloat(1.0f);
    public final ObservableFloat rainProgress = new ObservableFloat(1.0f);
    public final ObservableFloat radarProgress = new ObservableFloat(1.0f);
    public final ObservableFloat thunderProgress = new ObservableFloat(1.0f);
    /**
     * This is the marker for a started request. The == comparisons in the loaders match because
     * the same 0.5f constant is stored and then compared.
     */
    public final float halfProgress = 0.5f;
    public final MutableLiveData rainRankData = new MutableLiveData();
    /**
     * When this list is non-empty, loadRainRank filters it locally instead of calling the
     * repository. Nothing in this class adds to it.
     */
    public final ArrayList rainRankCache = new ArrayList();
    public final ArrayList radarImageTargets = new ArrayList();
    public final int pageSize = 20;
    public final SparseArray imageMap = new SparseArray();
    /**
     * Created lazily by loadRadarImages or onDestroy; it holds the targets of image requests so
     * they can be cancelled together.
     */
    public ImageRequestHolder imageTasks;
    /**
     * While this is true, loadRadarImages refuses to start another load. It is set to true only
     * for a map with more than one image.
     */
    public boolean loadingImages;
    public final String radarDataKey = "ML_RADDATA_P";
    public final String radarYbDataKey = "MLYB_RADDATA_P";
    public Disposable subscription;
    public MainRepository repository;
    public MapVM mapViewModel;
    public String lastQuery;
    /**
     * Built by showRadarList from the first radar entity's corners; it stays null until a
     * non-empty list arrives.
     */
    public LatLngBounds radarBounds;
    public LatLngBounds fallbackBounds;
    public final MutableLiveData lightningData = new MutableLiveData();
    public final HashMap cityMap = new HashMap();
    public final String[] levelNames = new String[]{"蓝色", "黄色", "橙色", "红色"};
    public final MutableLiveData alarmData = new MutableLiveData();
    
    /**
     * With this constructor, repository, weatherTitle and mapViewModel stay unset, so the loaders
     * that call repository need the two-argument constructor.
     */
    public ImpendingFragmentVM(@NonNull Application application) {
        super(application);
        new ObservableField();
        new ObservableField();
        new ObservableField(true);
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        new ObservableField();
    }
    
    /**
     * Stores the repository in its own field, which the loaders use. It sets weatherTitle from
     * CountyUrlBuilder.displayTime(), runs initData on a MainProFragmentVM built with the same
     * repository, and creates a MapVM.
     */
    public ImpendingFragmentVM(@NonNull Application application, MainRepository myRepository) {
        super(application, myRepository);
        new ObservableField();
        ObservableField titleField = new ObservableField();
        new ObservableField(true);
        new MutableLiveData();
        new MutableLiveData();
        new MutableLiveData();
        new ObservableField();
        
        this.repository = myRepository;
        this.weatherTitle.set(CountyUrlBuilder.displayTime());
        MainProFragmentVM proVm = new MainProFragmentVM(application, this.repository);
        proVm.initData();
        this.mapViewModel = new MapVM(application);
    }
    
    public final void loadLightning() {
        // Once a request has started, thunderProgress reads halfProgress until something sets it
        // to another value; until then, calls show a toast and send nothing.
        if (this.thunderProgress.get() == this.halfProgress) {
            ToastUtil.show("正在求数据", 0);
        }
        else {
            // The marker is set before the URL is built and the request sent, so a second call
            // arriving meanwhile already sees it.
            this.thunderProgress.set(this.halfProgress);
            StringBuilder urlBuilder = new StringBuilder();
            String baseUrl = "http://203.0.113.10:10003/Weather/ZDZ?projectname=&calltype=4&iquery=Thunder.GetDataByTimeRangeAndLonLat|1|DateTime;";
            // The time range runs from CountyUrlBuilder.startTime(currentTime()) to currentTime(),
            // followed by four fixed Double parameters. currentTime() is called separately for
            // each of the two values.
            String url = urlBuilder.append(baseUrl).append(CountyUrlBuilder.startTime(CountyUrlBuilder.currentTime())).append("|DateTime;").append(CountyUrlBuilder.currentTime()).append("|Double;").append(110.2d).append("|Double;").append(116.75d).append("|Double;").append(31.25d).append("|Double;").append(36.5d).toString();
            this.repository.getLiveThunderInfo(url).observeOn(AndroidSchedulers.mainThread()).subscribe(new ThunderSubscriber(this, this, 2));
        }
    }
    
    public final void loadDangerWeather() {
        // This uses the same guard as loadLightning, applied to dangerProgress.
        if (this.dangerProgress.get() == this.halfProgress) {
            ToastUtil.show("正在求数据", 0);
        }
        else {
            this.dangerProgress.set(this.halfProgress);
            StringBuilder urlBuilder = new StringBuilder();
            String baseUrl = "http://203.0.113.10:10003/Weather/SWP?projectname=&calltype=4&iquery=WS.GetDataByCollectionCodeAndHoursAndQueryTime|2|String;";
            // The parameters in order are the collection code henan_county, the Int32 value 3, and
            // the current time.
            String url = urlBuilder.append(baseUrl).append("henan_county|Int32;").append(3).append("|DateTime;").append(CountyUrlBuilder.currentTime()).toString();
            this.repository.getDangerWeather(url).observeOn(AndroidSchedulers.mainThread()).subscribe(new DangerSubscriber(2, this));
        }
    }
    
    public final void showRadarList(List radarEntityList) {
        // Each entity's FILEPATH is rewritten in place before the list is posted. For example,
        // FILEPATH "r.png" with ID 42 becomes "r.png?42". Passing the same entities a second time
        // appends another suffix.
        Iterator entityIterator = radarEntityList.iterator();
        
        while(entityIterator.hasNext()) {
            RadarEntity entity = (RadarEntity)entityIterator.next();
            StringBuilder pathBuilder = new StringBuilder();
            String filePath = entity.getFILEPATH();
            entity.setFILEPATH(pathBuilder.append(filePath).append("?").append(entity.getID()).toString());
        }
        
        this.radarList.setValue(radarEntityList);
        // The bounds come from the first entity only, using its MAX and MIN latitude/longitude as
        // opposite corners. An empty list is still posted, and radarBounds keeps its previous
        // value.
        if (!radarEntityList.isEmpty()) {
            RadarEntity item = (RadarEntity)radarEntityList.get(0);
            LatLng maxCorner = new LatLng(item.getMAXLAT().doubleValue(), item.getMAXLON().doubleValue());
            LatLng minCorner = new LatLng(item.getMINLAT().doubleValue(), item.getMINLON().doubleValue());
            this.radarBounds = (new LatLngBounds.Builder()).include(maxCorner).include(minCorner).build();
        }
    }

    public final void loadRainRank(int demand) {
        // With an empty cache, the request goes to the repository and demand is handed to
        // RainRankSubscriber. Otherwise, the cached list is filtered here without a network call.
        if (this.rainRankCache.isEmpty()) {
            StringBuilder urlBuilder = new StringBuilder();
            String baseUrl = "http://203.0.113.10:10003/Weather/ZDZ?projectname=&calltype=4&iquery=ZDZ.GetRainSumByCollectionCodeAndMinutesAndQueryTime|6|String;";
            // The two characters at index 14 and 15 of the current time string are parsed as a
            // number: below 10 selects onehour, otherwise tenminute. For example, "07" gives 7 and
            // therefore onehour, while "35" gives tenminute. A shorter string or non-digits at
            // those positions throw an exception.
            String juMinute = Integer.parseInt(CountyUrlBuilder.currentTime().substring(14, 16)) < 10 ? "onehour" : "tenminute";
            // The parameters in order are the chosen interval, henan_all, the Int32 value 10, the
            // current time, an empty String, and the Int32 value 1.
            String url = urlBuilder.append(baseUrl).append(juMinute).append("|String;").append("henan_all").append("|Int32;").append(10).append("|DateTime;").append(CountyUrlBuilder.currentTime()).append("|String;").append("|Int32;").append(1).toString();
            this.repository.getLiveRainRank(url).observeOn(AndroidSchedulers.mainThread()).subscribe(new RainRankSubscriber(this, this, demand));
        }
        else {
            // On this local path, a demand value other than 0, 1 or 2 matches no case, and
            // rainRankData keeps its previous value.
            MutableLiveData myRainRankData = this.rainRankData;
            ArrayList subList;
            Iterator rankIterator;
            Object next;
            LiveRankRainRank rank;
            // 0: all stations, 1: station codes starting with "5", 2: all other stations
            switch (demand) {
                case 0:
                    // The cached list itself is posted, not a copy, so observers receive the same
                    // ArrayList instance.
                    myRainRankData.setValue(this.rainRankCache);
                    break;
                case 1:
                    // A fresh list is built on each call and keeps the cache order; a null station
                    // code would throw here.
                    subList = new ArrayList();
                    rankIterator = this.rainRankCache.iterator();
                    
                    while (rankIterator.hasNext()) {
                        next = rankIterator.next();
                        rank = (LiveRankRainRank) next;
                        if (rank.getSTATIONCODE().startsWith("5")) {
                            subList.add(next);
                        }
                    }
                    
                    myRainRankData.setValue(subList);
                    break;
                case 2:
                    // This is the complement of case 1, so together the two cases split the cache
                    // without overlap.
                    subList = new ArrayList();
                    rankIterator = this.rainRankCache.iterator();
                    
                    while (rankIterator.hasNext()) {
                        next = rankIterator.next();
                        rank = (LiveRankRainRank) next;
                        if (!rank.getSTATIONCODE().startsWith("5")) {
                            subList.add(next);
                        }
                    }

                    myRainRankData.setValue(subList);
            }
        }

    }
    
    public final void loadRadarImages(SparseArray imageMap) {
        // While a multi-image load is marked as running, any new call only shows a toast.
        if (this.loadingImages) {
            ToastUtil.show("请耐心等待图片加载完成", 1);
        }
        else {
            this.progress.set(this.halfProgress);
            // A single image or an empty map leaves the flag false, so another load can start at
            // once; nothing in this method sets it back to false after a multi-image load.
            if (imageMap.size() > 1) {
                this.loadingImages = true;
            }
            else {
                this.loadingImages = false;
            }
            
            // This is the same lazily created holder that onDestroy cancels.
            ImageRequestHolder tasks = this.imageTasks;
            if (tasks == null) {
                tasks = new ImageRequestHolder(0);
                this.imageTasks = tasks;
            }
            
            Context context = this.getApplication().getBaseContext();
            PrevAdapterListener adapterListener = new PrevAdapterListener(12, this);
            SparseArray loadedImages = new SparseArray();
            // One listener is shared by every request in this batch. It receives the holder, the
            // requested map, a new empty SparseArray and the batch start time.
            RadarImageLoader listener = new RadarImageLoader(tasks, adapterListener, imageMap, loadedImages, System.currentTimeMillis());
            
            // Requests are issued in the SparseArray's index order. Each target is added to
            // tasks.targets so that the cancelAll call in onDestroy reaches it.
            for(int i = 0; i < imageMap.size(); ++i) {
                String url = (String)imageMap.valueAt(i);
                ImageRequest request = ImageManager.with(context).newRequest().withType(ImageTypes.DEFAULT);
                // The URL becomes the request's model by writing both fields directly.
                request.model = url;
                request.modelSet = true;
                request.addListener(listener);
                ImageTarget imageTarget = new ImageTarget();
                request.into(imageTarget, imageTarget, request, RequestPriority.DEFAULT);
                tasks.targets.add(imageTarget);
            }
            
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If no holder exists, one is created so that cancelAll always has a receiver, even when
        // no image was ever loaded.
        ImageRequestHolder tasks = this.imageTasks;
        if (tasks == null) {
            tasks = new ImageRequestHolder(0);
            this.imageTasks = tasks;
        }
        
        tasks.cancelAll(this.getApplication().getBaseContext());
        // Each entry of radarImageTargets is cast to RadarTarget, so the list must hold only that
        // type. Each one is passed, with the base context, to the d_2 call chain.
        Iterator targetIterator = this.radarImageTargets.iterator();
        
        while(targetIterator.hasNext()) {
            RadarTarget imageTarget = (RadarTarget)targetIterator.next();
            Context context = this.getApplication().getBaseContext();
            d_2.c(context).e(context).l(imageTarget);
        }
        
    }
}
