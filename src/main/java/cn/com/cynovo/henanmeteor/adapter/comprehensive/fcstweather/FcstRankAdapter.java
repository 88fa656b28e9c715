/*
 * Binds FcstRank rows into a ranked station list. Row backgrounds alternate by position, the last
 * row gets a bottom drawable matching its stripe, and each row shows its one-based rank, station
 * name and raw value. The public showValue flag, read on every bind, toggles a second value
 * converted through UserHolder together with its divider line.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.fcstweather;

import user.UserHolder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.comprehensive.fcstweather.FcstRank;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FcstRankAdapter extends BaseQuickAdapter<FcstRank, BaseViewHolder> {

    /**
     * When true, tv_value_scope and view_line are shown and filled; when false, both are set to
     * GONE.
     */
    public boolean showValue;

    public FcstRankAdapter(int layoutResId, List data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, FcstRank item) {

        int color = getContext().getResources().getColor(R.color.item);
        int position = helper.getAdapterPosition();

        // Odd positions get the R.color.item stripe and even ones white, so positions 0, 1 and 2
        // come out white, stripe, white.
        if (position % 2 == 1) {
            helper.setBackgroundColor(R.id.cl_item, color);
        } else {
            helper.setBackgroundColor(R.id.cl_item, Color.WHITE);
        }

        // The last row swaps its stripe for a drawable picked by the same parity: with 3 rows,
        // index 2 is even and gets channel_rb; with 4 rows, index 3 is odd and gets
        // channel_rb_selected.
        if (position == getData().size() - 1) {
            if (position % 2 == 0) {
                helper.setBackgroundResource(R.id.cl_item, R.drawable.channel_rb);
            } else {
                helper.setBackgroundResource(R.id.cl_item, R.drawable.channel_rb_selected);
            }
        }

        // The rank comes from the adapter position, not from the item, so the data must already be
        // sorted when it is set.
        helper.setText(R.id.tv_list_num, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_list_station, item.getStationName());
        helper.setText(R.id.tv_value, "" + item.getValue());
        TextView tvRankValue = helper.getView(R.id.tv_value_scope);
        View line = helper.getView(R.id.view_line);

        if (showValue) {
            tvRankValue.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // Converts the same raw value that tv_value shows unconverted above.
            tvRankValue.setText(String.valueOf(UserHolder.toDisplayValue(item.getValue())));
        } else {
            tvRankValue.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }


    }
}
