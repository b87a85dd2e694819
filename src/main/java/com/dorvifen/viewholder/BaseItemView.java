/*
 * The contract for an object that binds one feed post into a row view and holds the activity and
 * presenter it needs to do so.
 */
package com.dorvifen.viewholder;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorvifen.mvp.presenter.DynamicPresenterImpl;

public interface BaseItemView<T> {
    void onBindData(int position, @NonNull View v, @NonNull T data, int dynamicType);

    Activity getActivityContext();

    void setActivityContext(Activity context);

    void setPresenter(DynamicPresenterImpl presenter);

    DynamicPresenterImpl getPresenter();
}
