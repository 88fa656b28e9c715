/*
 * Turns weather-warning lists into the data a warnings screen observes: filtered warning lists,
 * counts per signal type split by colour level, and maps from county code to colour level.
 * requestWarns fetches current warnings, either nationwide or for the regional collection, and
 * passes the results to a subscriber built from this view model and the query state. loadWarns
 * drops expired or incomplete warnings against currentTime, rebuilds the shared liveSums,
 * validWarns and typeAreaMap, and publishes the results through LiveData. loadHistory serves the
 * month or year cache when it is filled and otherwise requests history, and summarizeHistory
 * groups warnings by type from a start time into the list for the range. Area codes are expanded
 * into county codes through a relation read from an asset on first use.
 */
package cn.com.cynovo.henanmeteor.viewmodel;

import util.FileOrderComparator;
import util.EventLogger;

import S2.ApiService;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.MapVM;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnSum;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.bean.push.AreaRelation;
import cn.com.cynovo.henanmeteor.bean.push.City;
import cn.com.cynovo.henanmeteor.bean.push.County;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.AppUtils;

import json.JsonParser;

import observers.ToastUtil;
import observers.HistorySubscriber;

public class WarnsInfoFragmentVM extends BaseViewModel<MainRepository> {
    public SingleLiveEvent<Object> eventLiveData;

    public MutableLiveData<List<String>> typesLiveData;
    public MutableLiveData<List<Warn>> henanWarnsLiveData;
    public MutableLiveData<List<WarnSum>> sumsLiveData;
    public MutableLiveData<List<Warn>> warnListLiveData;
    /**
     * Month and year caches read by loadHistory; when one is non-empty it is served without a
     * network request.
     */
    public ArrayList<Warn> monthWarns;
    public ArrayList<Warn> yearWarns;
    /**
     * Rebuilt by each loadWarns call, and replaced by summarizeHistory when the range is LIVE.
     */
    public ArrayList<WarnSum> liveSums;
    public ArrayList<WarnSum> monthSums;
    public ArrayList<WarnSum> yearSums;
    public ObservableField<String> header;
    public ObservableField<String> detail;
    public ObservableField<Boolean> visibleAlert;
    /**
     * Publishes county code to the highest colour level across all signal types.
     */
    public MutableLiveData<Map<String, String>> levelMapLiveData;
    /**
     * Maps signal type to its own county-code-to-level map; within one type a later warning
     * overwrites an earlier level without ranking.
     */
    public HashMap<String, Map<String, String>> typeAreaMap;
    public FileOrderComparator warnComparator;
    public MapVM mapVM;
    /**
     * Array order is the severity ranking, index 0 lowest to 3 highest, which loadWarns compares
     * by index.
     */
    public String[] levelColors;
    /**
     * Reference time in milliseconds for expiry checks; while it is still 0, every warning whose
     * expiry is non-negative counts as unexpired.
     */
    public long currentTime;
    /**
     * Cached after the first getCountyCodes call so the asset is parsed only once.
     */
    public AreaRelation areaRelation;
    public List<Warn> currentWarns;
    public ArrayList<Warn> filteredWarns;
    /**
     * Warnings that passed the time and signal checks and are eligible for the county maps in
     * loadWarns.
     */
    public ArrayList<Warn> validWarns;
    public List warnList;

    public WarnsInfoFragmentVM(@NonNull Application application) {
        this(application, null);
    }

    public WarnsInfoFragmentVM(Application application, MainRepository repository) {
        super(application, repository);
        eventLiveData = new SingleLiveEvent<>();
        typesLiveData = new MutableLiveData<>();
        henanWarnsLiveData = new MutableLiveData<>();
        sumsLiveData = new MutableLiveData<>();
        // Seeded with a mutable list because loadHistory clears and refills the current value in
        // place.
        warnListLiveData = new MutableLiveData<>(new ArrayList<>());
        monthWarns = new ArrayList<>();
        yearWarns = new ArrayList<>();
        liveSums = new ArrayList<>();
        monthSums = new ArrayList<>();
        yearSums = new ArrayList<>();
        new MutableLiveData<>();
        header = new ObservableField<>();
        detail = new ObservableField<>();
        visibleAlert = new ObservableField<>(false);
        levelMapLiveData = new MutableLiveData<>();
        typeAreaMap = new HashMap<>();
        warnComparator = new FileOrderComparator();
        levelColors = new String[]{"蓝色", "黄色", "橙色", "红色"};
        validWarns = new ArrayList<>();
        mapVM = new MapVM(application);
    }

