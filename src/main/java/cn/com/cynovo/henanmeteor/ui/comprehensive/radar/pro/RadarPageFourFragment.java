/*
 * Shows single-station radar animation for one city at a time. City names from the observe_city
 * array fill a horizontal tab list whose layout manager centres a clicked item, and tab clicks go
 * to a TabItemClickListener given this fragment and the adapter. showCity turns a tab position
 * into a station code, clears the old image and playback state, requests that station's images
 * from RadarPageFragmentVM and logs an analytics event. Results and errors come back through
 * SingleStationPageObserver, and the parent's sceneEvent is observed too. When the page pauses,
 * playback is paused, whereas the mosaic pages stop it.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.radar.pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.j_2;

import cn.com.cynovo.common_base.CommonScrollableTabSelectAdapter;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.common_base.helper.ClickToCenterLayoutManager;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentPageFourBinding;
import cn.com.cynovo.henanmeteor.helper.PageTabHelper;
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.radar.RadarPageFragmentVM;

import com.umeng.analytics.MobclickAgent;

import radarpro.SingleStationPageObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import parentevent.ParentEventObserver;

import tabclick.TabItemClickListener;

/**
 * 单站雷达
 */
public class RadarPageFourFragment extends LazyFragment<RadarFragmentPageFourBinding, RadarPageFragmentVM> {
    public static final int DEFAULT_OFFSET = 0;

    /**
     * Filled once in initData; its order decides which name showCity uses for each position, and
     * the tab adapter shows this same list.
     */
    public final ArrayList<String> cityNames = new ArrayList<>();

    /**
     * The city loaded by initData; with the default 0, showCity falls to the default case and
     * requests code 3 under the first name in the array.
     */
    public int selectedIndex = 0;


    public View titleBar;
    public ConstraintLayout headerLayout;
    public TextView titleView;

    public PageTabHelper radarHelper;

    @Override
    public final int initContentView(LayoutInflater inflater) {
        return R.layout.radar_fragment_page_four;

    }

    @Override
    public final int initVariableId() {
        return 3;
    }

    @Override
    public final BaseViewModel initViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(mApplication)).get(RadarPageFragmentVM.class);
    }

    @Override
    public final boolean useEventBus() {
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        radarHelper = new PageTabHelper(mDataBind.radarLayout, mActivity, this);
        radarHelper.initView();


        // showCity calls cityNames.get(position), so the array needs an entry for every position
        // the tab list can report, or that call throws IndexOutOfBoundsException.
        cityNames.addAll(Arrays.asList(getResources().getStringArray(R.array.observe_city)));

        ClickToCenterLayoutManager clickToCenterLayoutManager = new ClickToCenterLayoutManager(mContext);
        clickToCenterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mDataBind.tabRecycler.setLayoutManager(clickToCenterLayoutManager);

        // The adapter is given cityNames itself, so tab labels and the titles set in showCity come
        // from one list.
        final CommonScrollableTabSelectAdapter adapter = new CommonScrollableTabSelectAdapter(2131492915, cityNames);

        // The click listener is attached before the adapter is set on the RecyclerView.
        adapter.c = new TabItemClickListener(3, this, adapter);
        mDataBind.tabRecycler.setAdapter(adapter);


        // post queues the task on the main thread, so DelayedTask runs after initData has
        // returned.
        mDataBind.tabRecycler.post(new task.DelayedTask(16, this));

        // 初始化刷新
        mDataBind.refreshLayout.setRefreshing(true);
        // 刷新监听
        mDataBind.refreshLayout.setOnRefreshListener(new callback.ScreenCallbacks(13, this));
        // Starts the load for the initial city; showCity turns the spinner on again as it starts,
        // and setEnabled(true) there re-enables pull-to-refresh.
        showCity(selectedIndex);
    }

    @Override
    public final void initViewObservable() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof RadarFragment) {
            RadarFragment fragment = (RadarFragment) parentFragment;
            fragment.sceneEvent.observe(this, new ParentEventObserver(4, this, fragment));
        }
        mViewModel.errorEvent.observeEvent(this, new SingleStationPageObserver(this, 0));
        mViewModel.radarImages.observe(this, new SingleStationPageObserver(this, 1));

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (radarHelper != null) {
            // The null check covers a pause that comes before initData has assigned radarHelper.
            radarHelper.pausePlaying();
        }
    }

    /**
     * Positions 1 to 8 map to codes 4 to 11 (code = position + 3); any other value, including 0,
     * falls to code 3. For example, position 5 gives code 8. The title still reads
     * cityNames.get(position), so position must be a valid index.
     */
    public final void showCity(int position) {
        int code;
        switch (position) {
            case 1:
                code = 4;
                break;
            case 2:
                code = 5;
                break;
            case 3:
                code = 6;
                break;
            case 4:
                code = 7;
                break;
            case 5:
                code = 8;
                break;
            case 6:
                code = 9;
                break;
            case 7:
                code = 10;
                break;
            case 8:
                code = 11;
                break;
            default:
                code = 3;
                break;
        }
        // Turns pull-to-refresh back on and shows the spinner for the new request.
        mDataBind.refreshLayout.setEnabled(true);
        mDataBind.refreshLayout.setRefreshing(true);
        // Removes the previous city's frame and hides the info layout, so no stale picture or info
        // shows while the new station loads.
        mDataBind.radarLayout.radarImage.setImageDrawable(null);
        mDataBind.radarLayout.radarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mDataBind.radarLayout.infoLayout.setVisibility(View.INVISIBLE);
        mDataBind.radarLayout.titleText.setText(cityNames.get(position) + "单站雷达");
        // Requests with 2, source id 10 and the string from j_2.i(code); the mosaic pages send
        // other sources and product strings.
        mViewModel.loadRadarImages(2, 10, j_2.i(code));
        // Frames, times and progress are reset after the request is issued, so the helper holds
        // nothing from the previous city when new images arrive.
        radarHelper.imageList.clear();
        radarHelper.timeList.clear();
        radarHelper.resetProgress();

        // 友盟统计雷达点击
        String cityName = j_2.A(code);
        HashMap<String, String> map = new HashMap<>();
        map.put("city", cityName);
        MobclickAgent.onEvent(mContext, "radar_single_city", map);
    }
}
