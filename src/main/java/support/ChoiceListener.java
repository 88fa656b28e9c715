package support;

import android.content.DialogInterface;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import warninfo.LevelMapObserver;

/** The warning level dialog (n 1): the first entry is every level; the map and list follow the choice. */
public class ChoiceListener implements DialogInterface.OnClickListener {
    public final int n;
    public final WarnsInfoFragment fragment;
    public final String[] levels;

    public ChoiceListener(int n, WarnsInfoFragment fragment, String[] levels) {
        this.n = n;
        this.fragment = fragment;
        this.levels = levels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.states.level = which == 0 ? "" : levels[which];
        fragment.refreshTitles(fragment.states);
        LevelMapObserver.redraw(fragment, true);
    }
}