    /***
     * 依据分类条件筛选预警信息
     * @param warns 预警信息
     * @param states 分类条件
     * @return 满足分类条件的预警信息
     */
    public static ArrayList filterWarns(List<Warn> warns, WarnUXStates states, Boolean isHenan) {
        // A null input gives an empty list; states and its type and level must be non-null, or the
        // checks below throw.
        if (warns == null) return new ArrayList();
        ArrayList<Warn> arrayList = new ArrayList<>();
        for (Warn warn : warns) {
            // Incomplete records are skipped, including an area code stored as the literal text
            // "null".
            if (warn.getISSUETIME2() == null || warn.getSIGNALTYPE() == null
                    || warn.getAREACODE() == null || warn.getAREACODE().equals("null")
                    || warn.getSIGNALLEVEL() == null) continue;
            // An empty type or level in states means no filter on that field.
            if (!states.type.isEmpty() && !warn.getSIGNALTYPE().equals(states.type)) continue;
            if (!states.level.isEmpty() && !warn.getSIGNALLEVEL().equals(states.level)) continue;
            // Henan mode matches the warning's area code against states.areaCode; otherwise it
            // matches the province against states.prov.
            String a = isHenan ? warn.getAREACODE() : warn.getPROVINCE();
            String s = isHenan ? states.areaCode : states.prov;

            if (a != null && s != null) {
                // Containment is checked both ways, so a state code 41 matches a warning code
                // 4101, and a warning code 41 also matches a state code 4101.
                if (a.contains(s) || s.contains(a)) {
                    warn.setValid(true);
                    arrayList.add(warn);
                }
            }
        }
        return arrayList;
    }

    /***
     * 统计每类的每级预警信息
     * @param sums 不同种类预警信息
     */
    public static void countLevels(ArrayList<WarnSum> sums) {
        // Counters are incremented and never reset, so each WarnSum must be counted once, after
        // its levels list is complete.
        for (WarnSum sum : sums) {
            for (String item : sum.levels) {
                // Null levels are skipped, and any value outside the four colours adds to no
                // counter.
                if (item == null) continue;
                switch (item) {
                    case "蓝色":
                        sum.blue++;
                        break;
                    case "黄色":
                        sum.yellow++;
                        break;
                    case "橙色":
                        sum.orange++;
                        break;
                    case "红色":
                        sum.red++;
                }
            }
        }

        // An empty input gets one placeholder row of type "-" with all counts at zero, so callers
        // always receive at least one row.
        if (sums.isEmpty()) {
            WarnSum nullSum = new WarnSum();
            nullSum.type = "-";
            nullSum.blue = nullSum.yellow = nullSum.orange = nullSum.red = 0;
            sums.add(nullSum);
        }
    }

    public final ArrayList getCountyCodes(String areaCode) {
        if (areaRelation == null) {
            String json = ApiService.readAsset(getApplication(), "AreaRelation.json");
            areaRelation = new JsonParser().fromJson(AreaRelation.class, json);
        }
        EventLogger.log(3, "市县关系", areaRelation.toString());

        ArrayList<String> countyCodes = new ArrayList<>();
        for (City city : areaRelation.getChildren()) {
            // Only a city whose code equals areaCode contributes; of its counties, those with a
            // null or 0 permission are kept.
            if (city.getAreacode().equals(areaCode)) {
                for (County county : city.getChildren()) {
                    if (county.getPermission() == null || county.getPermission() == 0)
                        countyCodes.add(county.getAreacode());
                }
            }
        }

        // If areaCode is not a listed city, or no county qualifies, the code itself is returned,
        // so a county code 410102 yields [410102].
        if (countyCodes.isEmpty()) countyCodes.add(areaCode);

        return countyCodes;
    }

