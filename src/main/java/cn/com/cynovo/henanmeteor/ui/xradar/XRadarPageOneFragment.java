/*
 * Shows X-band radar images for a radar chosen from a popup grid. initData creates the play
 * control for the playback views, makes the selector row open the options popup filled with
 * optionList, and starts the query for the X-band radar list. That answer, and later image
 * answers, go to the view model through ResponseConsumer, and initViewObservable watches the view
 * model's live data. requestRadarImage is a static entry that builds the image query for one radar
 * code over the last four hours.
 */
package cn.com.cynovo.henanmeteor.ui.xradar;

import consumer.ResponseConsumer;

import utils.ClipboardHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import options.OptionsObserver;

import observers.LiveDataObserver;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.xradar.OptionsAdapter;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.databinding.XradarFragmentPageOneBinding;
import cn.com.cynovo.henanmeteor.databinding.XradarTypePanelBinding;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarFragment;
import cn.com.cynovo.henanmeteor.viewmodel.xradar.XRadarPageFragmentVM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import listener.PopupCloseListener;
import listener.PageEventObserver;
import listener.DutyObserver;

import click.ItemClickListener;

import density.DensityUtils;

public class XRadarPageOneFragment extends LazyFragment<XradarFragmentPageOneBinding, XRadarPageFragmentVM> {

    public ImagesPlayControl pageHelper;
    public PopupWindow optionsPopup;
    public List optionList;
    public final ArrayList radarItems = new ArrayList<>();
    public ArrayList selectedItems;

    public static final int defaultRadarType = 0;

    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(XRadarPageFragmentVM.class);
    }

    @Override
    public final int getVariableId() {
        return 3;
    }

    @Override
    public final boolean consumeBackPressed() {
        return false;
    }

    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return R.layout.xradar_fragment_page_one;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        pageHelper = new ImagesPlayControl(binding.playBinding, activity, this);
        pageHelper.init();
        // Each tap inflates and shows a new popup and hands optionList, as it is at that moment,
        // to the popup's fresh adapter.
        binding.layout1.setOnClickListener(v -> showOptionsPopup(binding.layout1).setList(optionList));
        //查询X波段雷达名称
        loadRadarAreas();
    }

    @Override
    public final void initViewObservable() {
        Fragment parentFragment = getParentFragment();
        // Selection events are observed only when the parent is an XRadarFragment; the parent is
        // held as a RadarFragment because pageSelectEvent is reached through that type.
        if (parentFragment instanceof XRadarFragment) {
            RadarFragment fragment = (XRadarFragment) parentFragment;
            fragment.pageSelectEvent.observe(this, new LiveDataObserver(7, this, fragment));
        }
        viewModel.refreshEvent.observeEvent(this, new PageEventObserver(this, 0));
        viewModel.optionsLiveData.observe(this, new OptionsObserver(this, 3));
        viewModel.titlesLiveData.observe(this, new PageEventObserver(this, 1));
        viewModel.contentLiveData.observe(this, new PageEventObserver(this, 2));
        viewModel.dutyLiveData.observe(this, new DutyObserver());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // pageHelper is assigned only in initData, so a pause before then finds it null.
        if (pageHelper != null) {
            pageHelper.pause();
        }
    }

    public final OptionsAdapter showOptionsPopup(LinearLayout v) {
        XradarTypePanelBinding panelBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.xradar_type_panel, null, false);
        //设置选项列表高度
        int screenHeight = ClipboardHelper.getDisplayMetrics(activity.getWindowManager()).heightPixels;
        int[] windowLocation = new int[2];
        v.getLocationInWindow(windowLocation);
        int windowTop = windowLocation[1];
        int height = (int) (screenHeight - windowTop);
        panelBinding.frameContainer.getLayoutParams().height = height;
        RecyclerView listView = panelBinding.typeList;
        listView.getLayoutParams().height = height - DensityUtils.dp2px(100);

        // Passing true makes the popup focusable, so it takes touches and key events while shown;
        // taps on the surrounding frame go to the close listener.
        optionsPopup = new PopupWindow(panelBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow显示在v下面
        optionsPopup.showAsDropDown(v);
        //全屏点击
        PopupCloseListener closeListener = new PopupCloseListener(this, 3);
        panelBinding.frameContainer.setOnClickListener(closeListener);
        OptionsAdapter optionsAdapter = new OptionsAdapter();
        //设置适配器
        listView.setLayoutManager(new GridLayoutManager(context, 3));
        listView.setAdapter(optionsAdapter);
        //选项点击
        ItemClickListener listener = new ItemClickListener(12, this);
        optionsAdapter.setOnItemClickListener(listener);
        return optionsAdapter;
    }

    /**
     * X波段雷达选项列表查询
     */
    public final void loadRadarAreas() {
        XRadarPageFragmentVM fragmentVM = viewModel;
        // The loading state starts before the request, and the answer is observed on the Android
        // main thread so the consumer runs on the UI thread.
        fragmentVM.startLoading();
        ((MainRepository) fragmentVM.model)
                .getXRadarAreas("http://203.0.113.10:10003/Weather/RAD?projectname=HenanMeteor-android&calltype=&iquery=RAD.GetRadXBandList|1|")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseConsumer(fragmentVM, fragmentVM, 0));
    }

    /**
     * 雷达图像加载请求
     */
    public static void requestRadarImage(XRadarPageOneFragment fragment, String code) {
        String radarCode = code;
        // The query names the radar with a RAD_ prefix, so code "ABC" is sent as "RAD_ABC".
        radarCode = "RAD_" + radarCode;
        XRadarPageFragmentVM fragmentVM = ((XRadarPageFragmentVM) fragment.viewModel);
        long localTimeMillis = System.currentTimeMillis();
        // The window ends now and starts 4 × 3600 × 1000 = 14,400,000 ms, four hours, earlier;
        // this product still fits in an int.
        String startTime = util.AppUtils.formatTime(localTimeMillis - 4 * 3600 * 1000);
        String endTime = util.AppUtils.now();
        //拼接请求参数
        String params = "http://203.0.113.10:10003/Weather/RAD?projectname=HenanMeteor-android&calltype=4&iquery=RAD.GetRadarDataByCode|1|String;"
                + radarCode + "|Int32;60" + "|DateTime;" + startTime + "|DateTime;" + endTime + "|Int32;-1|Int32;-1";
        ((MainRepository) fragmentVM.model).getXRadarImageInfo(params)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseConsumer(fragmentVM, fragmentVM, 2));
    }
}
