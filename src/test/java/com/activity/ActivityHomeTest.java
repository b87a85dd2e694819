/*
 * Drives ActivityHome under Robolectric against the StubServer that ServerTestCase starts fresh
 * for each test, so counts, sign-in scores and praise or collect state begin from the server's
 * three seeded posts in every test. openHome stores a token, builds the activity and waits until
 * the third row is bound and, when a token is set, until the sign-in popup exists. The small
 * helpers find, click and read views inside list rows, while assertStarted and comment consume the
 * next started intent and the latest AlertDialog. Server answers are only seen after waitFor has
 * run the main looper, so each network-driven assertion follows a waitFor.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.ServerTestCase;
import com.module.SignIn.activity.ActivityMyScore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.zrsysg.R;

/**
 * A 1000dp-high screen gives the list room to lay out the first three posts, so item(2) can return
 * a view holder; rows not laid out give null.
 */
@Config(qualifiers = "h1000dp")
public class ActivityHomeTest extends ServerTestCase {
    private ActivityHome home;

    /**
     * An empty token means logged out: StubServer still serves the post list but refuses the
     * sign-in call with 40001, so no popup is awaited; any other token is expected to sign in and
     * open the popup.
     */
    private void openHome(String token) throws InterruptedException {
        login(token);
        home = Robolectric.setupActivity(ActivityHome.class);
        waitFor(() -> item(2) != null && (token.isEmpty() || popup() != null));
    }

    /**
     * Signs in as t; on a fresh server this first sign-in adds 5 to a score of 0 and reports
     * remind 0, which openingHomeSignsInAndShowsRulesAndRemind checks.
     */
    private View openPopup() throws InterruptedException {
        openHome("t");
        return popup().getContentView();
    }

    /**
     * Latest popup window shown in the application, or null when none has been shown in this test.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns null until the RecyclerView has bound and laid out that adapter position, which is
     * why openHome polls it through waitFor.
     */
    private View item(int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) home.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private void tap(int position, int id) {
        item(position).findViewById(id).performClick();
    }

    /**
     * Reads the TextView at a child index of a container inside a row, such as the first line of a
     * post's text field or the n-th comment in comment_layout.
     */
    private String line(int position, int layout, int index) {
        return ((TextView) ((ViewGroup) item(position).findViewById(layout)).getChildAt(index)).getText().toString();
    }

