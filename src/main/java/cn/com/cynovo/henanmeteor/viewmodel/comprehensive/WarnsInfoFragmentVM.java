/*
 * Turns raw warning lists into what a warnings screen binds to: per-type level tallies, type tab
 * titles, warnings from the station named 河南, a county-to-level map, and the shown list. loadWarns
 * and loadHistory start repository requests and hand the results on the main thread to
 * WarnSubscriber or HistorySubscriber. The two filter methods decide which warnings to keep, and
 * filterWarnsForState also compares each warning's end time with validTimeThreshold, so that field
 * should be set before filtering. buildSummaries keeps its first filtered result in
 * unfilteredWarns or filteredWarns and reuses it while that field is non-null.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.MapVM;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnSum;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.bean.push.AreaRelation;
import cn.com.cynovo.henanmeteor.bean.push.City;
import cn.com.cynovo.henanmeteor.bean.push.County;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import j0.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import o6.DateUtil;

import util.AppUtils;

import q1.WarnComparator;
import q1.WarnSubscriber;
import q1.HistorySubscriber;

import t4.JsonUtil;

public class WarnsInfoFragmentVM extends BaseViewModel<MainRepository> {
    public final SingleLiveEvent singleEvent = new SingleLiveEvent<>();

    //警报类型标题列表
    public final MutableLiveData typeTitles = new MutableLiveData<>();
    //河南发布的预警
    public final MutableLiveData henanWarns = new MutableLiveData<>();
    //警报汇总
    public final MutableLiveData summaries = new MutableLiveData<>();
    //警报列表
    public final MutableLiveData warnList = new MutableLiveData<>(new ArrayList<>());
    //月
    public final ArrayList monthCache = new ArrayList<>();
    //年
    public final ArrayList yearCache = new ArrayList<>();

    //实况警报汇总
    public final ArrayList liveSummaries = new ArrayList<>();
    //历史警报汇总
    public final ArrayList monthSummaries = new ArrayList<>();
    public final ArrayList yearSummaries = new ArrayList<>();
    //警报的副标题
    public final ObservableField subtitle = new ObservableField<>();
    /**
     * Set only by updateStatus; noWarnVisible always holds the opposite of the flag passed there.
     */
    public final ObservableField warnMessage = new ObservableField<>();
    public final ObservableField noWarnVisible = new ObservableField<>(false);
    /**
     * Published by buildSummaries: county area code to the highest level from any warning type
     * covering it.
     */
    public final MutableLiveData areaLevelMap = new MutableLiveData<>();
    /**
     * Signal type to a map of county area code to level; within one type a later warning
     * overwrites an earlier one without ranking.
     */
    public final HashMap typeAreaMap = new HashMap<>();
    /**
     * Used only to sort the result of filterWarnsForState when query.isShowAll is set.
     */
    public final WarnComparator warnComparator = new WarnComparator(0, this);
    //预警等级，由低到高
    public final String[] levelNames = new String[]{"蓝色", "黄色", "橙色", "红色"};
    /**
     * Epoch milliseconds; a warning counts as current while its issue time plus its valid hours is
     * at or after this value.
     */
    public long validTimeThreshold;
    /**
     * Filled on the first nationwide buildSummaries call; while non-null, later calls ignore the
     * warns they are passed.
     */
    public ArrayList unfilteredWarns;
    /**
     * Same reuse rule as unfilteredWarns, for the non-nationwide path.
     */
    public ArrayList filteredWarns;
    /**
     * Parsed on first use from the string AppUtils.c1 returns for AreaRelation.json, then kept for
     * later lookups.
     */
    public AreaRelation areaRelation;
    /**
     * Rebuilt by each buildSummaries call with the warnings that pass the display condition.
     */
    public final ArrayList displayWarns = new ArrayList<>();
    /**
     * Only the two-argument constructor creates this; with the one-argument constructor it stays
     * null.
     */
    public MapVM mapVM;

    public WarnsInfoFragmentVM(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
    }

    public WarnsInfoFragmentVM(@NonNull Application application, MainRepository repository) {
        super(application, repository);
        new MutableLiveData<>();
        mapVM = new MapVM(application);
    }

    /**
     * Keeps warnings that have issue time, type, area code (not the text "null") and level, and
     * that match the query; an empty query type or level matches any, so query.type and
     * query.level must be non-null. areaType null skips the area test, true compares area codes,
     * false compares provinces. Every kept warning is marked valid whatever its time.
     */
    public static ArrayList filterWarns(List sourceWarns, WarnUXStates query, Boolean areaType) {
        if (sourceWarns == null) return new ArrayList();

        ArrayList filteredWarns = new ArrayList();
        for (Warn warn : (List<Warn>) sourceWarns) {
            if (warn.getISSUETIME2() == null
                    || warn.getSIGNALTYPE() == null
                    || warn.getAREACODE() == null
                    || warn.getAREACODE().equals("null")
                    || warn.getSIGNALLEVEL() == null) continue;

            if (query.type.isEmpty() || warn.getSIGNALTYPE().equals(query.type)) {
                if (query.level.isEmpty() || warn.getSIGNALLEVEL().equals(query.level)) {
                    String warnArea;
                    String queryArea;
                    if (areaType == null) {
                        warnArea = null;
                        queryArea = null;
                    } else if (areaType) {
                        warnArea = warn.getAREACODE();
                        queryArea = query.areaCode;
                    } else {
                        warnArea = warn.getPROVINCE();
                        queryArea = query.prov;
                    }
                    // Areas match when either string contains the other, e.g. a province "河南省"
                    // matches a query of "河南"; a null on either side drops the warning.
                    if (areaType != null && !(warnArea != null && queryArea != null && (warnArea.contains(queryArea) || queryArea.contains(warnArea)))) continue;

                    warn.setValid(true);
                    filteredWarns.add(warn);
                }
            }
        }
        return filteredWarns;
    }

    /**
     * Returns the counties of the city whose areacode equals the argument exactly, taking only
     * those whose permission is null or 0.
     */
    public final ArrayList getCountyAreaCodes(String cityAreaCode) {
        if (areaRelation == null) {
            String areaRelationStr = AppUtils.c1(getApplication(), "AreaRelation.json");
            areaRelation = new JsonUtil().fromJson(AreaRelation.class, areaRelationStr);
        }

        // Logs the whole relation on every call, and buildSummaries calls this once per qualifying
        // warning.
        LogUtil.log(3, "市县关系", areaRelation.toString());
        ArrayList countyAreaCodes = new ArrayList();
        for (City city : areaRelation.getChildren()) {
            if (city.getAreacode().equals(cityAreaCode)) {
                for (County county : city.getChildren()) {
                    if (county.getPermission() == null || county.getPermission() == 0) {
                        countyAreaCodes.add(county.getAreacode());
                    }
                }
            }
        }

        // A code matching no city, or a city with no permitted counties, maps to itself, so a
        // county code passed in still yields one entry.
        if (countyAreaCodes.isEmpty()) countyAreaCodes.add(cityAreaCode);
        return countyAreaCodes;
    }

    /**
     * Adds to the colour counters already on each WarnSum rather than resetting them, so a list
     * should be counted once. For levels [蓝色, 红色, 蓝色, null] blue becomes 2 and red 1; null and
     * unknown names are ignored.
     */
    public static void countLevels(ArrayList warnSums) {
        for (WarnSum warnSum : (List<WarnSum>) warnSums) {
            for (String level : warnSum.levels) {
                if (level == null) continue;
                switch (level) {
                    case "蓝色":
                        warnSum.blue++;
                        break;
                    case "黄色":
                        warnSum.yellow++;
                        break;
                    case "橙色":
                        warnSum.orange++;
                        break;
                    case "红色":
                        warnSum.red++;
                        break;
                }
            }
        }

        // An empty list gets one placeholder row of type "-" with zero counts, so a consumer
        // always finds at least one row.
        if (warnSums.isEmpty()) {
            WarnSum fakeWarn = new WarnSum();
            fakeWarn.type = "-";
            fakeWarn.blue = fakeWarn.yellow = fakeWarn.orange = fakeWarn.red = 0;
            warnSums.add(fakeWarn);
        }
    }

    /**
     * Groups warnings issued at or after beginTime by signal type in order of first appearance;
     * addedWarnTypes and summaries share indexes, which is how a repeat type finds its WarnSum.
     * The result replaces the cached list for LIVE, MONTH or YEAR; any other range leaves those
     * lists unchanged but still publishes.
     */
    public final void buildHistorySummaries(WarnUXStates query, List warns, String beginTime) {
        ArrayList addedWarnTypes = new ArrayList();
        ArrayList summaries = new ArrayList();
        long currentTimestamp = DateUtil.parseTime(beginTime);
        for (Warn warn : (List<Warn>) warns) {
            long warnTime = DateUtil.parseTime(warn.getISSUETIME2());
            // Warnings issued before beginTime are left out of the tallies.
            if (warnTime < currentTimestamp) continue;

            if (addedWarnTypes.isEmpty()) {
                addedWarnTypes.add(warn.getSIGNALTYPE());
                WarnSum warnSum = new WarnSum();
                warnSum.type = warn.getSIGNALTYPE();
                warnSum.levels = new ArrayList<>();
                warnSum.levels.add(warn.getSIGNALLEVEL());
                summaries.add(warnSum);
            } else {
                if (!addedWarnTypes.contains(warn.getSIGNALTYPE())) {
                    addedWarnTypes.add(warn.getSIGNALTYPE());
                    WarnSum warnSum = new WarnSum();
                    warnSum.type = warn.getSIGNALTYPE();
                    warnSum.levels = new ArrayList<>();
                    warnSum.levels.add(warn.getSIGNALLEVEL());
                    summaries.add(warnSum);
                } else {
                    WarnSum warnSum = (WarnSum) summaries.get(addedWarnTypes.indexOf(warn.getSIGNALTYPE()));
                    warnSum.levels.add(warn.getSIGNALLEVEL());
                }
            }
        }
        countLevels(summaries);

        switch (query.range) {
            case LIVE:
                liveSummaries.clear();
                liveSummaries.addAll(summaries);
                break;
            case MONTH:
                monthSummaries.clear();
                monthSummaries.addAll(summaries);
                break;
            case YEAR:
                yearSummaries.clear();
                yearSummaries.addAll(summaries);
                break;
        }
        this.summaries.setValue(summaries);
    }

    /**
     * Filters once per path, then builds the live tallies, Henan list, county level maps and
     * display list from the warnings still current, and publishes them through the LiveData
     * fields. On the nationwide path an empty result does not call updateStatus, so the earlier
     * status message stays.
     */
    public final void buildSummaries(List warns, boolean nationwide) {
        if (nationwide) {
            if (unfilteredWarns == null)
                unfilteredWarns = filterWarns(warns, new WarnUXStates(), false);
            if (!unfilteredWarns.isEmpty())
                updateStatus(true);
            warns = unfilteredWarns;
        } else {
            if (filteredWarns == null)
                filteredWarns = filterWarnsForState(warns, new WarnUXStates(), false);
            if (filteredWarns.isEmpty()) updateStatus(false);
            else updateStatus(true);
            warns = filteredWarns;
        }

        liveSummaries.clear();
        displayWarns.clear();
        typeAreaMap.clear();
        ArrayList warnTypes = new ArrayList();
        ArrayList henanWarnList = new ArrayList();
        HashMap mapAreaToLevel = new HashMap();
        int i = 0;
        while (i < warns.size()) {
            Warn warn = (Warn) warns.get(i);
            // Example: issued at 10:00 with SIGNALVALIDHOUR 6, the end is 16:00; it counts only if
            // validTimeThreshold is 16:00 or earlier.
            boolean isValid = DateUtil.parseTime(warn.getISSUETIME2()) + 3600000 * warn.getSIGNALVALIDHOUR() >= validTimeThreshold;
            // The index moves before the skip test, so a skipped warning still advances the loop.
            i++;
            if (!isValid || warn.getSIGNAL() == null
                    || warn.getSIGNAL().equals("无预警信号")
                    || warn.getAREACODE() == null
                    || warn.getAREACODE().equals("null"))
                continue;

            // The same display condition gates the county maps below: outside nationwide mode it
            // drops station "570831", in nationwide mode it needs a county.
            if (!nationwide && !"570831".equals(warn.getSTATIONID()) || nationwide && warn.getCOUNTY() != null) {
                displayWarns.add(warn);
            }

            // Station name must be non-null here; only the first warning for each distinct signal
            // text is added.
            if (warn.getSTATIONNAME().equals("河南")) {
                if (!containsSignal(henanWarnList, warn.getSIGNAL()))
                    henanWarnList.add(warn);
            }

            // The first warning sets up its type's WarnSum and county map directly; mapAreaToLevel
            // is empty at this point, so no level comparison is needed.
            if (warnTypes.isEmpty()) {
                warnTypes.add(warn.getSIGNALTYPE());
                WarnSum warnSum = new WarnSum();
                warnSum.type = warn.getSIGNALTYPE();
                warnSum.levels = new ArrayList<>();
                warnSum.levels.add(warn.getSIGNALLEVEL());
                liveSummaries.add(warnSum);

                HashMap mapLevelToArea = new HashMap();
                if (!nationwide && !"570831".equals(warn.getSTATIONID()) || nationwide && warn.getCOUNTY() != null) {
                    ArrayList countyAreaCodes = getCountyAreaCodes(warn.getAREACODE());
                    for (String countyCode : (ArrayList<String>) countyAreaCodes) {
                        mapAreaToLevel.put(countyCode, warn.getSIGNALLEVEL());
                        mapLevelToArea.put(countyCode, warn.getSIGNALLEVEL());
                    }
                }
                // The type's map is stored even when it is empty because the display condition
                // failed.
                typeAreaMap.put(warn.getSIGNALTYPE(), mapLevelToArea);
            } else {
                if (!warnTypes.contains(warn.getSIGNALTYPE())) {
                    warnTypes.add(warn.getSIGNALTYPE());
                    WarnSum warnSum = new WarnSum();
                    warnSum.type = warn.getSIGNALTYPE();
                    warnSum.levels = new ArrayList<>();
                    warnSum.levels.add(warn.getSIGNALLEVEL());
                    liveSummaries.add(warnSum);
                } else {
                    // warnTypes has no title yet at index 0, so its indexes still line up with
                    // liveSummaries.
                    WarnSum warnSum = (WarnSum) liveSummaries.get(warnTypes.indexOf(warn.getSIGNALTYPE()));
                    warnSum.levels.add(warn.getSIGNALLEVEL());
                }

                if (!nationwide && !"570831".equals(warn.getSTATIONID()) || nationwide && warn.getCOUNTY() != null) {
                    ArrayList countyAreaCodes = getCountyAreaCodes(warn.getAREACODE());
                    // The existing level is looked up per county code. A level replaces it only
                    // if it ranks higher in levelNames; a name not in levelNames gets index -1
                    // and ranks below blue.
                    List sortedLevels = Arrays.asList(levelNames);
                    for (String countyCode : (ArrayList<String>) countyAreaCodes) {
                        String existingLevel = (String) mapAreaToLevel.get(countyCode);
                        // 同一地区只保留更高等级的预警
                        if (existingLevel == null || sortedLevels.indexOf(warn.getSIGNALLEVEL()) > sortedLevels.indexOf(existingLevel)) {
                            mapAreaToLevel.put(countyCode, warn.getSIGNALLEVEL());
                        }
                    }
                }

                // Unlike mapAreaToLevel, this per-type map keeps the level of the latest warning
                // for each county.
                HashMap mapLevelToArea = (HashMap) typeAreaMap.get(warn.getSIGNALTYPE());
                if (!nationwide && !"570831".equals(warn.getSTATIONID()) || nationwide && warn.getCOUNTY() != null) {
                    if (mapLevelToArea != null) {
                        ArrayList countyAreaCodes = getCountyAreaCodes(warn.getAREACODE());
                        for (String countyCode : (ArrayList<String>) countyAreaCodes) {
                            mapLevelToArea.put(countyCode, warn.getSIGNALLEVEL());
                        }
                    } else {
                        mapLevelToArea = new HashMap();
                        ArrayList countyAreaCodes = getCountyAreaCodes(warn.getAREACODE());
                        for (String countyCode : (ArrayList<String>) countyAreaCodes) {
                            mapLevelToArea.put(countyCode, warn.getSIGNALLEVEL());
                        }
                        typeAreaMap.put(warn.getSIGNALTYPE(), mapLevelToArea);
                    }
                }
            }
        }
        // Adding "综合" at the front shifts every type title one place past its liveSummaries entry.
        warnTypes.add(0, "综合");
        typeTitles.setValue(warnTypes);

        henanWarns.setValue(henanWarnList);
        LogUtil.log(3, "everyTypeAreaMap", typeAreaMap.toString());
        areaLevelMap.setValue(mapAreaToLevel);

        countLevels(liveSummaries);
        summaries.setValue(liveSummaries);
        // A new list is published so observers do not share the cached filter result.
        warnList.setValue(new ArrayList(warns));
    }

    /**
     * Returns nothing when the list or any of the query's area code, type or level is null.
     * areaType null skips the area test, true compares area codes, false compares cities, using
     * the same either-contains rule as filterWarns; null sides become empty strings so contains
     * does not throw.
     */
    public final ArrayList filterWarnsForState(List sourceWarns, WarnUXStates query, Boolean areaType) {
        ArrayList filteredWarns = new ArrayList();
        if (sourceWarns == null
                || query.areaCode == null
                || query.type == null
                || query.level == null)
            return filteredWarns;
        for (Warn warn : (List<Warn>) sourceWarns) {
            if (warn.getISSUETIME2() == null
                    || warn.getSIGNALTYPE() == null
                    || warn.getSIGNALLEVEL() == null
                    || !query.type.isEmpty() && !warn.getSIGNALTYPE().equals(query.type)
                    || !query.level.isEmpty() && !warn.getSIGNALLEVEL().equals(query.level)
                    || query.range == WarnUXStates.Range.LIVE && (warn.getAREACODE() == null || warn.getAREACODE().equals("null")))
                continue;
            String warnArea;
            String queryArea;
            if (areaType == null) {
                warnArea = null;
                queryArea = null;
            } else {
                if (areaType) {
                    warnArea = warn.getAREACODE();
                    queryArea = query.areaCode;
                } else {
                    warnArea = warn.getCITY();
                    queryArea = query.city;
                }

                if (warnArea == null) warnArea = "";
                if (queryArea == null) queryArea = "";
                // With a city in the query, warnings from station "570831" are dropped; STATIONID
                // must then be non-null.
                if (query.city != null && !query.city.isEmpty()
                        && warn.getSTATIONID().equals("570831")) continue;
            }
            if (areaType != null && !(warnArea.contains(queryArea) || queryArea.contains(warnArea))) continue;

            long endTimestamp = DateUtil.parseTime(warn.getISSUETIME2()) + warn.getSIGNALVALIDHOUR() * 3600000;
            // Example with a 12:00 threshold: a warning ending at 11:30 is kept as invalid; one
            // ending at 10:50 is dropped for LIVE and LIVE_NATIONWIDE but kept as invalid for
            // other ranges. Without isShowAll only current warnings remain.
            if (query.isShowAll) {
                if (endTimestamp >= validTimeThreshold) warn.setValid(true);
                else if ((query.range == WarnUXStates.Range.LIVE || query.range == WarnUXStates.Range.LIVE_NATIONWIDE)
                        && endTimestamp < validTimeThreshold - 3600000) continue;
                else warn.setValid(false);

                filteredWarns.add(warn);
            } else {
                if (endTimestamp >= validTimeThreshold) {
                    warn.setValid(true);
                    filteredWarns.add(warn);
                }
            }
        }

        // Sorting is applied only when expired entries may be mixed in; otherwise the source order
        // is kept.
        if (query.isShowAll) Collections.sort(filteredWarns, warnComparator);
        return filteredWarns;
    }

    /**
     * Shows loading, then requests either the nationwide list or the collection-station list; the
     * nationwide query time is taken at the moment of the call.
     */
    public final void loadWarns(boolean nationwide) {
        showLoading();

        ArrayList sources = new ArrayList();
        if (nationwide) {
            sources.add(((MainRepository) model).getNationwideWarnList("http://203.0.113.10:10003/Weather/SWP?projectname=&calltype=4&iquery=NewAlmt.GetDataDetailByAreaCodesAndQueryTime|1|String;420000,610000,140000,130000,370000,340000|Boolean;true|String;down" +
                    "|DateTime;" + DateUtil.getCurrentTime() + "|Int32;-1|Int32;-1"));
        } else {
            sources.add(((MainRepository) model).getCollectionStationCurrWarnList("http://203.0.113.10:10003/Weather/SWP?projectname=&calltype=4&iquery=" +
                    "ALMT.GetDataByCollectionCode|5|String;henan_almt"));
        }

        // mergeDelayError holds back an error until every source finishes; results are observed on
        // the main thread, where LiveData.setValue must run.
        Observable.mergeDelayError(sources)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WarnSubscriber(this, nationwide));
    }

    /**
     * Clears the list held in warnList in place, so that value must be non-null and any observer
     * holding the same instance sees it emptied.
     */
    public final void loadHistory(String beginTime, WarnUXStates query) {
        List warns = (List) warnList.getValue();
        warns.clear();
        // 已缓存的月度、年度数据直接使用
        switch (query.range) {
            // Only MONTH and YEAR read a cache; every other range always goes to the network.
            case MONTH:
                if (!monthCache.isEmpty()) {
                    warns.addAll(monthCache);
                    // Setting the same instance again makes the LiveData notify observers of the
                    // refilled list.
                    warnList.setValue(warns);
                    buildHistorySummaries(query, monthCache, beginTime);
                    return;
                }
                break;
            case YEAR:
                if (!yearCache.isEmpty()) {
                    warns.addAll(yearCache);
                    warnList.setValue(warns);
                    buildHistorySummaries(query, yearCache, beginTime);
                    return;
                }
                break;
            default:
                break;
        }
        // Loading is shown only on the network path; a cache hit returns before this.
        showLoading();
        ((MainRepository) model).getWarnHistoryList("http://203.0.113.10:10003/Weather/SWP?projectname=&calltype=4&iquery=ALMT.GetHistoryListByCollectionCodeAndTimes|5|String;henan_almt" +
                        "|DateTime;" + beginTime + "|DateTime;" + DateUtil.getCurrentTime() + "|Int32;-1|Int32;-1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistorySubscriber(this, this, query, beginTime, warns));
    }

    /**
     * True shows the provincial title and hides the no-warning view; false shows the no-warning
     * message and view.
     */
    public final void updateStatus(boolean hasWarn) {
        if (hasWarn) {
            this.warnMessage.set("河南省气象灾害预警信号");
        } else {
            this.warnMessage.set("当前无预警信号");
        }
        this.noWarnVisible.set(!hasWarn);
    }

    /**
     * Matches by signal text only, so the argument must be non-null; buildSummaries has already
     * skipped warnings without one.
     */
    private static boolean containsSignal(List warns, String signal) {
        for (Warn w : (List<Warn>) warns) {
            if (signal.equals(w.getSIGNAL())) return true;
        }
        return false;
    }
}
