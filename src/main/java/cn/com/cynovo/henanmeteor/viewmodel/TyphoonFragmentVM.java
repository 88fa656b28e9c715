/*
 * Loads typhoon data for the map and the frames of satellite or radar overlays. loadDetails
 * fetches one observed track per typhoon. loadForecasts then fetches one forecast per track and
 * stores both through setTracks, which also cuts the forecasts to the forecastDuration window with
 * withinHours. loadOverlay turns a server answer into ordered frame URLs, times and bounds and
 * passes the URLs to loadImages, which downloads them with Glide. rows converts response rows into
 * typed objects for all of these.
 */
package cn.com.cynovo.henanmeteor.viewmodel;

import callback.ImageLoadCallback;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bean.BaseResponse;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.bean.typhoon.CurrTyphoonEntity;
import cn.com.cynovo.henanmeteor.bean.typhoon.ForecastTyphoonDetailEntity;
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity;
import cn.com.cynovo.henanmeteor.bean.typhoon.WindFieldPathEntity;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.helper.WindRouteHelper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public class TyphoonFragmentVM extends BaseViewModel<MainRepository> {
    public CurrTyphoonEntity currentTyphoon;
    public ArrayList pathPoints = new ArrayList<>();
    public ArrayList trackPoints = new ArrayList<>();
    public MutableLiveData pathLiveData = new MutableLiveData<>();
    public MutableLiveData trackLiveData = new MutableLiveData<>();
    public MutableLiveData boundsLiveData = new MutableLiveData<>();
    public MutableLiveData typhoonLiveData = new MutableLiveData<>();
    public MutableLiveData imageLiveData = new MutableLiveData<>();
    public MutableLiveData loadingLiveData = new MutableLiveData<>();
    public MutableLiveData errorLiveData = new MutableLiveData<>();
    public MutableLiveData resultLiveData = new MutableLiveData<>();
    public MutableLiveData progressLiveData = new MutableLiveData<>();
    public ObservableField statusField = new ObservableField<>();
    public List allPoints = new ArrayList<>();
    public ArrayList pathImages = new ArrayList<>();
    public ArrayList trackImages = new ArrayList<>();
    public boolean isLoaded;
    public Disposable loadDisposable;
    public LatLngBounds mapBounds;
    public LatLngBounds typhoonBounds;
    /** Holds the Glide targets of the latest overlay frames until the next load or until the view model is cleared. */
    public ImagesPlayControl.ImageLoader imageCache;
    public String typhoonName;

    /**
     * SERVER also prefixes relative frame paths in loadOverlay; TYP is the base that detailUrl and
     * forecastUrl append their query to.
     */
    public static final String SERVER = "http://203.0.113.10:10003";
    public static final String TYP = SERVER + "/Weather/TYP?projectname=HenanMeteor-android&calltype=4&iquery=";

    public final MutableLiveData<List<List<TyphoonDetailEntity>>> typhoonDetail = new MutableLiveData<>();
    /** The history list (the typhoons of the last years). */
    public final MutableLiveData<List<CurrTyphoonEntity>> currentTyphoons = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cloudLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> radarLoading = new MutableLiveData<>();
    /** Frames of the satellite or radar overlay, with overlayTimes and overlayBounds. */
    public final MutableLiveData<List<Bitmap>> overlayImages = new MutableLiveData<>();
    public List<String> overlayTimes = new ArrayList<>();
    public LatLngBounds overlayBounds;
    public final MutableLiveData<List<Warn>> warnings = new MutableLiveData<>();
    public final MutableLiveData<Boolean> warningFolded = new MutableLiveData<>();
    /** Forecast hours shown ("0" = all). */
    public final ObservableField<String> forecastDuration = new ObservableField<>("0");
    public final MutableLiveData<WindRouteHelper.Grid> routeData = new MutableLiveData<>();
    public WindRouteHelper routeHelper;
    public WindFieldPathEntity windPath;

    /** The typhoons drawn, their observed tracks, and their forecasts (all and within forecastDuration). */
    public List<CurrTyphoonEntity> shownTyphoons = new ArrayList<>();
    public List<List<TyphoonDetailEntity>> typhoonDetails = new ArrayList<>();
    public List<List<ForecastTyphoonDetailEntity>> allForecasts = new ArrayList<>();
    public List<List<ForecastTyphoonDetailEntity>> forecastDetails = new ArrayList<>();

    private static final Gson GSON = new Gson();

    public TyphoonFragmentVM(@NonNull Application application) {
        super(application);
    }

    /** Every field is initialised where it is declared, so both constructors give a usable view model. */
    public TyphoonFragmentVM(Application application, MainRepository model) {
        super(application, model);
    }

    public static String detailUrl(String code) {
        return TYP + "Typhoon.GetTyphoonDetailByCode|1|String;" + code;
    }

    public static String forecastUrl(String code) {
        return TYP + "Typhoon.GetTyphoonForecastByCode|1|String;" + code;
    }

    /**
     * Anything that is not a BaseResponse, null included, gives an empty list. JSON rows are
     * parsed with Gson into the given type and other rows are cast, so a row of another type
     * throws ClassCastException.
     */
    public static <T> List<T> rows(Object response, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (response instanceof BaseResponse) {
            for (Object row : ((BaseResponse<?>) response).getRows()) {
                list.add(row instanceof JsonElement ? GSON.fromJson((JsonElement) row, type) : type.cast(row));
            }
        }
        return list;
    }

    /** The observed tracks of the given typhoons, in their order; a typhoon without points is left out. */
    public Observable<List<List<TyphoonDetailEntity>>> loadDetails(List<CurrTyphoonEntity> typhoons) {
        List<Observable<List<TyphoonDetailEntity>>> calls = new ArrayList<>();
        for (CurrTyphoonEntity t : typhoons) {
            // Null entries and typhoons without a code get no request.
            if (t == null || t.CODE == null) continue;
            calls.add(((Observable<?>) model.getPastTyphoonDetailByCode(detailUrl(t.CODE))).map(r -> {
                List<TyphoonDetailEntity> track = rows(r, TyphoonDetailEntity.class);
                // Points without a name take the name of the typhoon they were requested for.
                for (TyphoonDetailEntity p : track) if (p.TyphoonName == null) p.TyphoonName = t.NAME;
                return track;
            }));
        }
        if (calls.isEmpty()) return Observable.just(new ArrayList<>());
        // concat subscribes to the requests one after another, so tracks come out in input order,
        // and an error from any request ends the whole stream with that error. Empty tracks are
        // dropped, so an index in the result need not match the input's.
        return Observable.concat(calls).filter(track -> !track.isEmpty()).toList().toObservable()
                .map(tracks -> (List<List<TyphoonDetailEntity>>) new ArrayList<>(tracks));
    }

    /** Fetches the forecasts of every track and keeps both in the view model. */
    public Observable<List<List<TyphoonDetailEntity>>> loadForecasts(List<List<TyphoonDetailEntity>> tracks) {
        List<Observable<List<ForecastTyphoonDetailEntity>>> calls = new ArrayList<>();
        // Each forecast is fetched with the code of the track's first point, so every track must
        // be non-empty; the output of loadDetails meets this.
        for (List<TyphoonDetailEntity> track : tracks) {
            // A failed forecast becomes an empty list, so forecast i still belongs to track i,
            // which withinHours relies on.
            calls.add(((Observable<?>) model.getFcstTyphoonDetail(forecastUrl(track.get(0).TYPHOONCODE)))
                    .map(r -> rows(r, ForecastTyphoonDetailEntity.class))
                    .onErrorReturnItem(new ArrayList<>()));
        }
        // With no tracks, the stored state is still replaced, by the given tracks and an empty
        // forecast list.
        if (calls.isEmpty()) {
            setTracks(tracks, new ArrayList<>());
            return Observable.just(tracks);
        }
        // The tracks and forecasts are stored only once the stream is subscribed and every
        // forecast has arrived, as a side effect inside map.
        return Observable.concat(calls).toList().toObservable().map(forecasts -> {
            setTracks(tracks, forecasts);
            return tracks;
        });
    }

    public void setTracks(List<List<TyphoonDetailEntity>> tracks, List<List<ForecastTyphoonDetailEntity>> forecasts) {
        typhoonDetails = tracks;
        allForecasts = forecasts;
        // The cut uses forecastDuration as it is at this call, while allForecasts keeps the uncut
        // lists.
        forecastDetails = withinHours(tracks, forecasts, parseHours(forecastDuration.get()));
    }

    public static int parseHours(String hours) {
        try {
            // Null and unparsable text give 0, which means all forecasts: "12" gives 12 and "abc"
            // gives 0. A negative value such as "-6" is returned as it is and is also treated as
            // all by withinHours.
            return hours == null ? 0 : Integer.parseInt(hours);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The forecast points within the given hours after each track's latest observation (0 = all). */
    public static List<List<ForecastTyphoonDetailEntity>> withinHours(List<List<TyphoonDetailEntity>> tracks,
            List<List<ForecastTyphoonDetailEntity>> forecasts, int hours) {
        List<List<ForecastTyphoonDetailEntity>> result = new ArrayList<>();
        for (int i = 0; i < forecasts.size(); i++) {
            List<ForecastTyphoonDetailEntity> list = forecasts.get(i);
            // The forecast list is passed on unchanged when hours is 0 or less, when no track has
            // its index, or when that track is empty.
            if (hours <= 0 || i >= tracks.size() || tracks.get(i).isEmpty()) {
                result.add(list);
                continue;
            }
            List<TyphoonDetailEntity> track = tracks.get(i);
            // The track's last point counts as its latest observation.
            long latest = AppUtils.toMillis(track.get(track.size() - 1).HAPPENTIME);
            List<ForecastTyphoonDetailEntity> kept = new ArrayList<>();
            for (ForecastTyphoonDetailEntity f : list) {
                // Forecasts up to the given hours after that point are kept, the boundary
                // included. With hours = 24 the limit is 86,400,000 ms, so a forecast at 24 h
                // stays and one at 27 h is dropped. A forecast before the observation gives a
                // negative difference and is kept.
                if (AppUtils.toMillis(f.FORECASTTIME) - latest <= hours * 3_600_000L) kept.add(f);
            }
            result.add(kept);
        }
        return result;
    }

    /** Downloads the overlay frames (oldest first) of a satellite or radar answer into overlayImages. */
    public void loadOverlay(Object response, MutableLiveData<Boolean> loading) {
        List<JsonObject> frames = rows(response, JsonObject.class);
        List<String> times = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        LatLngBounds bounds = null;
        // Rows are walked from last to first, so the frames come out in the reverse of the
        // answer's order.
        for (int i = frames.size() - 1; i >= 0; i--) {
            JsonObject f = frames.get(i);
            String path = f.has("FILEPATH") ? f.get("FILEPATH").getAsString() : null;
            // Rows without FILEPATH are skipped. Times are added only alongside URLs, so
            // overlayTimes[i] is the time of frame i, with "" when PRODUCTTIME is missing.
            if (path == null) continue;
            // Relative paths get the server prefix with one slash between, so "img/a.png" and
            // "/img/a.png" both become SERVER + "/img/a.png"; paths starting with "http" are used
            // as they are.
            urls.add(path.startsWith("http") ? path : SERVER + (path.startsWith("/") ? "" : "/") + path);
            times.add(f.has("PRODUCTTIME") ? f.get("PRODUCTTIME").getAsString() : "");
            // Bounds come from the first kept row in this reversed walk that has MINLAT, built
            // from its minimum and maximum corners; later rows do not change them.
            if (bounds == null && f.has("MINLAT")) {
                bounds = new LatLngBounds.Builder()
                        .include(new LatLng(f.get("MINLAT").getAsDouble(), f.get("MINLON").getAsDouble()))
                        .include(new LatLng(f.get("MAXLAT").getAsDouble(), f.get("MAXLON").getAsDouble())).build();
            }
        }
        overlayTimes = times;
        overlayBounds = bounds;
        // With no frame, the loading flag is turned off and an empty list is published so
        // observers still get a result; no download starts.
        if (urls.isEmpty()) {
            loading.setValue(false);
            overlayImages.setValue(new ArrayList<>());
            return;
        }
        // The title is "radar" only when the flag passed in is the radarLoading instance, and
        // "cloud" for any other flag.
        loadImages(this, new ArrayList<>(urls), loading == radarLoading ? "radar" : "cloud");
    }

    public static void loadImages(TyphoonFragmentVM vm, ArrayList resources, String title) {
        vm.loadingLiveData.setValue(Boolean.FALSE);
        // The cache is created lazily and reused; targets from earlier calls are cleared
        // before the new ones are added.
        ImagesPlayControl.ImageLoader manager = vm.imageCache != null ? vm.imageCache : (vm.imageCache = new ImagesPlayControl.ImageLoader());
        // Glide gets the application's context, so the loads are not tied to any screen's
        // lifecycle.
        Context context = vm.getApplication().getBaseContext();
        manager.clear(context);
        SparseArray<String> urls = new SparseArray<>();
        // Maps each frame index to its URL, e.g. index 0 to the first URL in the order loadOverlay
        // built.
        for (int index = 0; index < resources.size(); ++index) urls.put(index, (String) resources.get(index));
        //加载结果回调
        ImagesPlayControl.ImageLoadRequest request = new ImagesPlayControl.ImageLoadRequest(new ImageLoadCallback(5, vm, title),
                urls, new SparseArray<>());
        // Every load shares the same request as its Glide listener. The target bodies do nothing
        // with the bitmaps, so they are handed on only through that listener.
        for (int index = 0; index < resources.size(); ++index) {
            String path = (String) resources.get(index);
            // Each target stays referenced by the cache until the next load or onCleared releases it.
            manager.targets.add(Glide.with(context).asBitmap().load(path).listener(request).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            }));
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the targets still held from the last load when the view model goes away.
        if (imageCache != null) imageCache.clear(this.getApplication().getBaseContext());
    }
}
