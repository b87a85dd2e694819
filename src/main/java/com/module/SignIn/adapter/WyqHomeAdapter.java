/*
 * Lists sign-in rules, one item_wyq_home row each, showing the rule's title and score text.
 */
package com.module.SignIn.adapter;

import android.content.Context;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.module.SignIn.entity.WyqHomeEntity.ListBean.SignInBean.RuleListBean;

import java.util.List;

import org.unionapp.zrsysg.R;

public class WyqHomeAdapter extends BaseQuickAdapter<RuleListBean> {

    public WyqHomeAdapter(Context context, List<RuleListBean> data) {
        // The layout is fixed here, so callers pass only the context and the list.
        super(context, R.layout.item_wyq_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RuleListBean item, int position) {
        // setText returns the holder, so both text views are filled in one chain.
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_score, item.getScore());
    }
}
