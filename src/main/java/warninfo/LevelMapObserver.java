package warninfo;

import androidx.lifecycle.Observer;

import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import java.util.HashMap;
import java.util.Map;

/** Redraws the warning map when the counties' levels (highest level over all types) arrive. */
public class LevelMapObserver implements Observer<Map<String, String>> {
    public final WarnsInfoFragment fragment;

    public LevelMapObserver(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Map<String, String> levels) {
        redraw(fragment, false);
    }

    /**
     * Fills the counties by the chosen type and level: with no type, each county in its highest
     * level (narrowed to the chosen level); with a type, in that type's level. Data arriving
     * before the map and the boundaries are ready is drawn once both are; a user's choice made
     * before then is told so by the draw methods.
     */
    public static void redraw(WarnsInfoFragment fragment, boolean chosenByUser) {
        if (fragment.map == null) return;
        Map<String, String> levels = fragment.viewModel.levelMapLiveData.getValue();
        if (!chosenByUser && (fragment.geoBoundary == null || levels == null)) return;
        WarnUXStates states = fragment.states;
        if (states.type.isEmpty()) {
            Map<String, String> shown = levels;
            if (levels != null && !states.level.isEmpty()) {
                shown = new HashMap<>();
                for (Map.Entry<String, String> entry : levels.entrySet()) {
                    if (states.level.equals(entry.getValue())) shown.put(entry.getKey(), entry.getValue());
                }
            }
            WarnsInfoFragment.drawAreaPolygons(fragment, fragment.geoBoundary, shown, fragment.polygonsByArea);
        } else {
            WarnsInfoFragment.drawPolygons(fragment, states, (HashMap) fragment.viewModel.typeAreaMap);
        }
    }
}
