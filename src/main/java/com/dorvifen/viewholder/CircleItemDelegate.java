/*
 * Fills a feed row by writing the post's creation time into createTime, a field inherited from
 * BaseItemDelegate.
 */
package com.dorvifen.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import com.entity.FriendCicleItemEntity;

public class CircleItemDelegate extends BaseItemDelegate {

    @Override
    protected void bindData(int position, @NonNull View v, @NonNull FriendCicleItemEntity data, int dynamicType) {
        createTime.setText(data.getCreate_time());
    }
}
