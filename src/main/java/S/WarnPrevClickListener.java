package S;

import android.view.View;

import cn.com.cynovo.henanmeteor.adapter.warn.WarnPrevAdapter;

/** A warning row's click, passed to the adapter's listener with the row's position. */
public class WarnPrevClickListener implements View.OnClickListener {
    public final WarnPrevAdapter adapter;
    public final int position;

    public WarnPrevClickListener(WarnPrevAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
