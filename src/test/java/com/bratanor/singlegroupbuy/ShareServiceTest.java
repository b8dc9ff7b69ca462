/*
 * Checks, under Robolectric and against the test server's store, that the mine tab's 分享二维码 and
 * 联系客服 rows open screens showing what the store holds, and that the poster screen refuses to show
 * anything without a login. Login, the server, waitFor and row come from AppTestSupport.
 * Robolectric does not start activities on its own, so each click's intent is read back from
 * MainActivity's shadow and used to build the next screen by hand.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.KefuActivity;
import com.bratanor.singlegroupbuy.activity.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShareServiceTest extends AppTestSupport {

    // The mine tab's 分享二维码 shows the server's poster and 联系客服 the configured number.
    @Test
    public void shareAndServiceShowServerData() throws Exception {
        login("13800020001");
        // The number goes into the store's config before any screen is built, so the
        // customer-service screen opened later finds it there.
        server.store.config.put("kefu_mobile", "400-123-4567");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 3 is taken as the mine tab, the fourth of the bottom tabs. Its grid must reach
        // 7 rows before rows 4 and 5 can be clicked.
        RecyclerView grid = main.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        row(grid, 4).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView poster = share.findViewById(R.id.poster_iv);
        waitFor(() -> poster.getDrawable() != null);
        // Under Robolectric no WeChat client is installed, so the share button only answers with
        // the toast checked below.
        share.findViewById(R.id.fx_tv).performClick();
        waitFor(() -> true);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        row(grid, 5).performClick();
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView number = kefu.findViewById(R.id.kf_tv);
        waitFor(() -> number.getText().toString().equals("客服电话：400-123-4567"));
    }

    // Without a login the poster is refused with the server's message and nothing is shown.
    @Test
    public void posterNeedsLogin() {
        // Built with no login beforehand and with no intent.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) share.findViewById(R.id.poster_iv)).getDrawable());
    }
}
