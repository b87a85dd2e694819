/*
 * Binds one social-feed item into a row view and leaves the type-specific content to subclasses
 * through bindData. onBindData is the entry point: it stores the entity and its position, looks up
 * the row's views, fills the shared header, text, counters and comment list, and then calls
 * bindData. Later clicks read the stored mInfo and curPos, so they always act on the item bound
 * last. Praise and collect clicks go to the presenter only after setPresenter has supplied one.
 * Comment rows are recycled through one static pool that every instance shares: widgets removed
 * from commentLayout are returned to it by the hierarchy listener, and addCommentWidget takes them
 * back out.
 */
package com.dorvifen.viewholder;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityFocusPersonDetail;
import com.activity.ActivityImageSingleShow;
import com.activity.ActivityProductDetail;
import com.common.GoToActivity;
import com.common.ImageLoad;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.custom.RoundImageView;
import com.entity.FriendCicleItemEntity;
import com.dorvifen.mvp.presenter.DynamicPresenterImpl;
import com.dorvifen.utils.UIHelper;
import com.dorvifen.widget.ClickShowMoreLayout;
import com.dorvifen.widget.commentwidget.CommentWidget;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.view.alertview.AlertView;
import com.view.alertview.OnItemClickListener;

import java.util.List;

import org.unionapp.zrsysg.R;

