package warninfo;

import android.content.DialogInterface;

import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import java.util.Map;

import area.AreaCodeMap;

/**
 * The area dialog: with geoBoundary a city or county of the user's region (a city matched by
 * its name, a county by its code, the whole province, code "", clearing both), otherwise one of the
 * neighbouring provinces (the first entry is all of them).
 */
public class AreaChoiceListener implements DialogInterface.OnClickListener {
    public final WarnsInfoFragment fragment;
    public final String[] areas;
    public final boolean geoBoundary;

    public AreaChoiceListener(WarnsInfoFragment fragment, String[] areas, boolean geoBoundary) {
        this.fragment = fragment;
        this.areas = areas;
        this.geoBoundary = geoBoundary;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WarnUXStates states = fragment.states;
        String name = areas[which];
        if (!geoBoundary) {
            states.prov = which == 0 ? "" : name;
            fragment.refreshTitles(states);
            fragment.areaIndex = which;
            fragment.binding.areaText.setText(name);
            return;
        }
        Map<String, String> codes = AreaCodeMap.getMap(MyApp.getUserCommon());
        String code = codes.get(name);
        if (code == null || code.isEmpty() || code.endsWith("0000")) {
            states.city = "";
            states.county = "";
            states.areaCode = "";
        } else if (code.endsWith("00")) {
            states.city = name;
            states.county = "";
            states.areaCode = "";
        } else {
            states.city = "";
            states.county = name;
            states.areaCode = code;
        }
        fragment.refreshTitles(states);
    }
}
