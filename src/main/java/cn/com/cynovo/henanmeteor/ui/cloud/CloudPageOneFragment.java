/*
 * Shows one satellite cloud page with a strip of tabs whose names come from the cloud_items string
 * array. Tapping a tab or pulling to refresh goes through currentTab into loadTab. loadTab maps
 * the tab to a type code, clears the image, shows the refresh spinner, requests the data list
 * through the view model's repository and tells the ImagesPlayControl helper to reload. Results
 * reach the view model through ConsumerHelper, and its refreshEvent and dataLiveData are observed
 * here through ObserverAdapter. loadTab calls tabHelper, so initData creates the helper before the
 * first load.
 */
package cn.com.cynovo.henanmeteor.ui.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.CommonFillTabSelectAdapter;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.CloudFragmentPageOneBinding;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.viewmodel.cloud.CloudPageFragmentVM;

import listener.ObserverAdapter;

import observer.ParentSelectObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;

import rx.ConsumerHelper;

import city.CityCodeUtils;

/**
 * 临近预报 - 云图 - 单个Tab页面
 */
public class CloudPageOneFragment extends LazyFragment<CloudFragmentPageOneBinding, CloudPageFragmentVM> {
    public ImagesPlayControl tabHelper;

    /**
     * 初始Tab
     */
    public static final int INITIAL_TAB = 0;

    /**
     * tab内容
     */
    public final ArrayList<String> tabNames = new ArrayList<>();

    /**
     * 当前选择的Tab
     */
    public int currentTab = INITIAL_TAB;

    /**
     * 当前Tab所在的父布局
     */
    public ConstraintLayout tabRoot;
    /**
     * 当前选中Tab的指示器
     */
    public View selectedIndicator;
    public TextView selectedTab;

    @Override
    public int getLayoutId(LayoutInflater inflater) {
        return R.layout.cloud_fragment_page_one;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 实例化
        tabHelper = new ImagesPlayControl(this.binding.layoutCloud, activity, this);
        tabHelper.init();

        // 设置tab Name
        String[] array = getResources().getStringArray(R.array.cloud_items);
        tabNames.addAll(Arrays.asList(array));

        // 初始化tab
        CommonFillTabSelectAdapter adapter = new CommonFillTabSelectAdapter(R.layout.common_fill_tab, tabNames);

        adapter.setOnItemClickListener((adap, view, position) -> {
            // currentTab is what pull-to-refresh reloads, so it is updated before loading.
            currentTab = position;
            loadTab(currentTab);
        });
        binding.rvTabs.setAdapter(adapter);

        // 高亮初始Tab
        binding.rvTabs.post(() -> {
            // getChildAt only returns item views after the list has laid out, hence the post; with
            // an empty cloud_items array it returns null and this line throws.
            TextView child = binding.rvTabs.getChildAt(INITIAL_TAB).findViewById(R.id.tv);
            // The title's parent is the item root, which bindTabView casts to ConstraintLayout.
            bindTabView(((ViewGroup) child.getParent()));
        });

        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        binding.refreshLayout.setRefreshing(true);
        // Pull-to-refresh reloads whichever tab is current rather than always tab 0.
        binding.refreshLayout.setOnRefreshListener(() -> loadTab(currentTab));

        loadTab(currentTab);
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public BaseViewModel createViewModel() {
        ViewModelFactory factory = ViewModelFactory.getInstance(application);
        // The provider is scoped to this fragment, so this page and its sibling each get their own
        // CloudPageFragmentVM even though they share the class.
        return new ViewModelProvider(this, factory).get(CloudPageFragmentVM.class);
    }

    @Override
    public void initViewObservable() {
        // 监听上层页面的切换事件
        CloudFragment parentFragment = getParentFragment() instanceof CloudFragment ? (CloudFragment) getParentFragment() : null;
        if (parentFragment != null) {
            // Passes page number 1 to the observer; the sibling page passes 2.
            parentFragment.selectEvent.observe(this, new ParentSelectObserver(1, this, parentFragment));
        }

        viewModel.refreshEvent.observeEvent(this, new ObserverAdapter(this, 0));
        viewModel.dataLiveData.observe(this, new ObserverAdapter(this, 1));
    }

    @Override
    public boolean consumeBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // tabHelper is only set in initData, so it can still be null when pausing.
        if (tabHelper != null) {
            tabHelper.pause();
        }
    }

    /**
     * 绑定Tab的View
     */
    public void bindTabView(View clickedTab) {
        // On the first call nothing is highlighted yet, so there is no old tab to reset and only
        // the new one is colored.
        if (selectedTab != null && selectedIndicator != null && tabRoot != null) {
            selectedTab.setTextColor(getResources().getColor(R.color.tab_unselected));
            selectedIndicator.setVisibility(View.GONE);
        }

        tabRoot = (ConstraintLayout) clickedTab;
        selectedTab = clickedTab.findViewById(R.id.tv);
        selectedTab.setTextColor(getResources().getColor(R.color.tab_selected));
        selectedIndicator = clickedTab.findViewById(R.id.v);
        selectedIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 加载指定的Tab
     *
     * @param tab tab index
     */
    public void loadTab(int tab) {
        // Maps tab 0 to 1, tab 1 to 2 and tab 2 to 3; any other tab falls back to 1. For example,
        // tab 2 gives getTypeCode(3).
        int index = 1;
        if (tab == 1) {
            index = 2;
        } else if (tab == 2) {
            index = 3;
        }

        binding.refreshLayout.setEnabled(true);
        binding.refreshLayout.setRefreshing(true);
        // tab must be below tabNames.size(), or get throws.
        binding.layoutCloud.tvTitle.setText(tabNames.get(tab));
        // Clears the previous tab's picture so it is not shown while the new list loads.
        binding.layoutCloud.photoView.setImageDrawable(null);
        String typeCode = CityCodeUtils.getTypeCode(index);
        // The type code is spliced into the query; the response is observed on the main thread and
        // handed to the view model by ConsumerHelper.
        viewModel.repository.getCloudInfo("http://203.0.113.10:10003/Weather/SAT?projectname=HenanMeteor-android&calltype=4&iquery=SAT.GetDataListByTypeCode|2|String;"
                + typeCode + "|Int32;10|Int32;-1|Int32;-1").observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerHelper(viewModel, viewModel, 6));
        // Runs as soon as the request is issued, independent of its result.
        tabHelper.reload();
    }
}
