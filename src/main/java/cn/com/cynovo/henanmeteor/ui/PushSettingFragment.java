/*
 * Lets the user edit weather-alert push subscriptions, which are stored as push tags. initData
 * parses the "tag_data" argument into tagSet and tagTime, rebuilds the area map, and sets a
 * starting level on each alert type. Pickers, bottom-sheet dialogs and the listener classes then
 * change the shared state: areaTagsMap, stationTagsMap, the four PushType lists, tagTime and
 * dirty. collectTags turns that state into tag strings in selectedTags. saveTags replaces the old
 * tags through the push SDK's TagManager, and hasUnsavedChanges compares selectedTags with tagData
 * to guard back navigation.
 */
package cn.com.cynovo.henanmeteor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bean.StationInfo;
import cn.com.cynovo.common_base.widget.SimpleListPopWindow;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.adapter.push.PushTypeAdapter;
import cn.com.cynovo.henanmeteor.bean.push.AreaRelation;
import cn.com.cynovo.henanmeteor.bean.push.City;
import cn.com.cynovo.henanmeteor.bean.push.County;
import cn.com.cynovo.henanmeteor.bean.push.PushType;
import cn.com.cynovo.henanmeteor.databinding.PushDialogLocChoseBinding;
import cn.com.cynovo.henanmeteor.databinding.PushDialogStationChoseBinding;
import cn.com.cynovo.henanmeteor.databinding.PushSettingBinding;
import cn.com.cynovo.henanmeteor.viewmodel.pushsetting.PushSettingVM;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import pushsetting.CityAdapter;
import pushsetting.CityCheckListener;
import pushsetting.ConfirmClickListener;
import pushsetting.DismissListener;
import pushsetting.LevelPopupListener;
import pushsetting.LocSheetCallback;
import pushsetting.ObserverCallback;
import pushsetting.SaveDialogListener;
import pushsetting.SelectionListener;
import pushsetting.StationSheetCallback;
import pushsetting.StationTypeClickListener;
import pushsetting.TagAddCallback;
import pushsetting.TagDeleteCallback;

import listener.LocConfirmListener;

import util.EventLogger;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import json.JsonParser;

import density.DensityUtils;

import screen.ScreenUtils;

import S2.ApiService;

/**
 * Hosts the push-setting screen and is the single click handler for its header, pickers and "add"
 * rows; the helper listener classes call back into its public fields and methods.
 */
