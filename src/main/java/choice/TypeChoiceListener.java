package choice;

import android.content.DialogInterface;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import warninfo.LevelMapObserver;

/** The warning type dialog (n 1): the first entry is every type; the map and list follow the choice. */
public class TypeChoiceListener implements DialogInterface.OnClickListener {
    public final WarnsInfoFragment fragment;
    public final int n;

    public TypeChoiceListener(WarnsInfoFragment fragment, int n) {
        this.fragment = fragment;
        this.n = n;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.states.type = which == 0 ? "" : fragment.typeNames[which];
        fragment.refreshTitles(fragment.states);
        LevelMapObserver.redraw(fragment, true);
    }
}