    /**
     * Gives the drawable resource id a view's background was created from, so tests can tell the
     * praise or collect on and off icons apart; the background must come from a resource.
     */
    private static int icon(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks exactly one
     * launch, in the order the taps caused them.
     */
    private void assertStarted(Class<?> page, String key, String value) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    /**
     * Assumes the latest AlertDialog's custom view is the EditText itself, then presses the
     * positive button to submit the comment or reply.
     */
    private void comment(String content) {
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(box).getView()).setText(content);
        box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void openingHomeSignsInAndShowsRulesAndRemind() throws InterruptedException {
        // The server's remind flag starts at 0, shown as the closed label and icon; the popup's
        // list holds the two rules the server sends.
        View view = openPopup();
        assertEquals("已关闭签到提醒", text(view, R.id.tv_checkbox));
        assertEquals(R.mipmap.yiguanbi_wyq, icon(view.findViewById(R.id.btn_tips)));
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("签到成功，积分+5，共5积分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSignInClosesTheLoadingDialog() throws InterruptedException {
        // With the server stopped the sign-in request cannot connect, and the loading dialog shown
        // for it must be dismissed once the failure toast appears.
        server.stop();
        login("t");
        home = Robolectric.setupActivity(ActivityHome.class);
        waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void remindFlipsOnlyWhenTheServerTakesIt() throws InterruptedException {
        View view = openPopup();
        // Clearing the stored token after the popup opened makes the next scoreRemind call come
        // back as 40001, so the label must stay unchanged.
        login("");
        view.findViewById(R.id.btn_tips).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关闭签到提醒", text(view, R.id.tv_checkbox));

        login("t");
        view.findViewById(R.id.btn_tips).performClick();
        // Turning remind on toasts the server's hint but labels the popup with a different text,
        // while turning it off uses the same text for toast and label.
        waitFor(() -> "已开启签到提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已设置签到提醒", text(view, R.id.tv_checkbox));
        assertEquals(R.mipmap.yikaiqi_wyq, icon(view.findViewById(R.id.btn_tips)));
        view.findViewById(R.id.btn_tips).performClick();
        waitFor(() -> "已关闭签到提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关闭签到提醒", text(view, R.id.tv_checkbox));
    }

    @Test
    public void popupButtonsCloseItOrOpenMyScore() throws InterruptedException {
        View view = openPopup();
        // The popup is shown again before each click because each close hides it; the third target
        // is the popup's content view itself.
        for (View close : new View[]{view.findViewById(R.id.back), view.findViewById(R.id.btn), view}) {
            popup().showAtLocation(home.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            close.performClick();
            assertFalse(popup().isShowing());
        }
        popup().showAtLocation(home.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        view.findViewById(R.id.my_score).performClick();
        assertFalse(popup().isShowing());
        assertEquals(ActivityMyScore.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The bottom bar's close button hides the bar as INVISIBLE, keeping its space, rather than
        // GONE.
        home.findViewById(R.id.img_close).performClick();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rel_bottom).getVisibility());
    }

    @Test
    public void showsEachPost() throws InterruptedException {
        // Logged out, so no sign-in popup appears and every post comes back with the not-praised
        // and not-collected codes.
        openHome("");
        assertNull(popup());
        assertEquals("张三", text(item(0), R.id.nick));
        assertEquals("华联贸易", text(item(0), R.id.tv_top));
        assertEquals("新到一批货，欢迎选购 查看", line(0, R.id.item_text_field, 0));
        // One comment, as the server seeds exactly one on the first post; the server's praise
        // count of 1500 is expected capped as 999+.
        assertEquals("1", text(item(0), R.id.comment_num));
        assertEquals("999+", text(item(0), R.id.praise_num));
        assertEquals(R.mipmap.praisefalse, icon(item(0).findViewById(R.id.praise)));
        assertEquals("收藏", text(item(0), R.id.collect_num));
        assertEquals("2026-12-01", text(item(0), R.id.create_time));
        // A comment with no reply target renders as name, colon, content.
        assertEquals("李四: 多少钱一件？", line(0, R.id.comment_layout, 0));
        assertEquals("今天天气不错", line(2, R.id.item_text_field, 0));
        // For the third post, which has no company name, an empty share model and dynamicType 10,
        // the content view is GONE.
        assertEquals(View.GONE, item(2).findViewById(R.id.content).getVisibility());
    }

    @Test
    public void tapsOpenThePagesOfThePost() throws InterruptedException {
        openHome("");
        tap(0, R.id.avatar);
        // Without an index_template preference the avatar opens the single-image viewer with the
        // post's empty logo; once index_template is 1 it opens the person page with uid 11
        // instead.
        assertStarted(ActivityImageSingleShow.class, "imgurl", "");
        RuntimeEnvironment.getApplication().getSharedPreferences("LSharePreference", 0).edit().putString("index_template", "1").commit();
        tap(0, R.id.avatar);
        assertStarted(ActivityFocusPersonDetail.class, "id", "11");
        // Ids follow the server's seeding: for post n, company_id is 2n and data_id 3n, so the
        // first post gives 21 and 31.
        tap(0, R.id.company_name);
        assertStarted(ActivityCompanyHome.class, "id", "21");
        tap(0, R.id.item_text_field);
        assertStarted(ActivityProductDetail.class, "id", "31");
        // The second post's share model need_detail opens the buy-request page with data_id 32,
        // while the third post's empty share model starts nothing.
        tap(1, R.id.item_text_field);
        assertStarted(ActivityAsToBuyDetail.class, "id", "32");
        tap(2, R.id.item_text_field);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void phoneConfirmsThenCallsWithPermission() throws InterruptedException {
        openHome("");
        tap(2, R.id.phone);
        assertEquals("暂无联系方式", ShadowToast.getTextOfLatestToast());

        // With one number a confirm dialog appears whose negative button is the one that places
        // the call.
        tap(0, R.id.phone);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Without CALL_PHONE granted the click starts nothing and the dialog stays open.
        confirm.findViewById(R.id.negative).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(confirm.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        confirm.findViewById(R.id.negative).performClick();
        assertEquals("tel:13800000001", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(confirm.isShowing());

        // With two numbers a chooser of three items is shown; item 1 is expected to pick the
        // second number, which then goes through the same confirm dialog.
        tap(1, R.id.phone);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, shadowOf(chooser).getItems().length);
        shadowOf(chooser).clickOnItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
    }

    @Test
    public void praiseAndTakeItBack() throws InterruptedException {
        openHome("t");
        // The second post starts at 0 praises; count and icon change only after the server's
        // success reply.
        tap(1, R.id.praise);
        waitFor(() -> text(item(1), R.id.praise_num).equals("1"));
        assertEquals(R.mipmap.praisetrue, icon(item(1).findViewById(R.id.praise)));
        tap(1, R.id.praise);
        waitFor(() -> text(item(1), R.id.praise_num).equals("0"));
        assertEquals(R.mipmap.praisefalse, icon(item(1).findViewById(R.id.praise)));
    }

    @Test
    public void collectWithTheCutNameAndTakeItBack() throws InterruptedException {
        openHome("t");
        tap(1, R.id.collect);
        waitFor(() -> text(item(1), R.id.collect_num).equals("已收藏"));
        assertEquals(R.mipmap.collecttrue, icon(item(1).findViewById(R.id.collect)));
        // The app must send as name the first 19 characters of the second post's content; the
        // server keys it by token and post id, t 2.
        assertEquals("求购螺纹钢二十吨，要求国标，价格面议，", server.collected.get("t 2"));
        tap(1, R.id.collect);
        waitFor(() -> text(item(1), R.id.collect_num).equals("收藏"));
        // Cancelling removes the key, and since this was the only collect on a fresh server the
        // map ends empty.
        assertTrue(server.collected.isEmpty());
    }

    @Test
    public void commentAndReplyShowUnderThePost() throws InterruptedException {
        openHome("t");
        tap(1, R.id.comment);
        // A blank comment is refused locally with a toast, leaving the dialog open.
        comment(" ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        comment("好货");
        // The server names the commenter 用户 plus the token, so token t shows as 用户t.
        waitFor(() -> item(1).<ViewGroup>findViewById(R.id.comment_layout).getChildCount() == 1);
        assertEquals("用户t: 好货", line(1, R.id.comment_layout, 0));

        // Clicking a shown comment opens a reply dialog; the server finds the reply target by the
        // comment id sent, giving 用户t 回复 用户t.
        item(1).<ViewGroup>findViewById(R.id.comment_layout).getChildAt(0).performClick();
        comment("谢谢");
        waitFor(() -> item(1).<ViewGroup>findViewById(R.id.comment_layout).getChildCount() == 2);
        assertEquals("用户t 回复 用户t: 谢谢", line(1, R.id.comment_layout, 1));
    }
}
