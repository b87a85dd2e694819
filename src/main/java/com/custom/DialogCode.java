/*
 * Shows the dialog_code layout, and its confirm button posts the trimmed code together with the
 * stored token as a form. Each answer is toasted from its "hint" field and checked against "40000"
 * to decide whether the dialog stays up for another try. No state is kept between attempts except
 * the text field.
 */
package com.custom;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

import org.unionapp.zrsysg.R;

/**
 * Asks for an invite code and posts it. The dialog closes only when the server takes the code.
 */
public class DialogCode implements IHttpRequest {
    private final Activity context;
    private final Dialog dialog;
    private final EditText etCode;

    public DialogCode(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_code);
        etCode = dialog.findViewById(R.id.et_code);
        // The listener is bound once, and each tap sends a fresh request with the current text.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> submit());
    }

    public void dialogShow() {
        dialog.show();
    }

    private void submit() {
        String code = etCode.getText().toString().trim();
        // Blank or whitespace-only input stops here with a toast, and nothing is sent.
        if (code.equals("")) {
            CommonUntil.Toast(context, "请输入邀请码");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("code", code);
        builder.add("token", UserUntil.getToken(context));
        // This object is its own callback; type 1 and a null mClass are not read back in
        // responseSucceed.
        BaseActivity.httpPostRequset(this, "apps/member/inviteCode", builder, null, null, 1);
    }

    @Override
    public void requestFailure(Request request, IOException e) {

    }

    @Override
    public void responseSucceed(int type, String str, Object mClass) {
        JSONObject jsonObject = JSONObject.parseObject(str);
        CommonUntil.Toast(context, jsonObject.getString("hint"));
        if (jsonObject.getString("code").equals("40000")) {
            dialog.dismiss();
        }
    }
}