@NBSInstrumented
public abstract class BaseItemDelegate implements BaseItemView<FriendCicleItemEntity>,
        View.OnClickListener, View.OnLongClickListener, OnItemClickListener, ViewGroup.OnHierarchyChangeListener {
    /**
     * 评论池
     */
    private static final CommentPool COMMENT_TEXT_POOL = new CommentPool(100);
    /**
     * Right padding in pixels for new comment widgets. It is computed once from 8dp on the first
     * bind, because that needs a context.
     */
    private int commentPaddintRight = 0;
    protected RoundImageView avatar;
    protected TextView nick;
    protected TextView companyname;
    protected View line;
    protected TextView commentnum;
    protected TextView praisenum;
    protected TextView collectnum;
    protected LinearLayout commentLayout;
    protected RelativeLayout contentLayout;
    protected ImageView commentImage;
    protected TextView see_num;
    protected TextView tv_top;
    protected ImageView comment;
    protected ImageView praise;
    protected ImageView collect;
    protected ImageView phone;
    protected TextView createTime;
    protected Activity context;
    protected ClickShowMoreLayout textField;
    /**
     * The entity and adapter position from the latest onBindData. onClick and onItemClick read
     * them to decide what to open or send.
     */
    private FriendCicleItemEntity mInfo;
    private DynamicPresenterImpl mPresenter;
    private int curPos;

    public BaseItemDelegate() {
    }

    /**
     * The no-argument constructor leaves context null. setActivityContext must then be called
     * before binding, because onBindData and the view lookups use context.
     */
    public BaseItemDelegate(Activity context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, @NonNull View v, @NonNull FriendCicleItemEntity data, int dynamicType) {
        if (commentPaddintRight == 0) {
            commentPaddintRight = UIHelper.dipToPx(context, 8);
        }
        mInfo = data;
        curPos = position;
        bindView(v);
        bindShareData(data);
        bindData(position, v, data, dynamicType);
    }

    private void bindShareData(FriendCicleItemEntity data) {
        initTopData(data);
        initCenterData(data);
        initBottomData(data);
        initCommentData(data);
    }

    private void initTopData(FriendCicleItemEntity data) {
        ImageLoad.glideL(context, avatar, data.getLogo());
        nick.setText(data.getUsername());
        tv_top.setText(data.getCname());
    }

    /**
     * Content that equals "" hides the text field, while its text is still rebuilt below.
     * getContent and getShare_model are compared with equals, so a null value throws here.
     */
    private void initCenterData(FriendCicleItemEntity data) {
        if (data.getContent().equals("")) {
            textField.setVisibility(View.GONE);
        } else {
            textField.setVisibility(View.VISIBLE);
        }
        // The text is cleared before it is added again, because a recycled row still shows the
        // previous item's text.
        textField.setText("");
        // An empty share model, "news_detail" and "company_home" all use addTextNoSee, and every
        // other model uses addTextHasSee.
        if (data.getShare_model().equals("")) {
            textField.addTextNoSee(data.getCname(),
                    data.getContent(), context);
        } else if (data.getShare_model().equals("news_detail") ||
                data.getShare_model().equals("company_home")) {
            textField.addTextNoSee(data.getCname(),
                    data.getContent(), context);
        } else {
            textField.addTextHasSee(data.getCname(),
                    data.getContent(), context);
        }
        // Items whose dynamic type is 10 hide the whole content area. All other types show it,
        // which undoes a hide left on a recycled row.
        if (data.getDynamicType() == 10) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each count string is handled the same way. "0" is shown as is. A non-empty number is shown,
     * with anything above 999 capped to "999+", so "1500" shows "999+" and "42" shows "42". An
     * empty string leaves the view as it was. A non-numeric string makes parseInt throw
     * NumberFormatException.
     */
    private void initBottomData(FriendCicleItemEntity data) {
        if (data.getComment_count().equals("0")) {
            commentnum.setText(data.getComment_count());
            commentnum.setVisibility(View.VISIBLE);
        } else if (!data.getComment_count().equals("")) {
            commentnum.setVisibility(View.VISIBLE);
            if (Integer.parseInt(data.getComment_count()) > 999) {
                commentnum.setText("999+");
            } else {
                commentnum.setText(data.getComment_count());
            }
        }
        if (data.getPraise_count().equals("0")) {
            praisenum.setText(data.getPraise_count());
            praisenum.setVisibility(View.VISIBLE);
        } else if (!data.getPraise_count().equals("")) {
            praisenum.setVisibility(View.VISIBLE);
            if (Integer.parseInt(data.getPraise_count()) > 999) {
                praisenum.setText("999+");
            } else {
                praisenum.setText(data.getPraise_count());
            }
        }

        // Only the codes "40007" and "40008" change the praise icon, and onClick uses the same two
        // codes to choose between addPraise and cancelPraise. Any other code keeps the recycled
        // row's previous icon.
        if (data.getPraise_code().equals("40007")) {
            praise.setBackgroundResource(R.mipmap.praisefalse);
        } else if (data.getPraise_code().equals("40008")) {
            praise.setBackgroundResource(R.mipmap.praisetrue);
        }

        // Collect follows the same pattern. "40005" shows the empty icon and 收藏, and "40006" shows
        // the filled icon and 已收藏.
        if (data.getCollect_code().equals("40005")) {
            collect.setBackgroundResource(R.mipmap.collectfalse);
            collectnum.setVisibility(View.VISIBLE);
            collectnum.setText("收藏");
        } else if (data.getCollect_code().equals("40006")) {
            collect.setBackgroundResource(R.mipmap.collecttrue);
            collectnum.setVisibility(View.VISIBLE);
            collectnum.setText("已收藏");
        }
        see_num.setText(data.getClick());
    }

    /**
     * An empty or null list hides the layout but leaves its old children in place.
     * addCommentWidget returns early in that case, so the children are only replaced the next time
     * a non-empty list is bound.
     */
    private void initCommentData(FriendCicleItemEntity data) {
        if (data.getComment() == null || data.getComment().size() == 0) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
        }
        addCommentWidget(data.getComment());
    }

    /**
     * 缓存评论list
     */
    private void addCommentWidget(List<FriendCicleItemEntity.CommentBean> commentList) {
        // The number of children is matched to the list size. Missing rows are taken from the
        // pool, or created when the pool is empty. Extra rows are removed from the end, and that
        // removal feeds them back into the pool through onChildViewRemoved.
        if (commentList != null && commentList.size() != 0) {
            int childCount = commentLayout.getChildCount();
            // The listener is set before any views are removed below. Without it, the removed
            // widgets would never return to the pool.
            commentLayout.setOnHierarchyChangeListener(this);

            CommentWidget commentWidget;
            if (childCount < commentList.size()) {
                // Example: 2 children and 5 comments gives subCount 3, so three widgets are added,
                // and then all five rows get their text in the loop below.
                int subCount = commentList.size() - childCount;
                for (int i = 0; i < subCount; i++) {
                    commentWidget = COMMENT_TEXT_POOL.get();
                    if (commentWidget == null) {
                        commentWidget = new CommentWidget(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = 1;
                        params.bottomMargin = 1;
                        commentWidget.setLayoutParams(params);
                        commentWidget.setPadding(0, 0, commentPaddintRight, 0);
                        commentWidget.setLineSpacing(4, 1.0f);
                    }
                    // The background and listeners are set again even on pooled widgets. A widget
                    // may have been pooled by another delegate, and its click listener must point
                    // at this instance so that clicks use this item's mInfo.
                    commentWidget.setBackgroundDrawable(context.getResources().
                            getDrawable(R.drawable.selector_comment_widget));
                    commentWidget.setOnClickListener(this);
                    commentWidget.setOnLongClickListener(this);


                    commentLayout.addView(commentWidget);
                }
            } else if (childCount > commentList.size()) {
                // With 6 children and 2 comments, this removes 4 views starting at index 2.
                commentLayout.removeViews(commentList.size(), childCount - commentList.size());
            }

            // Text is assigned by index, so child n always shows comment n. The cast assumes that
            // commentLayout holds only CommentWidget children.
            for (int n = 0; n < commentList.size(); n++) {
                commentWidget = (CommentWidget) commentLayout.getChildAt(n);
                if (commentWidget != null) {
                    commentWidget.setCommentText(commentList.get(n));
                }
            }
        }
    }

    /**
     * Each view is looked up only while its field is still null. One delegate therefore stays tied
     * to the first row view it was given, and a different view passed in later is not searched
     * again. The listeners are set again on every bind.
     */
    private void bindView(View v) {
        if (avatar == null) {
            avatar = v.findViewById(R.id.avatar);
        }
        if (nick == null) {
            nick = v.findViewById(R.id.nick);
        }
        if (companyname == null) {
            companyname = v.findViewById(R.id.company_name);
        }
        if (line == null) {
            line = v.findViewById(R.id.line);
        }
        if (commentnum == null) {
            commentnum = v.findViewById(R.id.comment_num);
        }
        if (praisenum == null) {
            praisenum = v.findViewById(R.id.praise_num);
        }
        if (collectnum == null) {
            collectnum = v.findViewById(R.id.collect_num);
        }
        if (see_num == null) {
            see_num = v.findViewById(R.id.see_num);
        }
        if (tv_top == null) {
            tv_top = v.findViewById(R.id.tv_top);
        }
        if (comment == null) {
            comment = v.findViewById(R.id.comment);
        }
        if (praise == null) {
            praise = v.findViewById(R.id.praise);
        }
        if (collect == null) {
            collect = v.findViewById(R.id.collect);
        }
        if (phone == null) {
            phone = v.findViewById(R.id.phone);
        }
        if (commentLayout == null) {
            commentLayout = v.findViewById(R.id.comment_layout);
        }
        if (textField == null) {
            textField = v.findViewById(R.id.item_text_field);
        }
        if (contentLayout == null) {
            contentLayout = v.findViewById(R.id.content);
        }
        if (createTime == null) {
            createTime = v.findViewById(R.id.create_time);
        }

        avatar.setOnClickListener(this);
        nick.setOnClickListener(this);
        comment.setOnClickListener(this);
        praise.setOnClickListener(this);
        collect.setOnClickListener(this);
        phone.setOnClickListener(this);
        companyname.setOnClickListener(this);
        textField.setOnClickListener(this);
    }

    /**
     * 子类在此绑定各自类型的内容
     *
     * @param position
     * @param v
     * @param data
     * @param dynamicType
     */
    protected abstract void bindData(int position, @NonNull View v, @NonNull FriendCicleItemEntity data, int dynamicType);

    @Override
    public void onClick(View view) {
        // The enter and exit calls to the trace engine bracket the whole handler, including the
        // comment-widget branch after the switch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.avatar:
                // When the stored "index_template" preference equals "1", tapping the avatar opens
                // the person detail with the uid. Otherwise it shows the logo image alone. A
                // missing preference that comes back null would throw on equals.
                if (LSharePreference.getInstance(context).getString("index_template").equals("1")) {
                    Intent intent = new Intent(context, ActivityFocusPersonDetail.class);
                    intent.putExtra("id", mInfo.getUid());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ActivityImageSingleShow.class);
                    intent.putExtra("imgurl", mInfo.getLogo());
                    context.startActivity(intent);
                }
                break;
            case R.id.company_name:
                Bundle bundle = new Bundle();
                bundle.putString("id", mInfo.getCompany_id());
                GoToActivity.gotoCompany(context, bundle);
                break;
            case R.id.item_text_field:
                // Only the product, need and company-album share models open something. Text taps
                // on any other model do nothing.
                if (mInfo.getShare_model().equals("product_detail")) {
                    Intent intent = new Intent(context, ActivityProductDetail.class);
                    intent.putExtra("id", mInfo.getData_id());
                    context.startActivity(intent);
                } else if (mInfo.getShare_model().equals("need_detail")) {
                    Intent intent = new Intent(context, ActivityAsToBuyDetail.class);
                    intent.putExtra("id", mInfo.getData_id());
                    context.startActivity(intent);
                } else if (mInfo.getShare_model().equals("company_album")) {
                    Bundle bundletwo = new Bundle();
                    bundletwo.putString("id", mInfo.getData_id());
                    GoToActivity.gotoCompany(context, bundletwo);
                }
                break;
            case R.id.phone:
                // With 0 numbers a toast is shown, with 1 the call dialog opens straight away, and
                // with 2 the user first picks a number in a chooser. A list longer than 2 falls
                // through every branch and does nothing.
                if (mInfo.getMobile().size() == 0) {
                    Toast.makeText(context, "暂无联系方式", Toast.LENGTH_SHORT).show();
                } else if (mInfo.getMobile().size() == 1) {
                    callPhone(mInfo.getMobile().get(0));
                } else if (mInfo.getMobile().size() == 2) {
                    initDialog();
                }
                break;
            case R.id.comment:
                // When the user is logged in, an empty reply box is opened for this position. Null
                // widget and data mean the reply is to the post itself and not to a comment.
                if (UserUntil.isLogin(context)) {
                    mPresenter.showInputBox(curPos, null, null);
                }
                break;
            case R.id.praise:
                if (UserUntil.isLogin(context)) {
                    if (mPresenter != null) {
                        if (mInfo.getPraise_code().equals("40007")) {
                            // The first argument 2 is passed to both addPraise and cancelPraise.
                            // Its meaning lives in the presenter.
                            mPresenter.addPraise(2, curPos, mInfo.getId());
                        } else if (mInfo.getPraise_code().equals("40008")) {
                            mPresenter.cancelPraise(2, curPos, mInfo.getId());
                        }
                    }
                }
                break;
            case R.id.collect:
                if (UserUntil.isLogin(context)) {
                    if (mPresenter != null) {
                        if (mInfo.getCollect_code().equals("40005")) {
                            String mname;
                            // The collect name is taken from the content. Content longer than 20
                            // characters is cut to its first 19: 25 characters give 19, while
                            // exactly 20 are kept whole. Empty content gives an empty name.
                            if (!mInfo.getContent().equals("")) {
                                if (mInfo.getContent().length() > 20) {
                                    mname = mInfo.getContent().substring(0, 19);
                                } else {
                                    mname = mInfo.getContent();
                                }
                            } else {
                                mname = "";
                            }
                            mPresenter.addCollect(curPos, mname, mInfo.getId());
                        } else if (mInfo.getCollect_code().equals("40006")) {
                            mPresenter.cancelCollect(curPos, mInfo.getId());
                        }
                    }
                }
                break;
        }
        // Comment rows are handled after the switch. Tapping one opens the reply box with that
        // widget and its comment data. It needs both a presenter and a logged-in user.
        if (view instanceof CommentWidget) {
            if (mPresenter != null) {
                if (UserUntil.isLogin(context)) {
                    mPresenter.showInputBox(curPos, (CommentWidget) view, ((CommentWidget) view).getData());
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so it goes on to normal handling.
        return false;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // This is the only way widgets enter the pool. put returns false when the pool is full,
        // and the widget is then dropped.
        if (child instanceof CommentWidget) {
            COMMENT_TEXT_POOL.put((CommentWidget) child);
        }
    }

    /**
     * Because the pool is static, this empties it for every delegate, not only this one.
     */
    public void clearCommentPool() {
        COMMENT_TEXT_POOL.clearPool();
    }

    @Override
    public Activity getActivityContext() {
        return context;
    }

    @Override
    public void setActivityContext(Activity context) {
        this.context = context;
    }

    @Override
    public void setPresenter(DynamicPresenterImpl presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public DynamicPresenterImpl getPresenter() {
        return mPresenter;
    }

    /**
     * 评论控件复用池
     */
    static class CommentPool {
        private int size;

        private CommentWidget[] commentPool;

        /**
         * Index of the top filled slot, with -1 meaning empty. The pool works as a stack, so get
         * returns the widget that put stored last.
         */
        private int curPointer = -1;

        public CommentPool(int size) {
            this.size = size;
            commentPool = new CommentWidget[size];
        }

        /**
         * 从池中取
         */
        public synchronized CommentWidget get() {
            CommentWidget commentTextView = null;
            // A pointer of -1 returns null, and the caller then creates a new widget. The slot is
            // nulled before the pointer moves down, so the pool keeps no second reference to a
            // widget it has handed out.
            if (curPointer != -1 && curPointer <= commentPool.length) {
                commentTextView = commentPool[curPointer];
                commentPool[curPointer] = null;
                curPointer--;
            }

            return commentTextView;
        }

        /**
         * 删除后放回池中
         *
         * @param commentTextView
         * @return
         */
        public synchronized boolean put(CommentWidget commentTextView) {
            // Once the pointer reaches length - 1 (99 for size 100), the pool is full and refuses
            // the widget.
            if (curPointer != -1 && curPointer >= commentPool.length - 1) {
                return false;

            } else {
                curPointer++;
                commentPool[curPointer] = commentTextView;
                return true;
            }
        }

        /**
         * Every slot is nulled and the pointer is reset to -1, so the next get returns null until
         * new widgets are put back.
         */
        public void clearPool() {
            for (int i = 0; i < commentPool.length; i++) {
                commentPool[i] = null;
            }
            curPointer = -1;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {

        if (position == 0) {
            callPhone(mInfo.getMobile().get(0));
        } else if (position == 1) {
            callPhone(mInfo.getMobile().get(1));
        }
    }

    private void initDialog() {

        // It only runs when exactly two mobile numbers exist, so both get calls have an entry to
        // read. This delegate is the item listener, which sends the choice to onItemClick.
        new AlertView(null, null, null, new String[]{mInfo.getMobile().get(0), mInfo.getMobile().get(1)},
                null, new String[]{context.getString(R.string.cancle)}, context, AlertView.Style.Alert, this).show();
    }

    /**
     * A confirmation dialog appears before any call is made. In this dialog the negative button
     * holds the confirm text and starts the call, and the positive button holds the cancel text
     * and only dismisses.
     */
    private void callPhone(final String number) {
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage(context.getString(R.string.tips_callphone))
                .setNegativeButton(context.getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                                // Without CALL_PHONE permission, the handler returns before
                                // starting the call and before dismissing, so the dialog stays
                                // open and no call is placed.
                                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                context.startActivity(intent);
                                dialog.dismiss();
                            }
                        }).setPositiveButton(context.getString(R.string.cancle),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        customDialog.show();
    }
}
