/*
 * Checks that the notice list and the article and link pages show what the in-process server
 * provides. load() opens WebViewActivity, checks its title and returns the URL the WebView loaded.
 * assertArticle() then fetches that URL over HTTP, outside the app, to check that the page exists
 * and holds the stored article text. The home screen's bell and nav items and the login screen's
 * privacy link supply the intents.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.LoginActivity;
import com.bratanor.singlegroupbuy.activity.NoticeListActivity;
import com.bratanor.singlegroupbuy.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NoticeWebTest extends AppTestSupport {

    /** Opens WebViewActivity with the intent; returns the URL it loads. */
    private static String load(Intent intent, String title) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The title bar shows the title passed in, so a wrong intent extra fails here before the
        // URL is checked.
        assertEquals(title, text(web.getWindow().getDecorView(), R.id.title_tv));
        // Robolectric's WebView loads nothing; the shadow only records the last URL asked for.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private void assertArticle(String url, String title) throws IOException {
        // An article page URL is the server root plus web/index/article with the title as the
        // query value.
        assertEquals(server.url() + "web/index/article?title=" + title, url);
        // Uses a new OkHttpClient so the check goes straight to the server and does not depend on
        // the app's network setup.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            // The body must contain the store's text for that title, not only the title.
            assertTrue(page.body().string().contains(server.store.articles.get(title)));
        }
    }

    // The bell on home opens the server's notice list.
    @Test
    public void bellOpensNoticeList() {
        Intent intent = tap(startHome(), R.id.tz_iv, -1);
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class, intent).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // Waits until every notice has a laid-out row, so the view holder at position 1 exists.
        waitFor(() -> list.getChildCount() == server.store.notices.size());
        assertEquals("公告", text(notices.getWindow().getDecorView(), R.id.title_tv));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(server.store.notices.get(1).title, text(row, R.id.name_tv));
        assertEquals(server.store.notices.get(1).created_at, text(row, R.id.sj_tv));
        assertEquals(server.store.notices.get(1).content, text(row, R.id.content_tv));
    }

    // A home nav item and the privacy link load the server's article pages.
    @Test
    public void navItemAndPrivacyLinkLoadServerArticles() throws IOException {
        // Nav item 1 on home is the 拼团规则 article, and the WebView title matches the article title.
        assertArticle(load(tap(startHome(), R.id.recyclerView1, 1), "拼团规则"), "拼团规则");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // performClick runs the link's listener directly; the login screen then starts
        // WebViewActivity.
        login.findViewById(R.id.yszc_tv).performClick();
        assertArticle(load(shadowOf(login).getNextStartedActivity(), "隐私政策"), "隐私政策");
    }

    // A nav item of type 1 loads its own link as given.
    @Test
    public void linkNavItemLoadsItsHref() {
        Intent intent = tap(startHome(), R.id.recyclerView1, 4);
        // The title comes from the nav item's name, and the loaded URL is its href unchanged.
        assertEquals(server.store.nav.get(4).href, load(intent, server.store.nav.get(4).name));
    }
}