    public final void loadWarns(List<Warn> warns, boolean allChina, WarnUXStates state, boolean isHenan) {
        List<Warn> warnList;
        // The nationwide path filters with default states in province mode and sets the title only
        // when something remains, so an empty result leaves the previous title as it was.
        if (allChina) {
            currentWarns = filterWarns(warns, new WarnUXStates(), false);
            if (!currentWarns.isEmpty()) updateTitle(true);
            warnList = currentWarns;
        } else {
            filteredWarns = filterLiveWarns(warns, state, isHenan);
            if (filteredWarns.isEmpty()) updateTitle(false);
            else updateTitle(true);
            warnList = filteredWarns;
        }

        // Shared collections are emptied before the rebuild, so nothing from an earlier call
        // carries over.
        liveSums.clear();
        validWarns.clear();
        typeAreaMap.clear();
        List<String> types = new ArrayList<>();
        List<Warn> henanWarns = new ArrayList<>();
        Map<String, String> totalAreaMap = new HashMap<>();

        long validWarnTime;
        for (int i = 0; i < warnList.size(); i++) {
            Warn warn = warnList.get(i);
            // Expiry is the issue time plus the valid hours; a warning issued at T with 6 valid
            // hours expires at T + 21,600,000 ms.
            validWarnTime = AppUtils.toMillis(warn.getISSUETIME2()) + warn.getSIGNALVALIDHOUR() * 60 * 60 * 1000;
            if (validWarnTime < this.currentTime) continue;
            if (warn.getSIGNAL() == null || warn.getSIGNAL().equals("无预警信号")) continue;
            if (warn.getAREACODE() == null) continue;
            if (warn.getAREACODE().equals("null")) continue;
            // The same eligibility test guards every map write below: regional mode takes only
            // warnings not published at province level, and nationwide mode takes only warnings
            // that have a county.
            if ((!allChina && !warn.isProvPublish()) || (allChina && warn.getCOUNTY() != null))
                validWarns.add(warn);

            if (warn.getSTATIONNAME().equals("河南")) henanWarns.add(warn);

            // types and liveSums stay parallel, so a type's index in types is also the index of
            // its WarnSum.
            if (types.isEmpty()) {
                types.add(warn.getSIGNALTYPE());
                WarnSum sum = new WarnSum();
                sum.type = warn.getSIGNALTYPE();
                sum.levels = new ArrayList<>();
                sum.levels.add(warn.getSIGNALLEVEL());
                liveSums.add(sum);
                Map<String, String> everyTypeAreaMap = new HashMap<>();

                // The first warning seeds both maps; its type always gets an entry in typeAreaMap,
                // which is empty if the warning is not eligible.
                if ((!allChina && !warn.isProvPublish()) || (allChina && warn.getCOUNTY() != null)) {
                    ArrayList<String> countyCodes = getCountyCodes(warn.getAREACODE());
                    for (String item : countyCodes) {
                        totalAreaMap.put(item, warn.getSIGNALLEVEL());
                        everyTypeAreaMap.put(item, warn.getSIGNALLEVEL());
                    }
                }
                typeAreaMap.put(warn.getSIGNALTYPE(), everyTypeAreaMap);
            } else {
                if (!types.contains(warn.getSIGNALTYPE())) {
                    types.add(warn.getSIGNALTYPE());
                    WarnSum sum = new WarnSum();
                    sum.type = warn.getSIGNALTYPE();
                    sum.levels = new ArrayList<>();
                    sum.levels.add(warn.getSIGNALLEVEL());
                    liveSums.add(sum);
                } else {
                    // An existing type just appends another level, which countLevels tallies once
                    // the loop ends.
                    liveSums.get(types.indexOf(warn.getSIGNALTYPE())).levels.add(warn.getSIGNALLEVEL());
                }
                if ((!allChina && !warn.isProvPublish()) || (allChina && warn.getCOUNTY() != null)) {
                    ArrayList<String> countyCodes = getCountyCodes(warn.getAREACODE());
                    // The existing level is read under each county code that is written. A level
                    // not found in levelColors ranks as -1.
                    for (String item : countyCodes) {
                        String currentLevel = totalAreaMap.get(item);
                        List<String> colorList = Arrays.asList(levelColors);
                        // A higher-ranked level replaces a lower one. For example, stored 黄色 (1)
                        // and incoming 橙色 (2) means the county becomes 橙色, while an incoming 蓝色
                        // (0) leaves it unchanged.
                        if (currentLevel == null || colorList.indexOf(warn.getSIGNALLEVEL()) > colorList.indexOf(currentLevel)) {
                            totalAreaMap.put(item, warn.getSIGNALLEVEL());
                        }
                    }
                }

                // map is null when no earlier warning of this type created one, in which case a
                // fresh map is added.
                Map<String, String> map = typeAreaMap.get(warn.getSIGNALTYPE());
                if ((!allChina && !warn.isProvPublish()) || (allChina && warn.getCOUNTY() != null)) {
                    if (map != null) {
                        ArrayList<String> countyCodes = getCountyCodes(warn.getAREACODE());
                        for (String item : countyCodes) {
                            map.put(item, warn.getSIGNALLEVEL());
                        }
                    } else {
                        Map<String, String> everyTypeAreaMap = new HashMap<>();
                        ArrayList<String> countyCodes = getCountyCodes(warn.getAREACODE());
                        for (String item : countyCodes) {
                            everyTypeAreaMap.put(item, warn.getSIGNALLEVEL());
                        }
                        typeAreaMap.put(warn.getSIGNALTYPE(), everyTypeAreaMap);
                    }
                }
            }
        }

        typesLiveData.setValue(types);
        henanWarnsLiveData.setValue(henanWarns);

        EventLogger.log(3, "everyTypeAreaMap", typeAreaMap.toString());

        levelMapLiveData.setValue(totalAreaMap);
        // Counting runs only after the loop, once every level has been appended.
        countLevels(liveSums);
        sumsLiveData.setValue(liveSums);
        // The published list is the whole filtered list, including warnings the loop skipped as
        // expired.
        warnListLiveData.setValue(warnList);
    }

