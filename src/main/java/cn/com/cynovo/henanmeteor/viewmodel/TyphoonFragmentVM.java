package cn.com.cynovo.henanmeteor.viewmodel;

import callback.ImageLoadCallback;

import executor.CacheStrategy;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseModel;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.bean.typhoon.CurrTyphoonEntity;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.helper.BoundsHelper;
import cn.com.cynovo.henanmeteor.helper.ImageListener;
import cn.com.cynovo.henanmeteor.helper.ImageCache;

import com.amap.api.maps.model.LatLngBounds;
import com.bumptech.glide.c_2;

import io.reactivex.rxjava3.disposables.Disposable;

import imageoptions.ImageSettings;

import java.util.ArrayList;
import java.util.List;

import glide.GlideRequest;
import glide.GlideRequests;

import target.ImageTarget;

public class TyphoonFragmentVM extends BaseViewModel<MainRepository> {
    public CurrTyphoonEntity currentTyphoon;
    public ArrayList pathPoints;
    public ArrayList trackPoints;
    public MutableLiveData pathLiveData;
    public MutableLiveData trackLiveData;
    public MutableLiveData boundsLiveData;
    public MutableLiveData typhoonLiveData;
    public MutableLiveData imageLiveData;
    public MutableLiveData loadingLiveData;
    public MutableLiveData errorLiveData;
    public MutableLiveData resultLiveData;
    public MutableLiveData progressLiveData;
    public ObservableField statusField;
    public List allPoints;
    public ArrayList pathImages;
    public ArrayList trackImages;
    public boolean isLoaded;
    public Disposable loadDisposable;
    public BoundsHelper boundsHelper;
    public LatLngBounds mapBounds;
    public LatLngBounds typhoonBounds;
    public ImageCache imageCache;
    public String typhoonName;

    /**
     * This constructor leaves every field null, including the LiveData objects and lists. Only the
     * single-argument constructor initialises them.
     */
    public TyphoonFragmentVM(Application application, BaseModel model) {
        super(application, model);
    }

    public TyphoonFragmentVM(@NonNull Application application) {
        super(application);
        pathPoints = new ArrayList<>();
        trackPoints = new ArrayList<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        pathLiveData = new MutableLiveData<>();
        trackLiveData = new MutableLiveData<>();
        boundsLiveData = new MutableLiveData<>();
        typhoonLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        imageLiveData = new MutableLiveData<>();
        loadingLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();
        progressLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
        statusField = new ObservableField<>();
        allPoints = new ArrayList<>();
        pathImages = new ArrayList<>();
        trackImages = new ArrayList<>();
        isLoaded = false;
    }

    /**
     * Starts one Glide load per path, all reporting to one shared listener that receives the
     * title. An empty list starts no loads.
     */
    public static void loadImages(TyphoonFragmentVM vm, ArrayList resources, String title) {
        vm.loadingLiveData.setValue(Boolean.FALSE);
        // The cache is created lazily and reused, so targets from earlier calls stay in
        // manager.targets alongside the new ones.
        ImageCache manager = vm.imageCache != null ? vm.imageCache : (vm.imageCache = new ImageCache(0));
        // The application's base context is used so the loads are not tied to an activity
        // lifecycle.
        Context context = vm.getApplication().getBaseContext();
        //加载结果回调
        ImageListener request = new ImageListener(manager, new ImageLoadCallback(5, vm, title),
                resources, new SparseArray<>());
        for (int index = 0; index < resources.size(); ++index) {
            String path = (String) resources.get(index);
            GlideRequest request2 = ((GlideRequests) c_2.e(context)).s().J(ImageSettings.DEFAULT);
            request2.F = path;
            request2.H = true;
            request2.L(request);
            ImageTarget target2 = new ImageTarget();
            request2.G(target2, target2, request2, CacheStrategy.DIRECT);
            // Each target stays referenced by the cache that onDestroy releases.
            manager.targets.add(target2);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Creates an empty cache if none exists, so release always has an instance even when no
        // images were loaded.
        ImageCache manager = imageCache != null ? imageCache : (imageCache = new ImageCache(0));
        manager.release(this.getApplication().getBaseContext());
    }
}
