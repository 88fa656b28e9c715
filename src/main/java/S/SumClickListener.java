package S;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import warninfo.LevelMapObserver;

/** A cell of the count table: its row's type, and its column's level ("" for the type column). */
public class SumClickListener {
    public final WarnsInfoFragment fragment;

    public SumClickListener(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onSumClick(String type, String level) {
        fragment.states.type = type;
        fragment.states.level = level;
        fragment.refreshTitles(fragment.states);
        LevelMapObserver.redraw(fragment, true);
    }
}
