/*
 * Checks DistributionActivity, opened with a title and a JSON array of rows in the intent's data
 * extra, one row per entry of HREFS. Before each test it logs in as t and builds the row JSON,
 * each row titled with its href plus " row", with num 88 and a fixed weburl. tap clicks the row
 * whose position is the href's index in HREFS and returns the next started intent, so a row that
 * starts nothing gives null.
 */
package com.torravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Toolbar;

import com.activity.ActivityAboutApp;
import com.activity.ActivityAddress;
import com.activity.ActivityMyCollect;
import com.activity.ActivityMyCommission;
import com.activity.ActivityWeb;
import com.base.ServerTestCase;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.zrsysg.R;

@Config(qualifiers = "h1000dp")
public class DistributionActivityTest extends ServerTestCase {
    /**
     * List order is also row order: the first seven are the collect rows, which
     * eachRowOpensItsPage expects to carry favorite_category 1 to 7 by position.
     */
    private static final List<String> HREFS = Arrays.asList("new_collect", "product_collect", "company_collect", "need_collect",
            "circle_collect", "supply_collect", "groupon_collect", "invite_code", "commission", "address", "weburl", "about",
            "clear_cache", "fill_invite_code");
    private DistributionActivity activity;

    @Before
    public void open() {
        login("t");
        StringBuilder rows = new StringBuilder();
        // Each row is prefixed with a comma and substring(1) drops the first one, so two rows give
        // [{...},{...}].
        for (String href : HREFS) {
            rows.append(",{\"title\":\"").append(href).append(" row\",\"href\":\"").append(href).append("\",\"num\":\"88\",\"weburl\":\"http://x/\"}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionActivity.class)
                .putExtra("data", "[" + rows.substring(1) + "]").putExtra("title", "分销中心");
        activity = Robolectric.buildActivity(DistributionActivity.class, intent).setup().get();
    }

    private Intent tap(String href) {
        ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(HREFS.indexOf(href)).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String page(String href) {
        return tap(href).getComponent().getClassName();
    }

    @Test
    public void listsTheRowsUnderTheTitle() {
        assertEquals("分销中心", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(HREFS.size(), rv.getAdapter().getItemCount());
        // Position 11 in HREFS is about.
        assertEquals("about row", text(rv.findViewHolderForAdapterPosition(11).itemView, R.id.item_title));
    }

    @Test
    public void eachRowOpensItsPage() {
        for (int i = 0; i < 7; i++) {
            Intent collect = tap(HREFS.get(i));
            assertEquals(ActivityMyCollect.class.getName(), collect.getComponent().getClassName());
            // For example new_collect at index 0 must send category 1 and groupon_collect at index
            // 6 category 7, each with its row title as id.
            assertEquals(i + 1, collect.getIntExtra("favorite_category", 0));
            assertEquals(HREFS.get(i) + " row", collect.getStringExtra("id"));
        }
        Intent invite = tap("invite_code");
        assertEquals(ActivityWeb.class.getName(), invite.getComponent().getClassName());
        // The invite row passes the row's num as uid.
        assertEquals("88", invite.getStringExtra("uid"));
        assertEquals("http://x/", tap("weburl").getStringExtra("url"));
        assertEquals(ActivityMyCommission.class.getName(), page("commission"));
        assertEquals(ActivityAddress.class.getName(), page("address"));
        assertEquals(ActivityAboutApp.class.getName(), page("about"));
    }

    @Test
    public void clearCacheEmptiesTheFourPlaces() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The four places the clear-cache row must empty: the ACache folder inside the cache dir,
        // the external cache dir, the cache dir itself and the files dir.
        File[] files = {new File(context.getCacheDir(), "ACache/a"), new File(context.getExternalCacheDir(), "b"),
                new File(context.getCacheDir(), "c"), new File(context.getFilesDir(), "d")};
        for (File file : files) {
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        tap("clear_cache");
        for (File file : files) {
            assertFalse(file.exists());
        }
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCodeIsRefusedEmptyAndPostedOnce() throws InterruptedException {
        tap("fill_invite_code");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty code is refused locally with a toast.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_code)).setText("1234");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The server accepts the first invite code per token and adds 10 to the score; the dialog
        // is then dismissed.
        waitFor(() -> "填写成功，积分+10".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        tap("fill_invite_code");
        // No code is typed this time, so the server's refusal only appears if the same dialog is
        // shown again with 1234 still in its field; on the 40003 answer it stays open.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }
}
