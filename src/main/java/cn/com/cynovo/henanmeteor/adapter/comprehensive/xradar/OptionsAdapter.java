/*
 * Shows a two-level list of radar options in a grid through BaseNodeAdapter. getItemType picks
 * TYPE_TITLE for XRadarOptionsTitle nodes and TYPE_CONTENT for every other node, and each type is
 * drawn by the provider registered for it. The span lookup set in the constructor lets titles fill
 * the whole row while content cells take one span each. Content cells use data binding: the
 * binding is attached once when the holder is created and fetched again on each convert, so
 * onViewHolderCreated has to run before convert for getBinding to return it.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.xradar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsContent;
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsTitle;
import cn.com.cynovo.henanmeteor.databinding.XradarTypeItemBinding;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The X-band radar picker: each parent (a title across the grid) followed by its radars, three a
 * row; the chosen radar is marked.
 */
public class OptionsAdapter extends BaseNodeAdapter {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;

    public OptionsAdapter() {
        super();
        // Providers are matched to nodes by the view type they report, so these values must equal
        // what getItemType returns.
        addNodeProvider(new TitleProvider());
        addNodeProvider(new ContentProvider());
        // Titles take the whole row of the 3-column grid.
        setGridSpanSizeLookup((gridLayoutManager, viewType, position) ->
                viewType == TYPE_TITLE ? gridLayoutManager.getSpanCount() : 1);
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Any node that is not a title is drawn as content and cast to XRadarOptionsContent in
        // ContentProvider, so only those two node types may be in the data.
        return data.get(position) instanceof XRadarOptionsTitle ? TYPE_TITLE : TYPE_CONTENT;
    }

    static final class TitleProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_TITLE;
        }

        @Override
        public int getLayoutId() {
            return R.layout.xradar_option_title;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            helper.setText(R.id.tv_xradar_group, ((XRadarOptionsTitle) item).title);
        }
    }

    static final class ContentProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return TYPE_CONTENT;
        }

        @Override
        public int getLayoutId() {
            return R.layout.xradar_type_item;
        }

        @Override
        public void onViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
            // Attaches a binding to the inflated view once, so convert can fetch it with
            // getBinding instead of binding again on every rebind.
            DataBindingUtil.bind(viewHolder.itemView);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            XRadarOptionsContent content = (XRadarOptionsContent) item;
            XradarTypeItemBinding binding = DataBindingUtil.getBinding(helper.itemView);
            binding.titleText.setText(content.xRadarOption.getNAME());
            // isChose drives both the row's selected state and the dot; GONE also removes the
            // dot's space from the layout.
            binding.rootLayout.setSelected(content.isChose);
            binding.firstDot.setVisibility(content.isChose ? View.VISIBLE : View.GONE);
        }
    }
}
