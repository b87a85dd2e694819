/*
 * Renders the circle feed. Each created row gets its own CircleItemDelegate, which is given the
 * activity and the shared presenter. Binding hands the row view, the post and its dynamicType to
 * that delegate. The list is shared by reference with the activity and the presenter, so their
 * changes appear after a notify call.
 */
package com.dorvifen.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvifen.mvp.presenter.DynamicPresenterImpl;
import com.dorvifen.viewholder.BaseItemView;
import com.dorvifen.viewholder.CircleItemDelegate;
import com.entity.FriendCicleItemEntity;

import java.util.List;

import org.unionapp.zrsysg.R;

public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.ViewHolder> {
    private final Activity mActivity;
    private final List<FriendCicleItemEntity> mData;
    private final DynamicPresenterImpl mPresenter;

    public FriendCircleAdapter(Activity activity, List<FriendCicleItemEntity> data, DynamicPresenterImpl presenter) {
        mActivity = activity;
        mData = data;
        mPresenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One delegate per holder rather than one shared delegate, so each delegate stays paired
        // with its row view as the view is recycled.
        BaseItemView<FriendCicleItemEntity> delegate = new CircleItemDelegate();
        delegate.setActivityContext(mActivity);
        delegate.setPresenter(mPresenter);
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_friend_circle, parent, false), delegate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendCicleItemEntity item = mData.get(position);
        // The delegate does the binding; the adapter only picks the post at this position.
        holder.delegate.onBindData(position, holder.itemView, item, item.getDynamicType());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fixed when the holder is created and reused on every bind of this holder.
         */
        final BaseItemView<FriendCicleItemEntity> delegate;

        ViewHolder(View itemView, BaseItemView<FriendCicleItemEntity> delegate) {
            super(itemView);
            this.delegate = delegate;
        }
    }
}
