/*
 * A text view that shows one comment as "user: content", with the replied-to user inserted between
 * them when there is one.
 */
package com.dorvifen.widget.commentwidget;

import android.content.Context;
import android.widget.TextView;

import com.entity.FriendCicleItemEntity.CommentBean;

public class CommentWidget extends TextView {
    /**
     * Kept so getData can hand back the comment on display.
     */
    private CommentBean data;

    public CommentWidget(Context context) {
        super(context);
    }

    public void setCommentText(CommentBean data) {
        this.data = data;
        // A null and an empty reply_username both count as having no reply target.
        if (data.getReply_username() == null || data.getReply_username().equals("")) {
            setText(data.getUsername() + ": " + data.getContent());
        } else {
            setText(data.getUsername() + " 回复 " + data.getReply_username() + ": " + data.getContent());
        }
    }

    public CommentBean getData() {
        return data;
    }
}
