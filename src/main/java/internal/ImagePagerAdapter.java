/*
 * Backs the image viewer's ViewPager with pages built on demand from the activity's imageList.
 * instantiateItem creates a PhotoView and starts its Glide load. setPrimaryItem hands the current
 * view back to the activity. destroyItem removes the view when the pager lets the page go.
 */
package internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.cynovo.common_base.ImageShowActivity;
import cn.com.cynovo.common_base.R;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * The pages of the full-screen image viewer: one zoomable PhotoView per entry of the activity's
 * imageList. The page shown is the activity's photoView (what its save button saves).
 */
public class ImagePagerAdapter extends PagerAdapter {
    public final ImageShowActivity activity;

    public ImagePagerAdapter(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return activity.imageList == null ? 0 : activity.imageList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets a new PhotoView. Glide fills it asynchronously and uses the failure
        // placeholder on error, so the view can still be empty when a save is requested.
        PhotoView photoView = new PhotoView(container.getContext());
        Glide.with(activity)
                .load(activity.imageList.get(position).imagePath)
                .error(R.drawable.image_failed_placeholder)
                .into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is the PhotoView that instantiateItem returned, so this cast holds.
        activity.photoView = (PhotoView) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the view itself, the same object instantiateItem returns.
        return view == object;
    }
}
