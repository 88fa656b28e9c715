/*
 * Drives a RecyclerView of picked photos plus a trailing add cell. `list` holds the LocalMedia
 * items, and getItemCount adds one slot past them while the list is shorter than selectMax.
 * getItemViewType marks that slot, the one at index list.size(), as TYPE_CAMERA. Both kinds of
 * cell share one layout: onBindViewHolder shows the add icon and hides the delete mark for that
 * slot, and otherwise loads the photo through Glide. Taps on the add cell and on photos go to the
 * registered OnItemClickListener, while the delete mark removes the item from `list` in place, so
 * getData returns the list with those deletions already applied.
 */
package cn.com.cynovo.henanmeteor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import cn.com.cynovo.henanmeteor.R;

/**
 * The photo grid of the weather report: the chosen photos, each with a delete mark, and an "add"
 * cell after them while fewer than selectMax are chosen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public interface OnItemClickListener {
        /** A chosen photo was tapped. */
        void onItemClick(View v, int position);

        /** The "add" cell was tapped. */
        void openPicture();
    }

    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; setSelectMax calls no notify method, so a new cap changes the cell count only
     * at the next refresh.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, List<LocalMedia> result) {
        mInflater = LayoutInflater.from(context);
        // The items are copied into the adapter's own list, so later changes to `result` do not
        // reach the grid.
        list.addAll(result);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Swaps the contents without any notify call; the caller has to notify the adapter for the
     * grid to redraw.
     */
    public void setList(List<LocalMedia> medias) {
        list.clear();
        list.addAll(medias);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 photos give 4 cells, the last being the add cell; 9 photos give 9
        // cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the photos is TYPE_CAMERA; when the list is full that
        // position is never requested, because getItemCount stops at list.size().
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.screens5_ic_add_image);
            holder.mImg.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.openPicture();
                }
            });
            // INVISIBLE keeps the delete mark's space in the layout; photo cells set it back to
            // VISIBLE below, since holders are recycled between both kinds.
            holder.mIvDel.setVisibility(View.INVISIBLE);
            return;
        }
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.mIvDel.setOnClickListener(v -> {
            // The position is read at tap time rather than captured, because earlier deletions
            // shift the remaining cells; the checks ignore taps on a holder with no position or
            // past the end.
            int index = holder.getAbsoluteAdapterPosition();
            if (index != RecyclerView.NO_POSITION && list.size() > index) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds up to list.size() cells starting at the removed index so that later
                // cells and the add cell pick up their new positions.
                notifyItemRangeChanged(index, list.size());
            }
        });
        LocalMedia media = list.get(position);
        // Prefers the compressed file when the picker produced one, otherwise the original path.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // Passes the position current at tap time, which can be NO_POSITION if the holder
                // is no longer bound.
                mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
            }
        });
    }
}
