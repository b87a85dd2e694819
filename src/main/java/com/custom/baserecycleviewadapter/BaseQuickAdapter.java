/*
 * A generic RecyclerView adapter over a list the caller owns. Each row inflates one layout, and
 * subclasses fill it in convert. An optional listener hears row taps along with the row's current
 * adapter position.
 */
package com.custom.baserecycleviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context mContext;
    private final int mLayoutResId;
    /**
     * Held by reference, so a caller that changes the list must call a notify method to refresh
     * the rows.
     */
    private final List<T> mData;
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        // The position is read from the holder when the tap happens, not captured at bind time, so
        // it follows rows that move; during a removal it can be NO_POSITION.
        holder.itemView.setOnClickListener(v -> {
            // Checked on every tap, so a listener set after rows already exist still takes effect.
            if (mListener != null) {
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
