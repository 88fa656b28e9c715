/*
 * Shows a list of images full screen in a pager, starting at a given position. Callers use the
 * static start methods, which check the position and the image path and then pass the list and
 * index as Intent extras together with a shared-element transition named after that image's path.
 * initData reads those extras back, wires the pager, indicator and click handler, and gives the
 * pager the same transition name so the animation can match. Saving an image first requests
 * WRITE_EXTERNAL_STORAGE and hands the result to ImageSaveConsumer; that subscription is disposed
 * in onDestroy. Page start/end events are reported to MobclickAgent under the class's simple name.
 */
package cn.com.cynovo.common_base;

import analytics.AnalyticsHelper;

import permission.PermissionFactory;
import permission.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import cn.com.cynovo.common_base.base.BaseActivity;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bean.ImageInfo;
import cn.com.cynovo.common_base.databinding.ActivityImageShowBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import internal.ClickHandler;
import internal.ImagePageChangeListener;
import internal.ImageSaveConsumer;
import internal.ImagePagerAdapter;

import density.DensityUtils;

public class ImageShowActivity extends BaseActivity<ActivityImageShowBinding, BaseViewModel<?>> {

    public ArrayList<ImageInfo> imageList;
    public int currentPos;
    public Disposable saveDisposable;
    public boolean hasPendingState = false;
    /**
     * Start index used when the Intent carries no "imagePos" extra.
     */
    public static final int DEFAULT_VALUE = 0;
    public PhotoView photoView;

    @Override
    public final int initVariableId() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_image_show;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The extra keys must match those written in startWithTransition. The cast is unchecked,
        // so the extra must really hold a list of ImageInfo.
        imageList = (ArrayList<ImageInfo>) getIntent().getSerializableExtra("imageInfo");
        currentPos = getIntent().getIntExtra("imagePos", DEFAULT_VALUE);


        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive while paging.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        binding.viewPager.setCurrentItem(currentPos);
        binding.indicator.setSliderColor(Color.parseColor("#666666"), Color.parseColor("#cccccc"));
        binding.indicator.setSliderGap(DensityUtils.dp2px(5));
        binding.indicator.setSlideMode(3);
        binding.indicator.setIndicatorStyle(0);
        binding.indicator.setupWithViewPager(binding.viewPager);
        binding.imageView.setOnClickListener(new ClickHandler(0, this));

        // Uses the same name that startWithTransition passed to makeSceneTransitionAnimation, so
        // the shared element can be matched to the pager.
        ViewCompat.setTransitionName(binding.viewPager, this.imageList.get(currentPos).imagePath);
    }


    /**
     * 请求保存图片
     *
     * @param imageView imageView
     */
    public final void requestSaveImage(ImageView imageView) {
        // The permission request is a stream, and ImageSaveConsumer receives its result. The
        // Disposable is stored so onDestroy can cancel a request that is still pending.
        PermissionRequester permissions = new PermissionRequester();
        permissions.setFactory(new PermissionFactory(permissions, getSupportFragmentManager()));
        saveDisposable = permissions
                .requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ImageSaveConsumer(this, imageView));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null check is needed because the field is set only after requestSaveImage has run.
        if (saveDisposable != null){
            saveDisposable.dispose();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        String tag = AnalyticsHelper.TAG;
        // Ends the page named by the simple class name, pairing with the onPageStart call in
        // onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        super.onResume();
        String tag = AnalyticsHelper.TAG;
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public static void startWithTransition(Activity activity, View transitionView, int position, ArrayList<ImageInfo> imageInfos) {

        // Launches nothing when position is past the end or the chosen image has no path. For
        // example, with 3 images a position of 3 returns silently.
        if (imageInfos.size() > position) {
            if (imageInfos.get(position).imagePath == null) {
                return;
            }
        } else {
            return;
        }

        Intent intent = new Intent(activity, ImageShowActivity.class);
        // The list is stored as a Serializable extra, so ImageInfo must be serializable for the
        // Intent to be delivered.
        intent.putExtra("imageInfo", imageInfos);
        intent.putExtra("imagePos", position);
        // The transition name is the chosen image's path, which initData sets on the pager on the
        // other side.
        Bundle bundle =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        transitionView, imageInfos.get(position).imagePath).toBundle();
        ContextCompat.startActivity(activity, intent, bundle);
    }

    public static void startWithUrls(Activity activity, View transitionView,
                                     ArrayList<String> imagePaths, int position) {
        ArrayList<ImageInfo> infos = new ArrayList<>();
        // Wraps each path in an ImageInfo. A null path at the chosen position makes
        // startWithTransition return without launching.
        for (String path : imagePaths) {
            infos.add(new ImageInfo(path));
        }
        startWithTransition(activity, transitionView, position, infos);
    }

    public static void startSingleImage(Activity activity, View transView, String imagePath) {
        // Wraps a single path in a one-item list with a null second field and opens it at index 0.
        ImageInfo imageInfo = new ImageInfo(imagePath, null);
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        imageInfos.add(imageInfo);
        startWithTransition(activity, transView, 0, imageInfos);
    }
}
