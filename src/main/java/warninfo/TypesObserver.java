package warninfo;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.cynovo.henanmeteor.adapter.warn.CurrWarnTypeAdapter;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the type strip with "综合" (all types, selected at first) and the types in force; picking
 * one fills the counties by that type's levels and narrows the list to it.
 */
public class TypesObserver implements Observer<List<String>> {
    public final WarnsInfoFragment fragment;

    public TypesObserver(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<String> types) {
        if (fragment.binding.typeRecycler.getLayoutManager() == null) {
            fragment.binding.typeRecycler.setLayoutManager(
                    new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        final List<String> shown = new ArrayList<>();
        shown.add("综合");
        if (types != null) shown.addAll(types);
        fragment.typeAdapter = new CurrWarnTypeAdapter(shown);
        fragment.typeAdapter.clickListener = position -> {
            fragment.states.type = position == 0 ? "" : shown.get(position);
            fragment.refreshTitles(fragment.states);
            LevelMapObserver.redraw(fragment, true);
        };
        fragment.binding.typeRecycler.setAdapter(fragment.typeAdapter);
    }
}
