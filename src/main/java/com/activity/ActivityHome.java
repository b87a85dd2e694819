/*
 * Shows a scrolling feed of circle posts. On creation it binds the layout, loads sign-in data for
 * a logged-in user, and wires a RecyclerView to an adapter and a presenter that share one list. It
 * then fetches the feed, and the reply appends the posts to that shared list before the adapter
 * redraws.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.dorvifen.adapter.FriendCircleAdapter;
import com.dorvifen.mvp.presenter.DynamicPresenterImpl;
import com.entity.FriendCicleItemEntity;
import com.module.SignIn.SignIn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.unionapp.zrsysg.R;
import org.unionapp.zrsysg.databinding.Fragment1Binding;

public class ActivityHome extends BaseActivity implements IHttpRequest {
    private Fragment1Binding mBinding;
    /**
     * Shared by reference with the adapter and the presenter, so rows added here are the rows they
     * see; being final, it is never swapped for another list.
     */
    private final List<FriendCicleItemEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.fragment1);
        // SignIn is built only when a token is stored, and it gets the same binding.
        if (UserUntil.isLogin(this)) {
            new SignIn(this, mBinding).initData();
        }
        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The presenter takes the list and RecyclerView so it can update a post and redraw its row
        // after a like, collect or comment reply.
        DynamicPresenterImpl presenter = new DynamicPresenterImpl(this, mBinding.recyclerview, mList);
        mBinding.recyclerview.setAdapter(new FriendCircleAdapter(this, mList, presenter));
        // Type 1 and a null mClass come back unchanged to responseSucceed, which reads neither.
        httpGetRequset(this, "apps/circle/index?token=" + UserUntil.getToken(this), null, null, 1);
    }

    @Override
    public void requestFailure(Request request, IOException e) {

    }

    @Override
    public void responseSucceed(int type, String str, Object mClass) {
        // Posts come from the response's "list" array and are appended, not swapped in, so earlier
        // rows stay.
        mList.addAll(JSONObject.parseObject(str).getJSONArray("list").toJavaList(FriendCicleItemEntity.class));
        mBinding.recyclerview.getAdapter().notifyDataSetChanged();
    }
}