    public final ArrayList filterLiveWarns(List<Warn> warns, WarnUXStates states, Boolean isHenan) {
        ArrayList<Warn> result = new ArrayList<>();
        if (warns == null) return result;
        // Any null among areaCode, type or level in states yields an empty result.
        if (states.areaCode == null || states.type == null || states.level == null) return result;

        for (Warn warn : warns) {
            if (warn.getISSUETIME2() == null) continue;
            if (warn.getSIGNALTYPE() == null || warn.getSIGNALLEVEL() == null) continue;

            if (!states.type.isEmpty() && !warn.getSIGNALTYPE().equals(states.type)) continue;
            if (!states.level.isEmpty() && !warn.getSIGNALLEVEL().equals(states.level)) continue;
            // Area-code completeness is required only in the LIVE range.
            if (states.range == WarnUXStates.Range.LIVE) {
                if (warn.getAREACODE() == null) continue;
                if (warn.getAREACODE().equals("null")) continue;
            }

            // Null values become empty strings; an empty warning value is contained in any state
            // value, so such a warning passes the area check.
            String a = isHenan ? warn.getAREACODE() : warn.getCITY();
            if (a == null) a = "";
            String s = isHenan ? states.areaCode : states.city;
            if (s == null) s = "";
            String city = states.city;
            // When a city is selected, warnings from this one station ID are dropped.
            if (city != null && !city.isEmpty()) {
                if (warn.getSTATIONID().equals("570831")) continue;
            }
            if (!a.contains(s) && !s.contains(a)) continue;

            long validTime = AppUtils.toMillis(warn.getISSUETIME2()) + warn.getSIGNALVALIDHOUR() * 60 * 60 * 1000;
            // Show-all mode keeps expired warnings marked invalid, but in the live ranges only
            // those that expired within the last hour: with current time T, one that expired at T
            // minus 30 minutes is kept, and one that expired at T minus 2 hours is dropped.
            if (states.isShowAll) {
                if (validTime >= this.currentTime) {
                    warn.setValid(true);
                } else {
                    if (states.range == WarnUXStates.Range.LIVE || states.range == WarnUXStates.Range.LIVE_NATIONWIDE) {
                        if (validTime < this.currentTime - 60 * 60 * 1000) continue;
                    }
                    warn.setValid(false);
                }
                result.add(warn);
            } else {
                // Otherwise only unexpired warnings are returned, each marked valid.
                if (validTime >= this.currentTime) {
                    warn.setValid(true);
                    result.add(warn);
                }
            }
        }

        // Sorting happens only in show-all mode.
        if (states.isShowAll) Collections.sort(result, warnComparator);
        return result;
    }

    public final void updateTitle(boolean hasWarn) {
        // At province level the label uses 河南; otherwise it uses the current area's name.
        String target = MyApp.getCurrentArea().isProvinceLevel() ? "河南" : MyApp.getCurrentArea().getAreaName();
        if (hasWarn) detail.set(target + "气象灾害预警信号");
        else detail.set("当前无预警信号");
        visibleAlert.set(hasWarn);
    }

