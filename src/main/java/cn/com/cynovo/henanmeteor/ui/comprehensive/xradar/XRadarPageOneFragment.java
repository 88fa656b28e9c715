/*
 * Lazily loaded first X-band radar page. initView creates a PageTabHelper over the radar panel and
 * at once requests the list of radar areas. initViewObservable subscribes to the parent's scene
 * events when hosted in XRadarFragment, and to the view model's area, radar entity, image,
 * image-click and code streams, each handled by an observer carrying an integer tag. Network
 * results return to the view model through VmResultConsumer on the main thread: tag 0 for areas,
 * tag 2 for images. showTypePanel drops a popup grid of options from a container down to the
 * screen bottom.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.xradar;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.OptionItemClickListener;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.xradar.OptionsAdapter;
import cn.com.cynovo.henanmeteor.data.MainRepository;
import cn.com.cynovo.henanmeteor.databinding.XradarFragmentPageOneBinding;
import cn.com.cynovo.henanmeteor.databinding.XradarTypePanelBinding;
import cn.com.cynovo.henanmeteor.helper.PageTabHelper;
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.xradar.XRadarPageFragmentVM;

import consumer.VmResultConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import listener.PanelClickListener;
import listener.ViewModelObserver;

import observer.RadarInfoObserver;

import util.AppUtils;

import scene.SceneEventObserver;

import time.DateUtil;

public class XRadarPageOneFragment extends LazyFragment<XradarFragmentPageOneBinding, XRadarPageFragmentVM> {
    public static final int DEFAULT_INDEX = 0;
    public final ArrayList items = new ArrayList<>();
    /**
     * Overwritten by each showTypePanel call, so it holds the most recently shown popup.
     */
    public PopupWindow typePopup;
    /**
     * Stays null until initView runs, which is why onPause checks it.
     */
    public PageTabHelper radarHelper;
    public ArrayList optionItems;
    public List list;

    @Override
    public final BaseViewModel initViewModel() {
        // Scoped to this fragment as owner, so the same view model is returned for repeated calls
        // while the fragment lives.
        return new ViewModelProvider(this,
                ViewModelFactory.getInstance(application)).get(XRadarPageFragmentVM.class);
    }


    @Override
    public final int initContentView(LayoutInflater inflater) {
        return R.layout.xradar_fragment_page_one;
    }

    @Override
    public final int initVariableId() {
        return 3;
    }

    @Override
    public final boolean useEventBus() {
        return false;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        radarHelper = new PageTabHelper(((XradarFragmentPageOneBinding) binding).radarPanel, activity, this);
        radarHelper.init();

        // Called after the helper is initialised, so the area request starts as soon as the view
        // is built.
        loadRadarAreas();
    }

    @Override
    public final void initViewObservable() {
        //scene
        Fragment parentFragment = getParentFragment();
        // Scene events are observed only when the parent is an XRadarFragment; under any other
        // parent this page gets none.
        if (parentFragment instanceof XRadarFragment) {
            XRadarFragment xRadarFragment = (XRadarFragment) parentFragment;
            // SceneEventObserver receives both this page and the parent, with tag 7.
            xRadarFragment.sceneEvent.observe(this, new SceneEventObserver(7, this, xRadarFragment));
        }

        ((XRadarPageFragmentVM) viewModel).radarAreaEvent.observeEvent(this, new ViewModelObserver(this, 0));
        ((XRadarPageFragmentVM) viewModel).radarEntity.observe(this, new RadarInfoObserver(12, this));

        ((XRadarPageFragmentVM) viewModel).xRadarImages.observe(this, new ViewModelObserver(this, 1));

        ((XRadarPageFragmentVM) viewModel).imageClickEvent.observe(this, new ViewModelObserver(this, 2));
        ((XRadarPageFragmentVM) viewModel).xRadarCodes.observe(this, new ViewModelObserver(this, 3));


    }

    /**
     * Static and given the fragment, so it works through that fragment's view model and
     * repository.
     */
    public static void requestRadarImage(XRadarPageOneFragment fragment, String radarCode) {
        // Prefixes the code, so "X01" is sent as "RAD_X01".
        String radarCode_temp = "RAD_" + radarCode;
        XRadarPageFragmentVM vm = (XRadarPageFragmentVM) fragment.viewModel;
        //起始时间为4小时前
        String startTime = DateUtil.formatDateTime(System.currentTimeMillis() - 14400000L);
        MainRepository repository = (MainRepository) vm.repository;
        String endTime = DateUtil.getCurrentDateTime();
        // Builds the query from pipe-separated typed arguments: the prefixed code, 60, the start
        // and end times, then -1 twice. observeOn hands the result to VmResultConsumer on the main
        // thread with tag 2.
        repository.getXRadarImageInfo("http://203.0.113.7:Weather/RAD?projectname=&calltype=4&iquery=RAD.GetRadarDataByCode|1|String;"
                        + radarCode_temp + "|Int32;60|DateTime;" + startTime + "|DateTime;" + endTime + "|Int32;-1|Int32;-1")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new VmResultConsumer(vm, vm, 2));
    }

    public final void loadRadarAreas() {
        XRadarPageFragmentVM vm = (XRadarPageFragmentVM) this.viewModel;
        // Loading is shown before the request is issued; the result reaches the view model through
        // a consumer with tag 0.
        vm.showLoading();
        ((MainRepository) vm.repository)
                .getXRadarAreas("http://203.0.113.7:Weather/RAD?projectname=&calltype=&iquery=RAD.GetRadXBandList|1|")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new VmResultConsumer(vm, vm, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Guards a pause that happens before initView has created the helper.
        if (radarHelper != null) {
            radarHelper.pause();
        }
    }

    /**
     * Returns the adapter so the caller can supply the options after the popup is shown.
     */
    public final OptionsAdapter showTypePanel(LinearLayout container) {
        XradarTypePanelBinding panelBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.xradar_type_panel, null, false);

        /// WindowManager
        WindowManager wm1 = this.activity.getWindowManager();

        //屏幕真实高度
        DisplayMetrics metrics1 = new DisplayMetrics();
        // getRealMetrics gives the full display height, including system bar areas.
        wm1.getDefaultDisplay().getRealMetrics(metrics1);
        int realHeight = metrics1.heightPixels;

        int[] location = new int[2];
        container.getLocationOnScreen(location);
        int top = location[1];
        // The panel spans from the container's top to the screen bottom; for example, a real
        // height of 2400 with the container at y=300 gives 2100.
        int recyViewHeight = (int) realHeight - top;

        panelBinding.panelBackground.getLayoutParams().height = recyViewHeight;

        RecyclerView recyclerView = panelBinding.rvOptions;
        // The grid is made shorter than the panel by AppUtils.toMillis(100.0F), leaving that strip of
        // background visible below it.
        recyclerView.getLayoutParams().height = recyViewHeight - AppUtils.toMillis(100.0F);

        // Created focusable, so the popup takes key input such as back.
        typePopup = new PopupWindow(panelBinding.getRoot(),
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT, true);
        // Anchored directly below the container.
        typePopup.showAsDropDown(container);

        // Taps on the background outside the grid go to PanelClickListener with code 3.
        panelBinding.panelBackground.setOnClickListener(new PanelClickListener(this, 3));

        OptionsAdapter adapter = new OptionsAdapter();
        // Options are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        // Item clicks are routed back to this fragment through OptionItemClickListener with tag
        // 11.
        adapter.clickDelegate.onItemClickListener = new OptionItemClickListener(11, this);

        return adapter;
    }
}
