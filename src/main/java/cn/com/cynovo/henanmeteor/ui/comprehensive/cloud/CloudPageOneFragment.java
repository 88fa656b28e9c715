/*
 * Shows one page of satellite cloud images, with a tab row built from the cloud_items array and a
 * content area run by PageTabHelper. Each load goes through loadCloudData. It maps the tab index
 * in currentType to a type code, turns the spinner on, clears the old image and asks the view
 * model's repository for the list. When the view model's stateData emits, the spinner and
 * pull-to-refresh are switched off. Loads come from initData, pull-to-refresh, the parent's
 * refreshEvent and the view model's refreshEvent; the view model's event also changes currentType.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.j_2;

import cn.com.cynovo.common_base.CommonFillTabSelectAdapter;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.CloudFragmentPageOneBinding;
import cn.com.cynovo.henanmeteor.helper.PageTabHelper;
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.cloud.CloudPageFragmentVM;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;

import listener.PrevAdapterListener;

import subscriber.StationInfoSubscriber;

public class CloudPageOneFragment extends LazyFragment<CloudFragmentPageOneBinding, CloudPageFragmentVM> {

    public static final int INITIAL_INDEX = 0;

    /**
     * Filled once in initData; loadCloudData reads a title by tab index, so pos must be below this
     * list's size.
     */
    public final ArrayList<String> tabNames = new ArrayList<>();

    public PageTabHelper tabHelper;

    /**
     * headerLayout, selectedTab and indicatorView remember the highlighted tab so that
     * bindTabViews can undo its highlight; all three stay null until the first call.
     */
    public ConstraintLayout headerLayout;
    public TextView selectedTab;
    public View indicatorView;

    public int currentType = 0;

    @Override
    public final void initData(Bundle savedInstanceState) {
        tabHelper = new PageTabHelper(((CloudFragmentPageOneBinding) binding).contentLayout,
                activity, this);
        tabHelper.init();

        String[] namesArr = getResources().getStringArray(R.array.cloud_items);
        tabNames.addAll(Arrays.asList(namesArr));
        BaseQuickAdapter tabNameAdapter = new CommonFillTabSelectAdapter(2131492915,
                tabNames);
        tabNameAdapter.c = new PrevAdapterListener(3, this);
        ((CloudFragmentPageOneBinding) binding).rvTab.setAdapter(tabNameAdapter);
        ((CloudFragmentPageOneBinding) binding).rvTab.post(() -> {
            // Posted so it runs after the RecyclerView lays out its items; before that,
            // findViewByPosition returns null and headerLayout.findViewById would throw.
            bindTabViews(((CloudFragmentPageOneBinding) binding).rvTab.getLayoutManager()
                    .findViewByPosition(INITIAL_INDEX));
        });

        ((CloudFragmentPageOneBinding) binding).refreshLayout.setRefreshing(true);
        ((CloudFragmentPageOneBinding) binding).refreshLayout.setOnRefreshListener(() -> {
            loadCloudData(currentType);
        });

        // 请求当前tab数据
        loadCloudData(currentType);
    }

    public final void bindTabViews(View view) {
        if (selectedTab != null && indicatorView != null && headerLayout != null) {
            selectedTab.setTextColor(
                    getResources().getColor(2131099950));
            indicatorView.setVisibility(View.GONE);
        }

        headerLayout = (ConstraintLayout) view;

        // 设置文字
        view = headerLayout.findViewById(R.id.tv_name);
        TextView tab = (TextView) view;
        tab.setTextColor(getResources().getColor(2131099948));
        selectedTab = tab;

        // 设置线条
        view = headerLayout.findViewById(R.id.view_line);
        view.setVisibility(View.VISIBLE);
        indicatorView = view;
    }

    /**
     * 按所选tab请求云图列表
     */
    public final void loadCloudData(int pos) {
        // Tabs 0, 1 and 2 map to types 1, 2 and 3, and any other index keeps the default 1; for
        // example, pos 2 gives 3 and pos 5 gives 1.
        int pageType = 1;
        switch (pos) {
            case 0:
                pageType = 1;
                break;
            case 1:
                pageType = 2;
                break;
            case 2:
                pageType = 3;
                break;
        }
        ((CloudFragmentPageOneBinding) binding).refreshLayout.setEnabled(true);
        ((CloudFragmentPageOneBinding) binding).refreshLayout.setRefreshing(true);
        ((CloudFragmentPageOneBinding) binding).contentLayout.tvTitle.setText(
                tabNames.get(pos));
        ((CloudFragmentPageOneBinding) binding).contentLayout.ivImage
                .setImageDrawable(null);
        CloudPageFragmentVM vm = (CloudPageFragmentVM) viewModel;
        String typeCode = j_2.b(pageType);
        // The code from j_2.b sits between a fixed query prefix and fixed trailing parameters, so
        // the requests for different tabs differ only in that value.
        String url = "http://203.0.113.10:10003/Weather/SAT?projectname=&calltype=4&iquery=SAT.GetDataListByTypeCode|2|String;"
                + typeCode + "|Int32;10|Int32;-1|Int32;-1";
        // observeOn moves delivery to the Android main thread before StationInfoSubscriber handles
        // the result.
        vm.repository.getCloudInfo(url).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StationInfoSubscriber(vm, vm, 4));
        tabHelper.reset();
    }

    @Override
    public final void initViewObservable() {
        Fragment parentFragment = getParentFragment();
        // The parent refresh is wired only when this page is hosted by CloudFragment; under any
        // other parent it is skipped.
        if (parentFragment instanceof CloudFragment) {
            CloudFragment cloudMonitorFragment = (CloudFragment) parentFragment;
            cloudMonitorFragment.refreshEvent.observe(this, o -> {
                loadCloudData(currentType);
            });
        }

        ((CloudPageFragmentVM) viewModel).refreshEvent.observeEvent(this, o -> {
            // The payload is cast to int, so it must be an Integer. Storing it first makes later
            // pull-to-refresh and parent refreshes load this tab.
            currentType = (int) o;
            loadCloudData(currentType);
        });

        ((CloudPageFragmentVM) viewModel).stateData.observe(this, o -> {
            ((CloudFragmentPageOneBinding) binding).refreshLayout.setEnabled(false);
            ((CloudFragmentPageOneBinding) binding).refreshLayout.setRefreshing(false);
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // tabHelper is assigned only in initData, so it is still null if a pause comes before
        // that.
        if (tabHelper != null) {
            tabHelper.pause();
        }
    }

    @Override
    public final BaseViewModel initViewModel() {
        // Passing this as the owner scopes the view model to this fragment, so each page gets its
        // own CloudPageFragmentVM.
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application))
                .get(CloudPageFragmentVM.class);
    }

    @Override
    public final int initContentView(LayoutInflater inflater) {
        return R.layout.cloud_fragment_page_one;
    }

    @Override
    public final int initVariableId() {
        return 3;
    }

    @Override
    public final boolean isFlagSet() {
        return false;
    }
}