    public final void summarizeHistory(WarnUXStates states, ArrayList<Warn> warns, String start) {
        List<String> types = new ArrayList<>();
        ArrayList<WarnSum> warnSums = new ArrayList<>();
        // Warnings issued before start are skipped; grouping follows the same parallel
        // types/warnSums scheme as loadWarns.
        long startWarnTime = AppUtils.toMillis(start);
        for (Warn warn : warns) {
            if (AppUtils.toMillis(warn.getISSUETIME2()) < startWarnTime) continue;
            if (types.isEmpty()) {
                types.add(warn.getSIGNALTYPE());
                WarnSum sum = new WarnSum();
                sum.type = warn.getSIGNALTYPE();
                sum.levels = new ArrayList<>();
                sum.levels.add(warn.getSIGNALLEVEL());
                warnSums.add(sum);
            } else {
                if (!types.contains(warn.getSIGNALTYPE())) {
                    types.add(warn.getSIGNALTYPE());
                    WarnSum sum = new WarnSum();
                    sum.type = warn.getSIGNALTYPE();
                    sum.levels = new ArrayList<>();
                    sum.levels.add(warn.getSIGNALLEVEL());
                    warnSums.add(sum);
                } else {
                    warnSums.get(types.indexOf(warn.getSIGNALTYPE())).levels.add(warn.getSIGNALLEVEL());
                }
            }
        }
        countLevels(warnSums);

        // The range picks which cached sum list is replaced; any other range is only published.
        switch (states.range) {
            case LIVE:
                liveSums.clear();
                liveSums.addAll(warnSums);
                break;
            case MONTH:
                monthSums.clear();
                monthSums.addAll(warnSums);
                break;
            case YEAR:
                yearSums.clear();
                yearSums.addAll(warnSums);
                break;
        }
        // The newly built list is published, not the cached copy.
        sumsLiveData.setValue(warnSums);
    }

    public final void loadHistory(String start, WarnUXStates states) {
        // The list held by warnListLiveData is cleared and refilled in place, so observers holding
        // that same list see it change.
        List<Warn> warns = warnListLiveData.getValue();
        warns.clear();

        switch (states.range) {
            case MONTH:
                // On a cache hit the list is published and summarized from the cache, and the
                // method returns before any request.
                if (!monthWarns.isEmpty()) {
                    warns.addAll(monthWarns);
                    warnListLiveData.setValue(warns);
                    summarizeHistory(states, monthWarns, start);
                    return;
                }
                break;
            case YEAR:
                if (!yearWarns.isEmpty()) {
                    warns.addAll(yearWarns);
                    warnListLiveData.setValue(warns);
                    summarizeHistory(states, yearWarns, start);
                    return;
                }
                break;
        }

        // On a miss, history from start to now is requested, and the result is handled on the main
        // thread by a subscriber given the states, start and the cleared list to fill.
        showLoading();
        model.getWarnHistoryList("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&" +
                "iquery=ALMT.GetHistoryListByCollectionCodeAndTimes|5|String;henan_almt|DateTime;" + start + "|DateTime;" + AppUtils.now() +
                "|Int32;-1|Int32;-1").observeOn(AndroidSchedulers.mainThread()).subscribe(new HistorySubscriber(
                this, this, states, start, warns
        ));
    }

    public final void requestWarns(boolean allChina, WarnUXStates states) {
        showLoading();
        // With a single source in the list, the merge emits just that source's items;
        // mergeDelayError holds any error back until every source has finished.
        List observables = new ArrayList<>();
        Observable observable;
        // The nationwide query names a fixed set of province codes and the current time; the
        // regional query asks for the current warnings by collection code.
        if (allChina) {
            observable = model.getNationwideWarnList("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&" +
                    "iquery=NewAlmt.GetDataDetailByAreaCodesAndQueryTime|1|String;420000,610000,140000,130000,370000,340000|Boolean;true|String;down|DateTime;" + AppUtils.now() + "|" +
                    "Int32;-1|Int32;-1");
        } else {
            observable = model.getCollectionCurrWarnList("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&" +
                    "iquery=ALMT.GetDataByCollectionCode|5|String;henan_almt");
        }

        observables.add(observable);
        Observable.mergeDelayError(observables).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastUtil(this, allChina, states));
    }
}