public class PushSettingFragment extends BaseFragment<PushSettingBinding, PushSettingVM> implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    // 区县关系
    public AreaRelation areaRelation;

    /**
     * Maps picker positions to tagTime values, so that position 0 of timeNames stores 0 and
     * position 1 stores 1; despite the name, it is only used for the time picker.
     */
    public final Integer[] levelValues = {0, 1};
    // 时间
    public final String[] timeNames = {"全天", "白天(7:00-22:00)"};

    /**
     * Picker position of the current time choice; initData sets it from tagTime and the time
     * picker opens on it.
     */
    public int timeIndex = 0;

    /**
     * Default wheel position for the level picker; nothing in this class changes it from 0.
     */
    public int levelIndex = 0;

    // 等级
    public final String[] levelNames = {"接收全部", "仅红色", "橙色以上", "黄色以上", "不接收"};

    /**
     * Choices for the overall level picker; initData shows index 3 for stored level "1", index 2
     * for "2", index 1 for "3" and index 0 for "4".
     */
    public final String[] levelOptions = {"接收全部", "接收黄色以上", "接收橙色以上", "仅接收红色", "不接收"};

    /**
     * The four name groups together hold 13 alert types, and initData uses that total to decide
     * whether every type is subscribed.
     */
    public final String[] disasterNames = {"暴雨", "雪灾", "冰雹", "雷电"};
    public final String[] temperatureNames = {"高温", "降温", "大风", "霜冻"};
    public final String[] fogNames = {"大雾", "道路结冰"};
    public final String[] droughtNames = {"干旱", "台风", "霾"};

    // 全部预警
    public final HashSet<PushType> allTypeSet = new HashSet<>();
    // 推送的数据 app接收到的数据
    public ArrayList<String> tagData;

    // 推送的时间
    public int tagTime;

    // 推送的数据 从app接收到的数据转换过来的
    public final ArrayList<PushType> disasterList = new ArrayList<>();
    /**
     * Each list holds one PushType per name in its array, in array order, and backs one
     * RecyclerView adapter.
     */
    public final ArrayList<PushType> temperatureList = new ArrayList<>();
    public final ArrayList<PushType> fogList = new ArrayList<>();
    public final ArrayList<PushType> droughtList = new ArrayList<>();

    // 之前的旧的tags来自获取
    public final HashSet<String> tagSet = new HashSet<>();
    // 初始化后的订阅的tags
    public final ArrayList<String> initialTags = new ArrayList<>();
    // 最终上传的tags
    public final ArrayList<String> selectedTags = new ArrayList<>();

    /**
     * Area and station bottom sheets are rebuilt each time they are opened; these fields always
     * hold the most recent one.
     */
    public BottomSheetDialog locDialog;
    public BottomSheetDialog stationDialog;
    public PushTypeAdapter disasterAdapter;
    public PushTypeAdapter temperatureAdapter;
    public PushTypeAdapter fogAdapter;
    public PushTypeAdapter droughtAdapter;

    public BottomSheetBehavior<View> stationBehavior;
    public BottomSheetBehavior<View> locBehavior;

    public CityAdapter locCityAdapter;
    public CityAdapter stationCityAdapter;

    public AlertDialog alertDialog;
    /**
     * Set once the unsaved-changes dialog has been shown, so a second back press leaves without
     * asking again; checkSelection clears it when validation fails.
     */
    public boolean dirty = false;
    public boolean enabled = true;

    /**
     * City key to the list of selected station codes; each code becomes a "live_" tag in
     * collectTags.
     */
    public final HashMap<String, List<String>> stationTagsMap = new HashMap<>();
    /**
     * Station codes picked in the open dialog; updateStationSelection commits them under
     * selectedStationCity.
     */
    public final ArrayList<String> stationsPending = new ArrayList<>();
    /**
     * Full station list that updateStationCount uses to map saved station codes back to cities.
     */
    public List<StationInfo> stations;
    /**
     * City whose stations are being edited in the open station dialog; it is null when nothing is
     * waiting to be committed.
     */
    public City selectedStationCity;

    /**
     * City code to the list of selected county or city codes; every alert type with a non-zero
     * level is combined with each of these codes.
     */
    public final HashMap<String, List<String>> areaTagsMap = new HashMap<>();
    /**
     * Area codes picked in the open location dialog, waiting for updateAreaSelection to commit
     * them under selectedLocCity.
     */
    public final ArrayList<String> areasPending = new ArrayList<>();
    public City selectedLocCity;

    /**
     * Source list that filterStations narrows by station type.
     */
    public ArrayList<StationInfo> stationInfos = new ArrayList<>();

    /**
     * Adapter that filterStations refills; filtering only updates the list when this has been
     * assigned.
     */
    public CityAdapter stationAdapter;

    @Override
    public int getLayoutId(LayoutInflater inflater) {
        return R.layout.push_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tags crash reports with the scene id this screen uses.
        CrashReport.setUserSceneTag(context, 234952);
        binding.title.setText("预警定制");

        binding.magicIndicator.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        // Without arguments, tagSet stays empty, every type starts at level 0 and the area count
        // shows zero.
        if (null != getArguments()) {
            tagData = getArguments().getStringArrayList("tag_data");
            // Parsing runs only when the first received tag is non-empty, so a list holding just
            // an empty string counts as no subscription.
            if (null != tagData && tagData.size() > 0 && null != tagData.get(0) && !tagData.get(0).isEmpty()) {
                boolean timeParsed = false;
                for (String s : tagData) {
                    // The text after the last underscore is the time suffix: "1_4_410100_1" gives
                    // tagTime 1 and keeps "1_4_410100" in tagSet. Tags with no underscore are
                    // skipped.
                    int sum = s.lastIndexOf("_");
                    if (sum < 0) {
                        continue;
                    }
                    String intStr = s.substring(sum + 1);

                    // Only the first numeric suffix sets tagTime; later tags are assumed to carry
                    // the same time.
                    if (!timeParsed && null != intStr && !intStr.isEmpty() && Pattern.compile("-?\\d+").matcher(intStr).matches()) {
                        // 判断推送数据中是不是时间
                        tagTime = Integer.parseInt(intStr);
                        timeParsed = true;
                    }

                    // Duplicates that differ only in the time suffix collapse into one tagSet
                    // entry.
                    tagSet.add(s.substring(0, sum));
                }
                // Snapshot of the stored tags before any edits; saveTags checks whether it is
                // empty to choose between adding tags directly and deleting the old ones first.
                initialTags.addAll(tagSet);
            }
        }

        // Loads the bundled province, city and county hierarchy used by both selection dialogs and
        // by the area matching below.
        String string = ApiService.readAsset(context, "AreaRelation.json");
        areaRelation = new JsonParser().fromJson(AreaRelation.class, string);

        // 站点
        viewModel.loadStationInfo();

        // Each City has County children, and each county carries its parent's citycode.
        List<City> areaList = areaRelation.getChildren();

        // Distinct type segments seen before the levels first diverge; a count below 13 marks the
        // setup as custom.
        Set<String> tmpStationRegions = new HashSet<>();
        String preLevelSum = "-1";
        boolean isSameLevel = false;
        boolean isCustom = false;
        boolean hasAreaTags = false;
        // Every non-station tag has the form type_level_area. The loop records the type and level,
        // and files the area under its city in areaTagsMap.
        for (String s : tagSet) {
            if (s.startsWith("live")) {
                continue;
            }

            // These index lookups require two underscores; a tag with fewer would fail in
            // substring.
            int firstIndex = s.indexOf("_");
            int secondIndex = firstIndex + 1;
            int thirdIndex = s.indexOf("_", secondIndex);
            String typeTag = s.substring(0, firstIndex);
            String levelSum = s.substring(secondIndex, thirdIndex);
            String area1 = s.substring(thirdIndex + 1);
            // 只要出现不同的等级就不再继续比较
            if (!isCustom) {
                // Collection of types and the level comparison stop as soon as two tags carry
                // different levels, because the label is already "custom".
                tmpStationRegions.add(typeTag);
                if (preLevelSum.equals("-1")) {
                    isSameLevel = true;
                    preLevelSum = levelSum;
                } else if (!preLevelSum.equals(levelSum)) {
                    isSameLevel = false;
                    isCustom = true;
                }
            }

            for (City city : areaList) {
                // A tag whose area is a whole city is keyed by that city's own code, and the list
                // holds that code.
                if (area1.equals(city.getAreacode())) {
                    List<String> orDefault = areaTagsMap.get(area1);
                    if (null == orDefault) {
                        orDefault = new ArrayList<>();
                    }
                    if (!orDefault.contains(area1)) {
                        orDefault.add(area1);
                    }
                    areaTagsMap.put(area1, orDefault);
                    break;
                } else {
                    boolean markBreak = false;
                    // Otherwise the counties are searched, and a matching county is filed under
                    // its parent citycode, so county "b" of city "a" ends up in the list under key
                    // "a".
                    for (County county : city.getChildren()) {
                        if (area1.equals(county.getAreacode())) {
                            String citycode = county.getCitycode();
                            List<String> orDefault = areaTagsMap.get(citycode);
                            if (null == orDefault) {
                                orDefault = new ArrayList<>();
                                orDefault.add(area1);
                                areaTagsMap.put(citycode, orDefault);
                            } else {
                                if (!orDefault.contains(area1)) {
                                    orDefault.add(area1);
                                }
                            }
                            markBreak = true;
                            break;
                        }
                    }
                    // Stops the search through the outer cities once a county match is found.
                    if (markBreak) {
                        break;
                    }
                }

            }
            // Set for every alert tag, even when its area code matches nothing in the hierarchy.
            hasAreaTags = true;
        }

        // Counts codes across all cities; duplicates were filtered out above, so each code counts
        // once per city.
        int areaSum = 0;
        for (Map.Entry<String, List<String>> entry : areaTagsMap.entrySet()) {
            areaSum += entry.getValue().size();
        }

        binding.tvArea.setText("已选" + areaSum + "个区县");

        // Total of 13 alert types across the four groups.
        int len = disasterNames.length + temperatureNames.length + fogNames.length + droughtNames.length;
        if (tmpStationRegions.size() < len) {
            binding.tv.setText("自定义");
        } else {
            if (hasAreaTags) {
                if (isSameLevel) {
                    // All subscribed types share one level, so the matching level option is shown;
                    // a level outside 1 to 4 leaves the label unchanged.
                    switch (preLevelSum) {
                        case "1":
                            binding.tv.setText(levelOptions[3]);
                            break;
                        case "2":
                            binding.tv.setText(levelOptions[2]);
                            break;
                        case "3":
                            binding.tv.setText(levelOptions[1]);
                            break;
                        case "4":
                            binding.tv.setText(levelOptions[0]);
                            break;
                        default:
                            break;
                    }
                } else {
                    binding.tv.setText("自定义");
                }
            } else {
                // Label for the case where no alert tags exist.
                binding.tv.setText(levelOptions[levelOptions.length - 1]);
            }
        }

        // buildPushType reads each type's stored level from tagSet, so these lists must be filled
        // after tagSet is complete.
        for (String disasterName : disasterNames) {
            disasterList.add(buildPushType(disasterName));
        }
        for (String temperatureName : temperatureNames) {
            temperatureList.add(buildPushType(temperatureName));
        }
        for (String fogName : fogNames) {
            fogList.add(buildPushType(fogName));
        }
        for (String droughtName : droughtNames) {
            droughtList.add(buildPushType(droughtName));
        }

        // allTypeSet depends on how PushType defines equality; it is filled here and not read
        // again in this class.
        allTypeSet.addAll(disasterList);
        allTypeSet.addAll(temperatureList);
        allTypeSet.addAll(fogList);
        allTypeSet.addAll(droughtList);

        Integer[] sortValues = levelValues;

        List<Integer> integers = Arrays.asList(sortValues);
        // Looks up tagTime's position among levelValues, so 0 shows the first timeNames entry and
        // 1 the second.
        binding.tvTime.setText(timeNames[integers.indexOf(tagTime)]);
        timeIndex = integers.indexOf(tagTime);

        // Only these five views are wired here; the other ids handled in onClick are bound through
        // the layout variable set in getVariableId and createViewModel.
        binding.tvTime.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.tv.setOnClickListener(this);
        binding.tvOpenNotification.setOnClickListener(this);
        binding.save.setOnClickListener(this);

        // 初始化列表内容
        disasterAdapter = new PushTypeAdapter(R.layout.push_item_type, disasterList);
        temperatureAdapter = new PushTypeAdapter(R.layout.push_item_type, temperatureList);
        fogAdapter = new PushTypeAdapter(R.layout.push_item_type, fogList);
        droughtAdapter = new PushTypeAdapter(R.layout.push_item_type, droughtList);

        // The second argument tells the shared listener which group was tapped: 0 disaster, 1
        // temperature, 2 fog, 3 drought.
        disasterAdapter.setOnItemClickListener(new SelectionListener(this, 0));
        temperatureAdapter.setOnItemClickListener(new SelectionListener(this, 1));
        fogAdapter.setOnItemClickListener(new SelectionListener(this, 2));
        droughtAdapter.setOnItemClickListener(new SelectionListener(this, 3));

        binding.disasterRecyclerView.setAdapter(disasterAdapter);
        binding.temperatureRecyclerView.setAdapter(temperatureAdapter);
        binding.fogRecyclerView.setAdapter(fogAdapter);
        binding.droughtRecyclerView.setAdapter(droughtAdapter);
    }

    @Override
    public int getVariableId() {
        // Binds this fragment into the layout as variable 2 so the layout can reach its click
        // handler and fields.
        binding.setVariable(2, this);
        return 0;
    }

    @Override
    public BaseViewModel createViewModel() {
        binding.setVariable(2, this);
        // Binding variable 2 is set here as well, because this may run before getVariableId.
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(PushSettingVM.class);
    }

    @Override
    public void initViewObservable() {
        // The second argument picks the callback's branch: 0 handles the loaded station list, 1
        // handles the settings result.
        viewModel.stationLiveData.observe(this, new ObserverCallback(this, 0));
        viewModel.settingLiveData.observe(this, new ObserverCallback(this, 1));
    }

    @Override
    public boolean consumeBackPressed() {
        // Returning true keeps the back press here while the save prompt is shown; once dirty is
        // set, the next back press passes through.
        return hasUnsavedChanges();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Saving starts only when areas and alert types are either both chosen or both
                // empty.
                if (checkSelection()) {
                    saveTags();
                }
                break;
            case R.id.back:
                // hasUnsavedChanges shows the save dialog and returns true when there are edits,
                // so leaving happens only when it returns false.
                if (!hasUnsavedChanges()) {
                    getParentFragmentManager().popBackStack();
                }
                break;
            case R.id.add_loc:
            case R.id.tvAreaTag:
                PushDialogLocChoseBinding locChoseBinding;
                // Inflates a new location sheet on every click, so selections that were not
                // committed through updateAreaSelection are not kept in the view.
                View locChoseView = LayoutInflater.from(activity).inflate(R.layout.push_dialog_loc_chose, null, false);
                locChoseBinding = DataBindingUtil.bind(locChoseView);
                locChoseBinding.dialogTitle.setText("请选择城市");
                List<City> children = areaRelation.getChildren();

                // Mode 1 sets the shared CityAdapter up for area selection; the station dialog
                // uses mode 3.
                locCityAdapter = new CityAdapter(this, R.layout.push_item_option, children, 1);
                locChoseBinding.option.setAdapter(locCityAdapter);
                locCityAdapter.setOnItemClickListener(new CityCheckListener(this, children, locChoseBinding));

                locChoseBinding.cancel.setOnClickListener(new ConfirmClickListener(this, 1));

                PushDialogLocChoseBinding finalLocChoseBinding = locChoseBinding;

                locChoseBinding.confirm.setOnClickListener(new LocConfirmListener(3, this, finalLocChoseBinding));

                locDialog = new BottomSheetDialog(activity, R.style.PushBottomSheetDialog);
                locDialog.setCanceledOnTouchOutside(true);
                locDialog.setContentView(locChoseView);

                // The behavior can only be taken from the sheet's parent, which exists once
                // setContentView has run.
                locBehavior = BottomSheetBehavior.from((View) locChoseView.getParent());

                locDialog.show();

                // Tag 0 marks this as the location sheet for the shared dismiss listener.
                locDialog.setOnDismissListener(new DismissListener(this, 0));

                // A sheet that cannot be hidden by dragging is closed only with the buttons, an
                // outside touch or back.
                locBehavior.setHideable(false);
                locBehavior.addBottomSheetCallback(new LocSheetCallback(this));
                break;
            case R.id.add_station:
            case R.id.tvStationTag:
                // Stations are shown only once they have loaded; otherwise loading starts again
                // and the user has to tap again to open the sheet.
                if (null != stations && !stations.isEmpty()) {
                    showStationDialog();
                } else {
                    viewModel.loadStationInfo();
                }
                break;
            case R.id.tvTime:
            case R.id.add_time:
                // Offers the two timeNames and opens on timeIndex; SelectionListener mode 0
                // handles the pick.
                OptionPicker timePicker = new OptionPicker(activity);
                timePicker.getWheelLayout().getWheelView().setStyle(R.style.PushWheelStyle);
                timePicker.getTitleView().setText("时间");
                timePicker.getTitleView().setTextSize(17f);
                timePicker.getTitleView().setTextColor(getResources().getColor(R.color.push_picker_title, null));
                timePicker.getOkView().setText("确认");
                timePicker.getOkView().setTextColor(getResources().getColor(R.color.push_picker_confirm, null));
                timePicker.getCancelView().setTextColor(getResources().getColor(R.color.push_picker_cancel, null));
                timePicker.getTopLineView().setVisibility(View.GONE);
                timePicker.setDefaultPosition(timeIndex);
                timePicker.setData(Arrays.asList(timeNames));
                timePicker.setOnOptionPickedListener(new SelectionListener(this, 0));
                timePicker.show();
                break;
            case R.id.add_level:
            case R.id.tvAlarmLevel:
            case R.id.tv:
                // Offers levelOptions for all types at once; SelectionListener mode 1 handles the
                // pick.
                OptionPicker optionPicker = new OptionPicker(activity);
                optionPicker.getWheelLayout().getWheelView().setStyle(R.style.PushWheelStyle);
                optionPicker.getTitleView().setText("所有预警等级");
                optionPicker.getTitleView().setTextSize(17f);
                optionPicker.getTitleView().setTextColor(getResources().getColor(R.color.push_picker_title, null));
                optionPicker.getOkView().setText("确认");
                optionPicker.getOkView().setTextColor(getResources().getColor(R.color.push_picker_confirm, null));
                optionPicker.getCancelView().setTextColor(getResources().getColor(R.color.push_picker_cancel, null));
                optionPicker.getTopLineView().setVisibility(View.GONE);
                optionPicker.setDefaultPosition(levelIndex);
                optionPicker.setData(Arrays.asList(levelOptions));
                optionPicker.setOnOptionPickedListener(new SelectionListener(this, 1));
                optionPicker.show();
                break;
            case R.id.tv_open_notification:
                // From API 26, the per-app notification settings screen is opened directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    startActivity(intent);
                    break;
                }
                // Older releases open the app details screen; if that fails, the general settings
                // screen is opened instead.
                try {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    startActivity(intent);
                } catch (Exception e) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void showLevelPopup(int type, View anchor, BaseQuickAdapter adapter) {
        SimpleListPopWindow popupWindow = new SimpleListPopWindow(activity);
        // Shows levelNames in a popup 100dp wide under the tapped row; LevelPopupListener applies
        // the chosen level to the given adapter's item of the given type.
        popupWindow.showItemPopup(anchor, DensityUtils.dp2px(100f), 0, Arrays.asList(levelNames), new LevelPopupListener(this, popupWindow, adapter, type));
    }

    public final void showStationDialog() {
        View dialogView;
        PushDialogStationChoseBinding stationBinding;
        // Does nothing until the view model holds a non-empty station list.
        if (null == viewModel.stationLiveData.getValue() || viewModel.stationLiveData.getValue().isEmpty()) {
            return;
        }
        dialogView = LayoutInflater.from(activity).inflate(R.layout.push_dialog_station_chose, null, false);
        stationBinding = DataBindingUtil.bind(dialogView);

        stationBinding.dialogTitle.setText("请选择城市");
        List<City> areaList = areaRelation.getChildren();
        // Mode 3 sets CityAdapter up for station selection, as opposed to mode 1 for areas.
        stationCityAdapter = new CityAdapter(this, R.layout.push_item_option, areaList, 3);
        stationBinding.option.setAdapter(stationCityAdapter);
        stationCityAdapter.setOnItemClickListener(new CityCheckListener(this, stationBinding, areaList));

        PushDialogStationChoseBinding finalStationBinding = stationBinding;

        stationBinding.confirm.setOnClickListener(new ConfirmClickListener(this,0));
        stationBinding.cancel.setOnClickListener(new StationTypeClickListener(this, finalStationBinding, 0));

        // The "normal" station type starts selected; filterStations reads this tag so that tapping
        // it again does not refilter.
        Boolean selected = true;
        stationBinding.normal.setTag(selected);
        stationBinding.normal.setOnClickListener(new StationTypeClickListener(this, finalStationBinding, 1));
        stationBinding.minual.setOnClickListener(new StationTypeClickListener(this, finalStationBinding, 2));
        stationBinding.agriculture.setOnClickListener(new StationTypeClickListener(this, finalStationBinding, 3));

        stationDialog = new BottomSheetDialog(activity, R.style.PushBottomSheetDialog);
        stationDialog.setCanceledOnTouchOutside(true);
        stationDialog.setContentView(dialogView);

        // The behavior is taken from the inflated view's parent once the sheet owns it, as with
        // the location sheet.
        stationBehavior = BottomSheetBehavior.from((View) dialogView.getParent());

        stationDialog.show();

        stationDialog.setOnDismissListener(new DismissListener(this, 1));

        // Dragging cannot hide the sheet; StationSheetCallback receives its state changes.
        stationBehavior.setHideable(false);
        stationBehavior.addBottomSheetCallback(new StationSheetCallback(this));
    }

    public final void filterStations(PushDialogStationChoseBinding binding, TextView view, Boolean isNormal) {
        // The view's tag records whether its type is already selected; tapping a selected type
        // changes nothing.
        Object isSet = view.getTag();
        // Clears all three type buttons, then highlights only the tapped one, so exactly one type
        // is marked at a time.
        if (null == isSet || !(Boolean) isSet) {
            Boolean unselected = false;

            binding.normal.setTag(unselected);
            binding.normal.setTextColor(getResources().getColor(R.color.text_unselected));
            binding.normal.setBackgroundDrawable(null);

            binding.minual.setTag(unselected);
            binding.minual.setTextColor(getResources().getColor(R.color.text_unselected));
            binding.minual.setBackgroundDrawable(null);

            binding.agriculture.setTag(unselected);
            binding.agriculture.setTextColor(getResources().getColor(R.color.text_unselected));
            binding.agriculture.setBackgroundDrawable(null);

            view.setTag(true);
            view.setTextColor(Color.WHITE);
            view.setBackgroundResource(R.drawable.push_station_type_selected);
            List<StationInfo> matchedStations = new ArrayList<>();
            // A null isNormal shows every station; true keeps codes that parse as numbers, and
            // false keeps the rest.
            if (null == isNormal) {
                matchedStations.addAll(stationInfos);
            } else {
                // 纯数字编码的为普通站点
                for (StationInfo stationInfo : stationInfos) {
                    // A code parses when Double.parseDouble accepts it, so "57083" and "1.5" count
                    // as normal, while "H1234" falls into the other group.
                    if (isNormal) {
                        try {
                            Double.parseDouble(stationInfo.getSTATIONCODE());
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        matchedStations.add(stationInfo);
                    } else {
                        try {
                            Double.parseDouble(stationInfo.getSTATIONCODE());
                        } catch (NumberFormatException e) {
                            matchedStations.add(stationInfo);
                        }
                    }
                }
            }
            // The list is applied to stationAdapter only when that adapter exists.
            BaseQuickAdapter adapter = stationAdapter;
            if (null != adapter) {
                adapter.setList(matchedStations);
            }
        }
    }

    /**
     * 对所有的已选择的数据做校验
     */
    public final boolean checkSelection() {
        // Selected stations are not checked here; only areas and alert levels are compared.
        boolean areaSelected = false;
        Set<Map.Entry<String, List<String>>> entries = areaTagsMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entries) {
            if (null != entry.getValue() && !entry.getValue().isEmpty()) {
                areaSelected = true;
            }
        }
        // Combines all four groups so a single level check covers every alert type.
        List<PushType> pushTypes = new ArrayList<>();
        pushTypes.addAll(disasterList);
        pushTypes.addAll(temperatureList);
        pushTypes.addAll(fogList);
        pushTypes.addAll(droughtList);
        boolean alarmSelected = false;
        // A level of 0 means the type is not subscribed; any type above 0 counts as a selection.
        for (PushType pushType : pushTypes) {
            if (pushType.getLevelSum() > 0) {
                alarmSelected = true;
                break;
            }
        }
        // Areas without any alert type would produce no alert tags, so saving is refused. dirty is
        // cleared so the next back press asks again.
        if (areaSelected && !alarmSelected) {
            ToastUtil.show("还未选择预警类型", Toast.LENGTH_LONG);
            if (dirty) {
                dirty = false;
            }
            return false;
        }

        // Alert types without any area would also produce no alert tags, so saving is refused in
        // the same way.
        if (!areaSelected && alarmSelected) {
            ToastUtil.show("还未选择预警地区", Toast.LENGTH_LONG);
            if (dirty) {
                dirty = false;
            }
            return false;
        }
        // Reached when both are chosen or both are empty; with both empty, only station tags are
        // saved.
        return true;
    }

    public final void uploadTags(List<String> tags) {
        // Tags go back under "newTagsParam", to the target fragment with request code 102 when
        // there is one, otherwise as the activity result. The view model uploads them afterwards.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("newTagsParam", (ArrayList<String>) tags);
        if (null != getTargetFragment()) {
            getTargetFragment().onActivityResult(102, Activity.RESULT_OK, intent);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        viewModel.uploadPushTags(tags);
    }

    /**
     * 获取选中的城市，转换为后台传过来的数据
     * 目标是获取比如 "1_1_1" 这种数据，第一个数是类型 第二个数是等级 第三个是编码
     */
    public final void saveTags() {
        // Rebuilds selectedTags from the current maps and levels before counting them, so the
        // limit applies to what would be sent.
        collectTags();
        //检查 Tag 数量上限
        if (selectedTags.size() > 1024) {
            // More than 1024 tags are refused before any call to the push SDK is made.
            ToastUtil.show("选择数量过多，请减少选择后重试", Toast.LENGTH_LONG);
            return;
        }
        // pendingTags refers to initialTags itself; it decides between adding directly and
        // replacing the existing tags.
        List<String> pendingTags = initialTags;
        // The loading indicator shows while the callbacks run; the direct pop-back path below does
        // not hide it here.
        showLoading();

        // 1. 获取TagManager
        TagManager tm = PushAgent.getInstance(context).getTagManager();

        // Appends the current time choice to each tag, so "1_4_410100" with tagTime 1 is sent as
        // "1_4_410100_1".
        List<String> newTagsParam = new ArrayList<>();
        for (String selectedTag : selectedTags) {
            String newParam = selectedTag+"_"+tagTime;
            newTagsParam.add(newParam);
        }

        EventLogger.log(3,"推送", newTagsParam.toString());

        // Copies the raw received tags, which still carry their time suffixes, so the delete
        // targets exactly the strings stored before.
        List<String> oldTagsParam = new ArrayList<>(tagData);

        // 2. 获取要上传的Tag集合
        EventLogger.log(newTagsParam.toString());
        // With no earlier subscription there is nothing to delete, so the new tags are added right
        // away.
        if (pendingTags.isEmpty()) {
            // 3. 上传Tag增量
            if (newTagsParam.size() > 0) {
                tm.addTags(new TagAddCallback(this, newTagsParam), newTagsParam.toArray(new String[0]));
            } else {
                // Nothing to add and nothing to remove, so the screen just closes.
                activity.runOnUiThread(() -> getParentFragmentManager().popBackStack());
            }

        } else {
            // Existing tags are deleted first; TagDeleteCallback gets the new tags and the manager
            // so it can follow up on the result.
            tm.deleteTags(new TagDeleteCallback(this, newTagsParam, tm, 0), oldTagsParam.toArray(new String[0]));
        }
    }

    /**
     * Reports a failed tag operation. needUpload true means the delete worked and the add failed;
     * in that case the activity is also finished.
     */
    public final void onTagsResult(ITagManager.Result result, boolean needUpload) {
        EventLogger.log(2,"推送", result + result.errors);

        String text;
        // The two cases send different messages to the crash reporter and show different toasts.
        if (needUpload) {
            CrashReport.postCatchedException(new Throwable("推送标签删除成功,增加失败:" + result.errors));
            activity.finish();
            text = "设置出现问题";
        } else {
            CrashReport.postCatchedException(new Throwable("推送标签删除失败,增加失败:" + result.errors));
            text = "设置失败";
        }
        // runOnUiThread lets the toast show when this is called from a push SDK callback thread.
        activity.runOnUiThread(() -> ToastUtil.show(text, Toast.LENGTH_LONG));
    }

    /**
     * Builds a PushType with the level read from the first tagSet entry that contains typeName; it
     * uses 0 when none does.
     */
    public final PushType buildPushType(String typeName) {
        String tmpTag = "";
        if (null != tagSet) {
            // tagSet is a HashSet, so if several tags contain the name with different levels,
            // which one wins depends on iteration order.
            for (String s : tagSet) {
                if (s.contains(typeName)) {
                    tmpTag = s;
                    break;
                }
            }
        }
        int tmpLevelSum = 0;
        // The level is the segment between the first and second underscores: "1_3_410100" gives
        // level 3.
        if (!tmpTag.isEmpty()) {
            int startIndex = tmpTag.indexOf("_") + 1;
            int endIndex = tmpTag.indexOf("_", startIndex);
            String levelSum = tmpTag.substring(startIndex, endIndex);
            tmpLevelSum = Integer.parseInt(levelSum);
        }
        return new PushType(typeName, tmpLevelSum);
    }

    /**
     * Compares the edited state with tagData; when they differ and the prompt has not been shown,
     * it shows the save dialog and returns true.
     */
    public final boolean hasUnsavedChanges() {
        collectTags();
        // A different tag count is enough to count as changed, without comparing the contents.
        if (tagData.size() != selectedTags.size()) {
            // Once dirty is set, the prompt is skipped and false is returned, so the second back
            // press leaves.
            if (!dirty) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("预警定制内容已修改，是否立即保存？");
                builder.setPositiveButton("立即保存", new SaveDialogListener(this, 0));
                builder.setNegativeButton("不保存", new SaveDialogListener(this, 1));
                alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                dirty = true;
                return true;
            }
        } else {
            // The suffixed form of each tag is compared with tagData, so changing only the time
            // choice also counts as a change.
            List<String> newTags = new ArrayList<>();
            for (String selectedTag : selectedTags) {
                String newParam = selectedTag+"_"+tagTime;
                newTags.add(newParam);
            }
            // Stops at the first new tag that is not in tagData; equal counts with all tags
            // present count as unchanged.
            for (String newTag : newTags) {
                if (!tagData.contains(newTag)) {
                    if (!dirty) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("预警定制内容已修改，是否立即保存？");
                        builder.setPositiveButton("立即保存", new SaveDialogListener(this, 0));
                        builder.setNegativeButton("不保存", new SaveDialogListener(this, 1));
                        alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        dirty = true;
                        return true;
                    }
                    break;
                }
            }

        }
        // Also returned when changes exist but the prompt has already been shown once.
        return false;
    }

    /**
     * Rebuilds selectedTags, without time suffixes: station tags first, then every alert type with
     * a non-zero level combined with every selected area code.
     */
    public final void collectTags() {
        // Clearing first keeps repeated calls from piling up duplicates.
        if (!selectedTags.isEmpty()) {
            selectedTags.clear();
        }
        // A station code "57083" becomes "live_57083", the form that initData and
        // updateStationCount skip or parse as a station tag.
        ArrayList<String> stationTags = new ArrayList<>();

        Set<Map.Entry<String, List<String>>> stationCodes = stationTagsMap.entrySet();
        for (Map.Entry<String, List<String>> stationArea : stationCodes) {
            if (null != stationArea.getValue() && !stationArea.getValue().isEmpty()) {
                for (String code : stationArea.getValue()) {
                    String tag = "live_" + code;

                    stationTags.add(tag);
                }
            }
        }
        // Station tags are added whatever the alert selection is.
        selectedTags.addAll(stationTags);
        ArrayList<String> alertTags = new ArrayList<>();
        List<PushType> pushTypes = new ArrayList<>();
        pushTypes.addAll(disasterList);
        pushTypes.addAll(temperatureList);
        pushTypes.addAll(fogList);
        pushTypes.addAll(droughtList);
        // Builds one tag per pair of type and area: 3 subscribed types across 5 selected areas
        // produce 15 alert tags.
        for (PushType pushType : pushTypes) {
            if (pushType.getLevelSum() == 0) {
                continue;
            }
            // Empty area lists are skipped so they add nothing.
            Set<Map.Entry<String, List<String>>> stationAreas = areaTagsMap.entrySet();
            for (Map.Entry<String, List<String>> stationArea : stationAreas) {
                if (null != stationArea.getValue() && !stationArea.getValue().isEmpty()) {

                    for (String code : stationArea.getValue()) {
                        alertTags.add(pushType.getTagWithArea(code));
                    }
                }
            }

        }
        // Alert tags follow the station tags in selectedTags.
        selectedTags.addAll(alertTags);
    }

    /**
     * Fills stationTagsMap from the "live" tags in tagSet once the station list is available, then
     * updates the station count label.
     */
    public final void updateStationCount() {
        Iterator<String> iterator = tagSet.iterator();
        while (iterator.hasNext()) {
            String station = iterator.next();
            // Only station tags are handled; alert tags are left to initData.
            if (station.startsWith("live")) {
                // Takes the code after the first underscore found from index 1, so "live_57083"
                // gives "57083".
                String stationCode = station.substring(station.indexOf("_", 1) + 1);
                List<StationInfo> stationInfos1 = this.stations;
                if (stationInfos1 != null) {
                    for (StationInfo stationInfo : stationInfos1) {
                        if (stationCode.equals(stationInfo.getSTATIONCODE())) {
                            // Saved stations are grouped by the CITYCODE of the matching
                            // StationInfo; codes that match no station are dropped.
                            List<String> stationCodes = stationTagsMap.get(stationInfo.getCITYCODE());
                            if (null == stationCodes) {
                                stationCodes = new ArrayList<>();
                                stationCodes.add(stationCode);
                                stationTagsMap.put(stationInfo.getCITYCODE(), stationCodes);
                                break;
                            }
                            if (!stationCodes.contains(stationCode)) {
                                stationCodes.add(stationCode);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Counts station codes across all cities for the label.
        int stationSum = 0;
        Set<Map.Entry<String, List<String>>> stationCodes = stationTagsMap.entrySet();
        for (Map.Entry<String, List<String>> codes : stationCodes) {
            stationSum += codes.getValue().size();
        }

        binding.tvStationCount.setText("已选" + stationSum + "个站点");
    }

    /**
     * Commits the pending area choices of the open dialog, then refreshes the area count.
     */
    public final void updateAreaSelection(){
        // The city's list is replaced, not merged: whatever was pending becomes the full selection
        // for that city, even when nothing is pending.
        if (null != selectedLocCity) {
            List<String> areaCodes = areaTagsMap.get(selectedLocCity.getAreacode());
            if (null == areaCodes) {
                areaCodes = new ArrayList<>();
            } else {
                areaCodes.clear();
            }
            // Pending choices and the selected city are cleared right after, so a second call does
            // not apply them again.
            areaCodes.addAll(areasPending);
            areaTagsMap.put(selectedLocCity.getAreacode(), areaCodes);
            areasPending.clear();
            selectedLocCity = null;
        }
        int areaSum = 0;
        // Cities left with empty lists are removed, so checkSelection and collectTags never see
        // them.
        Iterator<Map.Entry<String, List<String>>> iterator = areaTagsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> areaCodes = iterator.next();
            if (null != areaCodes.getValue() && !areaCodes.getValue().isEmpty()) {
                areaSum += areaCodes.getValue().size();
            } else {
                // Removing through the iterator is what allows deletion while looping over the
                // map.
                iterator.remove();
            }
        }

        binding.tvArea.setText("已选" + areaSum + "个区县");
    }

    /**
     * Does the same for stations: commits stationsPending under selectedStationCity, then prunes
     * empty cities and refreshes the station count.
     */
    public final void updateStationSelection() {

        // Skipped when no station dialog has chosen a city, so only the count is recomputed.
        if (null != selectedStationCity) {
            // Key is the selected city's areacode; the list is replaced with the pending codes,
            // not merged.
            List<String> areaCodes = stationTagsMap.get(selectedStationCity.getAreacode());
            if (null == areaCodes) {
                areaCodes = new ArrayList<>();
            } else {
                areaCodes.clear();
            }
            areaCodes.addAll(stationsPending);
            stationTagsMap.put(selectedStationCity.getAreacode(), areaCodes);
            stationsPending.clear();
            selectedStationCity = null;
        }
        int stationSum = 0;
        // Empty cities are dropped while counting, as in updateAreaSelection.
        Iterator<Map.Entry<String, List<String>>> iterator = stationTagsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> areaCodes = iterator.next();
            if (null != areaCodes.getValue() && !areaCodes.getValue().isEmpty()) {
                stationSum += areaCodes.getValue().size();
            } else {
                iterator.remove();
            }
        }
        binding.tvStationCount.setText("已选" + stationSum + "个站点");
    }
}
