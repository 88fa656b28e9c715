/*
 * Each change rebuilds the right panel's adapter from a copy of the list, and hides the panel when
 * there is nothing to show.
 */
package warninfo;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.cynovo.henanmeteor.adapter.warn.CurrProvAdapter;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import java.util.ArrayList;
import java.util.List;

/** The province's own warnings as signal icons in the right panel; an icon opens their details. */
public class HenanWarnsObserver implements Observer<List<Warn>> {
    public final WarnsInfoFragment fragment;

    public HenanWarnsObserver(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Warn> warns) {
        // The layout manager is set only once, and later changes replace only the adapter.
        if (fragment.binding.rightPanel.getLayoutManager() == null) {
            fragment.binding.rightPanel.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        }
        // Copying keeps the adapter apart from the LiveData's own list, and null counts as empty.
        final ArrayList<Warn> shown = warns == null ? new ArrayList<>() : new ArrayList<>(warns);
        CurrProvAdapter adapter = new CurrProvAdapter(shown);
        // Each click passes a new copy, so the detail page cannot change the panel's list.
        adapter.clickListener = position -> fragment.openDetail(position, new ArrayList<>(shown));
        fragment.binding.rightPanel.setAdapter(adapter);
        fragment.binding.rightPanel.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
