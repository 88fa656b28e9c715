/*
 * Loads X-band radar data and turns its flat list of duty rows into an option tree for the page.
 * loadXRadarInfo appends the caller's text as the query's String argument and hands the
 * main-thread reply to a ResponseConsumer tagged 1. fillOptionTree hangs each row under the row
 * whose ID equals its PID. buildOptionTitles then reads two levels of that tree into titles with
 * content entries.
 */
package cn.com.cynovo.henanmeteor.viewmodel.xradar;

import consumer.ResponseConsumer;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarData;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOption;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsContent;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsTitle;
import cn.com.cynovo.henanmeteor.data.MainRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshListener;

public class XRadarPageFragmentVM extends BaseViewModel<MainRepository> implements RefreshListener {

    public MutableLiveData contentLiveData = new MutableLiveData<>();

    public MutableLiveData titlesLiveData = new MutableLiveData<>();

    public MutableLiveData optionsLiveData = new MutableLiveData<>();

    public MutableLiveData dutyLiveData = new MutableLiveData<>();

    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();

    /**
     * fillOptionTree treats an option as the root only while its code is null; once filled, later
     * calls take the child branch.
     */
    public XRadarOption rootOption = new XRadarOption();

    public XRadarPageFragmentVM(Application application, MainRepository model) {
        super(application, model);
    }

    /** Shows the loading dialog while the radar list is asked for. */
    public final void startLoading() {
        showLoading();
    }

    /**
     * Reads only two levels: each child of parent becomes a title, and each grandchild becomes a
     * content entry under it. Example: children A (with a1, a2) and B yield A [a1, a2] and B [].
     */
    public static ArrayList<XRadarOptionsTitle> buildOptionTitles(XRadarOption parent) {
        ArrayList<XRadarOptionsTitle> titles = new ArrayList<>();
        List<XRadarOption> list = parent.getNodeList();
        for (int i = 0; i < list.size(); i++) {
            XRadarOption radarOption = list.get(i);
            XRadarOptionsTitle title = new XRadarOptionsTitle(radarOption
                    .getNAME());
            title.contents = new ArrayList<>();
            List<XRadarOption> list2 = radarOption.getNodeList();
            for (int j = 0; j < list2.size(); j++) {
                XRadarOption option = list2.get(j);
                XRadarOptionsContent content = new XRadarOptionsContent(option);
                title.contents.add(content);
            }
            titles.add(title);
        }
        return titles;
    }

    // Builds the option tree from the flat duty list: an option without a code becomes the root entry.
    public static void fillOptionTree(XRadarData response, XRadarOption option) {
        List<XRadarData.DutyBean> dutyBeanList = response.getDuty();
        // Root case: find the root row, copy its fields into option, attach its direct children,
        // then recurse so the child branch fills the lower levels.
        if (option.getCODE() == null) {
            int rootId = -1;
            for (XRadarData.DutyBean dutyBean : dutyBeanList) {
                // The loop does not stop at a match, so with several PID 0 rows the last one wins;
                // with none, rootId stays -1.
                if (dutyBean.getPID() == 0) {
                    rootId = dutyBean.getID();
                }
            }
            option.setID(rootId);
            boolean found = false;
            for (XRadarData.DutyBean dutyBean : dutyBeanList) {
                if (dutyBean.getID() == option.getID()) {
                    option.setCODE(dutyBean.getCODE());
                    option.setNAME(dutyBean.getNAME());
                    option.setNODETYPE(dutyBean.getNODETYPE());
                    option.setPID(dutyBean.getPID());
                    option.setSEQ(dutyBean.getSEQ());
                    found = true;
                    break;
                }
            }
            // No row carries rootId, so the tree stays empty and there is no recursion.
            if (!found) {
                return;
            }
            for (XRadarData.DutyBean dutyBean : dutyBeanList) {
                if (dutyBean.getPID() == option.getID()) {
                    XRadarOption option2 = new XRadarOption(dutyBean);
                    option.getNodeList()
                            .add(option2);
                }
            }
            fillOptionTree(response, option);
        } else {
            // Child case, level by level: each child gets its own children, then the call recurses
            // into it. Example: rows (1, PID 0), (2, 1), (3, 2) give 1 → 2 in the root case, 2 → 3
            // here, and the call on 3 adds nothing.
            List<XRadarOption> list = option.getNodeList();
            for (int i = 0; i < list.size(); i++) {
                XRadarOption option2 = list.get(i);
                for (XRadarData.DutyBean dutyBean : dutyBeanList) {
                    if (dutyBean.getPID() == option2.getID()) {
                        XRadarOption option3 = new XRadarOption(dutyBean);
                        option2.getNodeList()
                                .add(option3);
                    }
                }
                fillOptionTree(response, option2);
            }
        }
    }

    public final void loadXRadarInfo(String AfterReq) {
        // AfterReq becomes the whole String argument, since the URL ends right after String;.
        String url = "http://203.0.113.10:10003/Weather/RAD?projectname=HenanMeteor-android&calltype=4&iquery=RAD.GetRadXBandData|1|String;" + AfterReq;
        model.getXRadarInfo(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(this, this, 1));
    }

    @Override
    public final void onRefresh() {
        refreshEvent.setValue(null);
    }
}
