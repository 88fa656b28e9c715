/*
 * Shows one page of report images and lets the user step between pages with the left and right
 * buttons. Each page is one entry of the "imgUrls" argument, holding image URLs joined by '|'.
 * parseImages splits that entry. addImageViews grows a pool of ImageViews in imgContainer only
 * when a page needs more than the pool has. showImages loads the page into the first views with
 * Glide and hides the rest. The arrow tints show whether a previous or next page exists. Tapping
 * an image opens ImageShowActivity with the current page's images.
 */
package cn.com.cynovo.henanmeteor.ui;

import screen.ScreenUtils;

import util.EventLogger;
import toast.ToastUtil;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import cn.com.cynovo.common_base.ImageShowActivity;
import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bean.ImageInfo;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.databinding.ImgFragmentBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.List;

public class ImgFragment extends BaseFragment<ImgFragmentBinding, BaseViewModel<?>> implements View.OnClickListener {

    /**
     * Index into imageUrls, starting at the "itemPos" argument and kept between 0 and the last
     * page by turnPage.
     */
    public int pageIndex;
    /**
     * Views are only added, never removed, so the pool keeps the size of the largest page shown so
     * far.
     */
    public final ArrayList<ImageView> imageViews = new ArrayList<>();
    public ArrayList<String> imageUrls;
    public ArrayList<ImageInfo> pageImages;
    public ColorStateList enabledColor;
    public ColorStateList disabledColor;
    public static final int zero = 0;

    @Override
    public int getLayoutId(LayoutInflater inflater) {
        return R.layout.img_fragment;
    }

    @Override
    public void initViewModel(Bundle savedInstanceState) {
        binding.topBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        binding.title.setText("专报内容");
        binding.back.setOnClickListener(v -> requireActivity().onBackPressed());

        enabledColor = ColorStateList
                .valueOf(activity.getColor(R.color.blue));
        disabledColor = ColorStateList
                .valueOf(activity.getColor(R.color.greys));

        binding.left.setOnClickListener(this);
        binding.right.setOnClickListener(this);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // parseImages reads imageUrls.get(pageIndex). A missing "imgUrls" list or an
                // itemPos outside it therefore fails here.
                imageUrls = bundle.getStringArrayList("imgUrls");
                pageIndex = bundle.getInt("itemPos");
                pageImages = parseImages(pageIndex);

                addImageViews(pageImages.size());

                showImages(pageImages);
                updateArrowColors();
            }
        }
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean consumeBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id != R.id.left) {
            if (id == R.id.right) {
                turnPage(true);
            }

        } else {
            turnPage(false);
        }

    }

    public void turnPage(boolean isNext) {

        // Bounds are checked before the index changes. With 3 pages and pageIndex 2, "next" only
        // shows a toast.
        if (isNext && pageIndex >= imageUrls.size() - 1) {
            ToastUtil.show("已是目前最后一页", 0);
            return;
        }

        if (!isNext && pageIndex <= zero) {
            ToastUtil.show("已是第一页", 0);
            return;
        }

        if (isNext) {
            pageIndex++;
        } else {
            pageIndex--;
        }

        pageImages = parseImages(pageIndex);

        final int imagesCount = pageImages.size();
        // The pool grows by the shortfall only. Smaller pages reuse existing views and hide the
        // extras.
        if (imagesCount > imageViews.size()) {
            addImageViews(pageImages.size() - imageViews.size());
        }

        showImages(pageImages);
        updateArrowColors();
    }

    public void updateArrowColors (){

        // Each arrow is grey at its own end. With a single page, both arrows are grey.
        if (pageIndex == 0) {
            TextViewCompat.setCompoundDrawableTintList(binding.left, disabledColor);
            binding.left.setTextColor(disabledColor);
        } else {
            TextViewCompat.setCompoundDrawableTintList(binding.left, enabledColor);
            binding.left.setTextColor(enabledColor);
        }

        // 修改箭头颜色
        if (pageIndex == imageUrls.size() - 1) {
            TextViewCompat.setCompoundDrawableTintList(binding.right, disabledColor);
            binding.right.setTextColor(disabledColor);
        } else {
            TextViewCompat.setCompoundDrawableTintList(binding.right, enabledColor);
            binding.right.setTextColor(enabledColor);
        }

    }

    public void addImageViews(int addSize) {
        // 添加imageView
        for (int i = 0; i < addSize; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.ic_placeholder);
            binding.imgContainer.addView(imageView);
            imageViews.add(imageView);
            // A tapped image opens the page's images full screen, at that image.
            imageView.setOnClickListener(v -> ImageShowActivity.startWithTransition(requireActivity(), v, (Integer) v.getTag(), pageImages));
        }
    }

    public void showImages(List<ImageInfo> childImages) {

        final int imagesCount = childImages.size();
        // The pool must already be big enough. Both callers grow it before calling.
        if (imagesCount > imageViews.size()) {
            EventLogger.error("ImageView数量创建不够");
            return;
        }

        EventLogger.log(2, "图片数量", childImages.size());

        // 放一个占位图
        Drawable placeholder =
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_placeholder,
                        null);

        // 刷新图片
        for (int i = 0; i < childImages.size(); i++) {
            ImageView imageView = imageViews.get(i);
            if (imageView.getVisibility() == View.GONE) {
                imageView.setVisibility(View.VISIBLE);
            }
            // A non-null tag means the view showed an earlier image. It is reset to the
            // placeholder so the old picture does not stay visible while the new one loads.
            if (imageView.getTag() != null) {
                imageView.setImageDrawable(placeholder);
            }
            ImageInfo img = childImages.get(i);

            Glide.with(imageView)
                    .load(img.imagePath)
                    .priority(i == 0 ? Priority.IMMEDIATE : Priority.NORMAL)
                    .placeholder(placeholder)
                    .into(imageView);

            imageView.setTag(i);
        }

        // 隐藏多余imageView
        int gone = imageViews.size() - childImages.size();
        for (int i = imageViews.size() - 1; i >= imageViews.size() - gone; i--) {
            imageViews.get(i).setVisibility(View.GONE);
        }

    }

    /**
     * 解析指定页的图片地址
     */
    public ArrayList<ImageInfo> parseImages(int i) {

        String urlsStr = imageUrls.get(i);
        if (urlsStr == null) {
            // A null entry gives an empty page, so showImages hides every view.
            return new ArrayList<>();
        }

        // The '|' is escaped because split takes a regular expression. For example, "a|b" gives
        // two images.
        String[] urls = urlsStr.split("\\|");
        ArrayList<ImageInfo> images = new ArrayList<>();

        for (String urlTemp : urls) {
            ImageInfo imageInfo = new ImageInfo(urlTemp);
            images.add(imageInfo);
        }

        return images;
    }


}
