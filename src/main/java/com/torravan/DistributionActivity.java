/*
 * Shows a list screen built entirely from intent extras. The "data" extra is a JSON array parsed
 * into mList, and "title" names the toolbar. onCreate parses the extras and creates the
 * invite-code dialog, initView sets the toolbar and a vertical layout manager, and initData binds
 * the adapter and the click listener. Each tap is dispatched on the item's href string: it opens a
 * screen, clears caches or shows the invite-code dialog. An href that matches no branch does
 * nothing.
 */
package com.torravan;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.activity.ActivityAboutApp;
import com.activity.ActivityAddress;
import com.activity.ActivityMyCollect;
import com.activity.ActivityMyCommission;
import com.activity.ActivityWeb;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.blankj.utilcode.utils.CleanUtils;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.custom.ACache;
import com.custom.DialogCode;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.MyNewEntity;

import java.util.ArrayList;
import java.util.List;

import org.unionapp.zrsysg.R;
import org.unionapp.zrsysg.databinding.ActivityDistributionBinding;

/**
 * 分销中心
 */
public class DistributionActivity extends BaseActivity {

    private ActivityDistributionBinding mBinding = null;

    /**
     * The initial empty list is replaced in onCreate by the parsed list. The adapter and click
     * listener both use this one list, so click positions match rows.
     */
    private List<MyNewEntity.ListBean.SectionBean.SubListBean> mList = new ArrayList<>();

    private BaseQuickAdapter<MyNewEntity.ListBean.SectionBean.SubListBean> mAdapter;
    private DialogCode mDialogCode;
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_distribution);
        // Each element of the "data" JSON array becomes one SubListBean carrying icon, title,
        // href, num and weburl.
        mList = JSON.parseArray(getIntent().getExtras().getString("data", ""), MyNewEntity.ListBean.SectionBean.SubListBean.class);
        mTitle = getIntent().getExtras().getString("title", "");
        // Created once here and reused each time a fill_invite_code row is tapped.
        mDialogCode = new DialogCode(context);
        initView();
        initData();
    }

    private void initData() {
        // Each row binds only the item's icon and title; the other fields are used only on click.
        mAdapter = new BaseQuickAdapter<MyNewEntity.ListBean.SectionBean.SubListBean>(context, R.layout.rv_distribution_item, mList) {
            @Override
            protected void convert(BaseViewHolder helper, MyNewEntity.ListBean.SectionBean.SubListBean item, int position) {
                ImageLoad.glideL(context, helper.getView(R.id.item_icon), item.getIcon());
                helper.setText(R.id.item_title, item.getTitle());
            }
        };
        mBinding.rv.setAdapter(mAdapter);
        // The checks are independent ifs, not else-if. Each compares href with a different
        // literal, so at most one branch runs per tap.
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // 邀请码
            if (mList.get(position).getHref().equals("invite_code")) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "invitecode");
                // The invite-code page gets the item's num as "uid" plus flag "invitecode".
                bundle.putString("uid", mList.get(position).getNum());
                CommonUntil.StartActivity(context, ActivityWeb.class, bundle);
            }
            // 分销佣金
            if (mList.get(position).getHref().equals("commission")) {
                CommonUntil.StartActivity(context,ActivityMyCommission.class);
            }
            // 商品收藏
            if (mList.get(position).getHref().equals("product_collect")) {
                // Every collection branch opens ActivityMyCollect with the item's title as "id"
                // and differs only in favorite_category: news 1, product 2, company 3, need 4,
                // circle 5, supply 6, groupon 7.
                Intent intent = new Intent(context, ActivityMyCollect.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getTitle());
                bundle.putInt("favorite_category", 2);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            // 新闻收藏
            if (mList.get(position).getHref().equals("new_collect")) {
                Intent intent = new Intent(context, ActivityMyCollect.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getTitle());
                bundle.putInt("favorite_category", 1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            // 圈子收藏
            if (mList.get(position).getHref().equals("circle_collect")) {
                Intent intent = new Intent(context, ActivityMyCollect.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getTitle());
                bundle.putInt("favorite_category", 5);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            // 企业收藏
            if (mList.get(position).getHref().equals("company_collect")) {
                Intent intent = new Intent(context, ActivityMyCollect.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getTitle());
                bundle.putInt("favorite_category", 3);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            // 需求收藏
            if (mList.get(position).getHref().equals("need_collect")) {
                Intent intent = new Intent(context, ActivityMyCollect.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getTitle());
                bundle.putInt("favorite_category", 4);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            // 货源收藏
            if (mList.get(position).getHref().equals("supply_collect")) {
                Intent intent = new Intent(context, ActivityMyCollect.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getTitle());
                bundle.putInt("favorite_category", 6);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            // 拼购收藏
            if (mList.get(position).getHref().equals("groupon_collect")) {
                Intent intent = new Intent(context, ActivityMyCollect.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getTitle());
                bundle.putInt("favorite_category", 7);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            // 收货地址
            if (mList.get(position).getHref().equals("address")) {
                context.startActivity(new Intent(context,ActivityAddress.class));
            }
            // web链接
            if (mList.get(position).getHref().equals("weburl")) {
                Bundle bundle = new Bundle();
                // Passes the item's weburl as "url" with no flag, through this activity's own
                // StartActivity helper rather than CommonUntil.
                bundle.putString("url",mList.get(position).getWeburl());
                StartActivity(ActivityWeb.class,bundle);
            }
            // 清除缓存
            if (mList.get(position).getHref().equals("clear_cache")) {
                // Empties the ACache store, the external and internal cache directories and the
                // internal files, then toasts success without checking whether each clean worked.
                ACache.get(context).clear();
                CleanUtils.cleanExternalCache(context);
                CleanUtils.cleanInternalCache(context);
                CleanUtils.cleanInternalFiles(context);
                CommonUntil.Toast(context,context.getString(R.string.tips_clear_cache_success));
            }
            // 关于
            if (mList.get(position).getHref().equals("about")) {
                context.startActivity(new Intent(context,ActivityAboutApp.class));
            }
            // 填写邀请码
            if (mList.get(position).getHref().equals("fill_invite_code")) {
               mDialogCode.dialogShow();
            }
        });
    }

    private void initView() {
        // The toolbar title comes from the "title" extra, or is empty when the extra is missing.
        initToolBar(mBinding.toolbar, mTitle);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(context));
    }
}
