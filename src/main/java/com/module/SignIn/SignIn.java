/*
 * Shows a full-screen sign-in popup under a screen's toolbar and lets the user switch the sign-in
 * reminder on or off. The constructor builds the popup and a loading dialog; initData then starts
 * a GET request and wires the click handlers. The GET answer (type 1) is parsed into
 * wyqHomeEntity, which sets the reminder toggle's image and text, fills a horizontal rule list,
 * shows the popup and toasts any info text. The toggle posts the opposite of the stored remind
 * flag (type 2), and that branch flips the flag and the toggle's look. wyqHomeEntity is shared
 * state that is set only by the type-1 answer; the popup holding the toggle is shown only after
 * that answer.
 */
package com.module.SignIn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.module.SignIn.activity.ActivityMyScore;
import com.module.SignIn.adapter.WyqHomeAdapter;
import com.module.SignIn.entity.WyqHomeEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONException;
import org.unionapp.zrsysg.R;
import org.unionapp.zrsysg.databinding.Fragment1Binding;
import org.unionapp.zrsysg.databinding.PopupwindowHomeWyqBinding;

@NBSInstrumented
public class SignIn extends BaseActivity implements IHttpRequest {
    /**
     * Loading dialog shown before each request and cancelled in both success branches and in the
     * failure handler.
     */
    protected Dialog dialog;
    private Context context;
    //弹框
    private View view;
    private PopupWindow popupWindow;
    private PopupwindowHomeWyqBinding popupWindowBinding = null;
    /**
     * Parsed sign-in data; its remind flag ("1" or anything else) is the local copy of the
     * reminder setting that setTips reads and the type-2 branch rewrites.
     */
    private WyqHomeEntity wyqHomeEntity;
    private Fragment1Binding mBinding;

    /**
     * The popup and dialog need only context, so they are built before mBinding is stored;
     * initClick and the type-1 branch use mBinding, so initData must be called after construction.
     */
    public SignIn(Context context, Fragment1Binding mBinding) {
        this.context = context;
        initPopupwindow();
        initDialog();
        this.mBinding=mBinding;
    }

    public void initData() {
        loadData();
        initClick();
    }

    private void initClick() {
        // INVISIBLE hides the bottom bar but keeps its layout space.
        mBinding.imgClose.setOnClickListener(v -> mBinding.relBottom.setVisibility(View.INVISIBLE));
        //弹框
        popupWindowBinding.back.setOnClickListener(v -> popupWindow.dismiss());
        popupWindowBinding.btn.setOnClickListener(v -> popupWindow.dismiss());
        popupWindowBinding.btnTips.setOnClickListener(v -> setTips());
        popupWindowBinding.myScore.setOnClickListener(v -> {
            popupWindow.dismiss();
            Intent intent = new Intent(context, ActivityMyScore.class);
            context.startActivity(intent);
        });
    }

    //弹框
    private void initPopupwindow() {
        view = View.inflate(context, R.layout.popupwindow_home_wyq, null);
        popupWindowBinding = DataBindingUtil.bind(view);
        // Sized to the full screen width and height, so the popup covers the whole screen.
        popupWindow = new PopupWindow(view, CommonUntil.getScreenWidth(context), CommonUntil.getScreenHeight(context));
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_home);
        // A background drawable, together with focusable and outside-touchable, lets touches
        // outside the content dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A tap anywhere on the popup's root view closes it; the isShowing check skips dismiss
        // when it is already closed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog_load);
        dialog.setContentView(R.layout.dialog_load);
        // The loading dialog cannot be dismissed by an outside touch. It is cancelled when a request
        // answers or fails.
        dialog.setCanceledOnTouchOutside(false);
    }


    private void loadData() {
        dialog.show();
        String url = "apps/index/signIn?token=" + UserUntil.getToken(context);
        // Type 1 routes the answer to the first branch of responseSucceed.
        httpGetRequset(this, url, null, null, 1);
    }

    /**
     * Posts the opposite of the current flag: stored "1" sends remind=0, any other value sends
     * remind=1, with the token in both cases. The local flag is left alone here and changes only
     * when the server answers with code "40000".
     */
    private void setTips() {
        dialog.show();
        String url = "apps/member/scoreRemind";
        FormBody.Builder builder = new FormBody.Builder();
        if (wyqHomeEntity.getList().getSignIn().getRemind().equals("1")) {
            builder.add("remind", "0");
            builder.add("token", UserUntil.getToken(context));
        } else {
            builder.add("remind", "1");
            builder.add("token", UserUntil.getToken(context));
        }
        httpPostRequset(this, url, builder, null, null, 2);
    }

    @Override
    public void requestFailure(Request request, IOException e) {
        // One handler serves both request types: it closes the loading dialog and toasts a
        // network-failure message.
        dialog.cancel();
        CommonUntil.Toast(context, "网络连接失败");
    }


    @Override
    public void responseSucceed(int type, String str, Object mClass) {
        if (type == 1) {
            dialog.cancel();
            wyqHomeEntity = JSONObject.parseObject(str, WyqHomeEntity.class);
            if (wyqHomeEntity.getList().getSignIn().getRemind().equals("1")) {
                popupWindowBinding.btnTips.setBackgroundResource(R.mipmap.yikaiqi_wyq);
                popupWindowBinding.tvCheckbox.setText("已设置签到提醒");

            } else {
                popupWindowBinding.btnTips.setBackgroundResource(R.mipmap.yiguanbi_wyq);
                popupWindowBinding.tvCheckbox.setText("已关闭签到提醒");
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Rule items are laid out horizontally in the popup's list.
            popupWindowBinding.recyclerview.setLayoutManager(linearLayoutManager);
            WyqHomeAdapter wyqHomeAdapter = new WyqHomeAdapter(context, wyqHomeEntity.getList().getSignIn().getRuleList());
            popupWindowBinding.recyclerview.setAdapter(wyqHomeAdapter);
            // The popup appears only once the data has arrived, anchored below the toolbar.
            popupWindow.showAsDropDown(mBinding.toolbar);
            // Info is toasted only when it is not empty.
            if (!wyqHomeEntity.getList().getSignIn().getInfo().equals("")) {
                CommonUntil.Toast(context, wyqHomeEntity.getList().getSignIn().getInfo());
            }
        }

        if (type == 2) {
            dialog.cancel();
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(str);
                // Only code "40000" flips the state. Example: flag "1", answer "40000" gives the
                // off image and text and sets the flag to "0", so the next tap posts remind=1. Any
                // other code only toasts the hint and leaves the look and flag unchanged.
                if (jsonObject.getString("code").equals("40000")) {
                    if (wyqHomeEntity.getList().getSignIn().getRemind().equals("1")) {
                        popupWindowBinding.btnTips.setBackgroundResource(R.mipmap.yiguanbi_wyq);
                        popupWindowBinding.tvCheckbox.setText("已关闭签到提醒");
                        wyqHomeEntity.getList().getSignIn().setRemind("0");
                    } else {
                        popupWindowBinding.btnTips.setBackgroundResource(R.mipmap.yikaiqi_wyq);
                        popupWindowBinding.tvCheckbox.setText("已设置签到提醒");
                        wyqHomeEntity.getList().getSignIn().setRemind("1");
                    }
                    CommonUntil.Toast(context, jsonObject.getString("hint"));
                } else {
                    CommonUntil.Toast(context, jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
