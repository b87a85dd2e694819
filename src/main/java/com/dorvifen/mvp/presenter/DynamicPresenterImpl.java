/*
 * Sends the feed's like, collect and comment actions for a post as POST forms. Each form carries
 * the post id and the stored token. Every request passes the row position as mClass and an action
 * constant as type, so the single responseSucceed can find the post and decide what to change. The
 * position is an index into the shared list, so it must still point at the same post when the
 * answer arrives.
 */
package com.dorvifen.mvp.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.dorvifen.widget.commentwidget.CommentWidget;
import com.entity.FriendCicleItemEntity;
import com.entity.FriendCicleItemEntity.CommentBean;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * On code "40000" the post a request was made for is updated and its row shown again; any other
 * code toasts the hint.
 */
public class DynamicPresenterImpl implements IHttpRequest {
    /**
     * Action codes sent as the request type and read back in responseSucceed to pick which fields
     * of the post to update.
     */
    private static final int PRAISE = 1;
    private static final int CANCEL_PRAISE = 2;
    private static final int COLLECT = 3;
    private static final int CANCEL_COLLECT = 4;
    private static final int COMMENT = 5;
    private final Activity mActivity;
    private final RecyclerView mRecyclerView;
    private final List<FriendCicleItemEntity> mList;

    public DynamicPresenterImpl(Activity activity, RecyclerView recyclerView, List<FriendCicleItemEntity> list) {
        mActivity = activity;
        mRecyclerView = recyclerView;
        mList = list;
    }

    public void addPraise(int type, int pos, String id) {
        // The caller's type goes into the form field "type", while PRAISE is the request type
        // matched on the reply.
        post("apps/circle/praise", form(id).add("type", String.valueOf(type)), pos, PRAISE);
    }

    public void cancelPraise(int type, int pos, String id) {
        post("apps/circle/cancelPraise", form(id).add("type", String.valueOf(type)), pos, CANCEL_PRAISE);
    }

    public void addCollect(int pos, String name, String id) {
        // The name is sent as a form field; the reply only flips the post's collect_code.
        post("apps/circle/collect", form(id).add("name", name), pos, COLLECT);
    }

    public void cancelCollect(int pos, String id) {
        post("apps/circle/cancelCollect", form(id), pos, CANCEL_COLLECT);
    }

    /**
     * Replies to the given comment when there is one. An empty comment is refused.
     */
    public void showInputBox(int pos, CommentWidget commentWidget, CommentBean reply) {
        EditText input = new EditText(mActivity);
        if (reply != null) {
            input.setHint("回复 " + reply.getUsername());
        }
        // No listener is given to the builder, and the real one is attached after show.
        // AlertDialog buttons close the dialog on tap, so this way an empty entry keeps it open.
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(input).setPositiveButton("发送", null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            if (content.equals("")) {
                CommonUntil.Toast(mActivity, "请输入评论内容");
                return;
            }
            // The post id is read from the list at pos when the user sends; with no reply target,
            // reply_id is sent as an empty string.
            post("apps/circle/comment", form(mList.get(pos).getId()).add("content", content)
                    .add("reply_id", reply == null ? "" : reply.getId()), pos, COMMENT);
            // The dialog closes as soon as the request is sent, without waiting for the answer.
            dialog.dismiss();
        });
    }

    private FormBody.Builder form(String id) {
        // Every action form starts with the post id and the current token.
        return new FormBody.Builder().add("id", id).add("token", UserUntil.getToken(mActivity));
    }

    private void post(String url, FormBody.Builder builder, int pos, int type) {
        BaseActivity.httpPostRequset(this, url, builder, pos, null, type);
    }

    @Override
    public void requestFailure(Request request, IOException e) {

    }

    @Override
    public void responseSucceed(int type, String str, Object mClass) {
        JSONObject jsonObject = JSONObject.parseObject(str);
        if (!jsonObject.getString("code").equals("40000")) {
            CommonUntil.Toast(mActivity, jsonObject.getString("hint"));
            return;
        }
        // mClass is the boxed position passed in post, so this cast holds for every request this
        // class sends.
        int pos = (Integer) mClass;
        FriendCicleItemEntity item = mList.get(pos);
        if (type == PRAISE || type == CANCEL_PRAISE) {
            item.setPraise_code(type == PRAISE ? "40008" : "40007");
            // The count is stored as text: "12" becomes "13" after a praise and "11" after a
            // cancel; a non-numeric count throws NumberFormatException.
            item.setPraise_count(String.valueOf(Integer.parseInt(item.getPraise_count()) + (type == PRAISE ? 1 : -1)));
        } else if (type == COLLECT || type == CANCEL_COLLECT) {
            item.setCollect_code(type == COLLECT ? "40006" : "40005");
        } else if (type == COMMENT) {
            // The new comment object comes from the reply's "comment" field and is added to the
            // post's list; comment_count stays unchanged.
            item.getComment().add(jsonObject.getObject("comment", CommentBean.class));
        }
        // Redraws only the row at pos, not the whole list.
        mRecyclerView.getAdapter().notifyItemChanged(pos);
    }
}
