/*
 * Binds MaterialInfo items into list rows whose background depends on where the row sits in the
 * list, then fills the title and, unless hidden, a minute-formatted issue time followed by 发布.
 * Callers set the two public flags before binding so that they take effect. Load-more support is
 * taken unchanged from the library's LoadMoreModule.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.decision;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.cynovo.common_base.bean.MaterialInfo;
import cn.com.cynovo.henanmeteor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import util.AppUtils;

public class MaterialInfoAdapter extends BaseQuickAdapter<MaterialInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * When true, the last row of a list with two or more items gets channel_rb; when false it
     * stays white like the middle rows.
     */
    public boolean roundLastItem = false;

    /**
     * When true, the issue-time view is hidden on every row instead of being filled.
     */
    public boolean hideIssueTime;

    public MaterialInfoAdapter() {
        super(R.layout.recycler_item_material_info, null);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialInfo item) {
        int position = helper.getAdapterPosition();
        // The cast holds only while cl_item's parent is the RecyclerView, since only then are its
        // params RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) helper.getView(R.id.cl_item).getLayoutParams();

        // Example with three items and roundLastItem set: row 0 gets channel_rt, row 1 white, row
        // 2 channel_rb; with a single item, row 0 gets channel_rt_rb instead.
        if (position == 0) {
            if (getData().size() == 1) {
                helper.setBackgroundResource(R.id.cl_item, R.drawable.channel_rt_rb);
            } else {
                helper.setBackgroundResource(R.id.cl_item, R.drawable.channel_rt);
            }

        } else if (position == getData().size() - 1 && roundLastItem) {
            helper.setBackgroundResource(R.id.cl_item, R.drawable.channel_rb);
        } else {
            helper.setBackgroundColor(R.id.cl_item, Color.WHITE);
        }

        // Runs on every bind, so a recycled row never keeps a margin from an earlier use.
        lp.setMargins(0, 0, 0, 0);

        helper.setText(R.id.tv_title, item.getTITLE());

        if (hideIssueTime) {
            helper.setGone(R.id.tv_issue_time, true);
        } else {
            // Visibility is reset here as well, because a recycled row may have been hidden by an
            // earlier bind.
            helper.setGone(R.id.tv_issue_time, false);
            helper.setText(R.id.tv_issue_time, AppUtils.toMinuteTime(item.getISSUETIME()) + "发布");
        }
    }
}
