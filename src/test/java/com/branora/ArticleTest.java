/*
 * Tests the article list and detail screens against the test server that Support starts, or
 * against one fixed reply through withReply. Each test starts a screen with Robolectric and lets
 * the background call finish through Support's settle helpers. It then checks rows, started
 * intents, toasts, dialogs or the web view, and which calls the server received with which values.
 * The tests cover row taps, date parsing, bad ids, failed or non-JSON replies, an offline start,
 * the crash handler, and the detail page for known and unknown ids.
 */
package com.branora;

import static com.branora.CollegeDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.branora.design.Article;
import com.branora.design.Article_Detail;
import com.branora.design.Disclaimer;
import com.branora.design.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Article list and Article_Detail. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void homeOpensArticlesListedWithDatesAndRowsOpenUrlOrDetail() throws Exception {
        Support.server();
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        // Discards the intent Home started while being created, such as Registration when none is
        // stored, so the next read gives the articles button's intent.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.home_btn_articles).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Article.class, next).setup().get();
        ListView list = loadedList(a);
        assertEquals(4, list.getAdapter().getCount());
        // Formats the same instant the server sends in the local zone, so the expected day, month
        // and year match in any zone; splitting on - gives those three parts.
        String[] created = new SimpleDateFormat("dd-MMM-yyyy")
                .format(new Date(1433116800000L)).split("-");
        View row = list.getAdapter().getView(0, null, list);
        // The row splits the date, with the day in one view and the month and year in the other.
        assertEquals(created[0], text(row, R.id.listnews_tv_date));
        assertEquals(created[1] + "-" + created[2], text(row, R.id.listnews_tv_year));
        assertEquals("Sample article: how the rounds work", text(row, R.id.listnews_tv_title));
        assertEquals("Jun-2015", text(list.getAdapter().getView(1, null, list), R.id.listnews_tv_year));
        assertEquals("Jul-2015", text(list.getAdapter().getView(3, null, list), R.id.listnews_tv_year));

        // Tapping row 0 starts a view of its URL rather than the detail screen.
        shadowOf(list).performItemClick(0);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://127.0.0.1/sample-article", next.getDataString());
        // with no app for the link, the tap says so and the list stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(list).performItemClick(0);
        assertEquals("Cannot open http://127.0.0.1/sample-article", ShadowToast.getTextOfLatestToast());
        // Turned off again so later taps start activities normally.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Row 1 opens Article_Detail, passing the article id as an int and its title.
        shadowOf(list).performItemClick(1);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(Article_Detail.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals("Sample article: choosing a branch", next.getStringExtra("Title"));
    }

    private static ListView loadedList(Activity a) throws Exception {
        // Waits while the screen's load runs, so the list is final when it is returned.
        Support.settleWhileLoading();
        return a.findViewById(R.id.latestnews_list1);
    }

    /** A date with a time zone offset still loads; an article whose id is no number is left out. */
    @Test
    public void dateWithOffsetLoadsAndArticleWithBadIdIsSkipped() throws Exception {
        // There are three articles: one with a +0530 offset in its date, one whose id x8 is not a
        // number, and a plain one. Only the first and last should be listed.
        Support.withReply("[{\"ArticleID\":7,\"ArticleTitle\":\"Offset\",\"URL\":\"\",\"Created\":\"/Date(1433116800000+0530)/\"},"
                + "{\"ArticleID\":\"x8\",\"ArticleTitle\":\"Bad id\",\"URL\":\"\",\"Created\":\"/Date(1433116800000)/\"},"
                + "{\"ArticleID\":9,\"ArticleTitle\":\"Plain\",\"URL\":\"\",\"Created\":\"/Date(1435708800000)/\"}]", () -> {
            ListView list = loadedList(Robolectric.buildActivity(Article.class).setup().get());
            assertEquals(2, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Offset", text(row, R.id.listnews_tv_title));
            // The expected day is formatted from the milliseconds alone, so the offset must not
            // shift the date shown.
            assertEquals(new SimpleDateFormat("dd").format(new Date(1433116800000L)), text(row, R.id.listnews_tv_date));
            assertEquals("Plain", text(list.getAdapter().getView(1, null, list), R.id.listnews_tv_title));
        });
    }

    /** A call that fails, or a reply that is no JSON array, shows the connection problem. */
    @Test
    public void failedCallOrBadReplyShowsConnectionDialog() throws Exception {
        // withReply(null) makes the call fail, and the second reply is text that is not a JSON
        // array; both must end in the same dialog.
        Support.withReply(null, ArticleTest::connectionProblem);
        Support.withReply("Service unavailable", ArticleTest::connectionProblem);
    }

    private static void connectionProblem() throws Exception {
        Activity a = Robolectric.buildActivity(Article.class).setup().get();
        ListView list = loadedList(a);
        // The connection dialog is the latest dialog shown.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Problem.\nCheck Your Internet Connection",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // No adapter is set on failure, and the screen stays open behind the dialog.
        assertNull(list.getAdapter());
        assertFalse(a.isFinishing());
    }

    /** An uncaught error opens Disclaimer with its trace and ends the process; the handler leaves with the screen. */
    @Test
    public void uncaughtErrorRestartsAtDisclaimerAndHandlerLeavesWithTheScreen() throws Exception {
        Support.server();
        // Saved so the test can check that the screen puts this handler back when it is destroyed.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        ActivityController<Article> c = Robolectric.buildActivity(Article.class).setup();
        // Lets the screen finish loading before the error is raised.
        loadedList(c.get());
        // Calls the installed default handler directly, as an uncaught error would.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("sample failure"));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Disclaimer.class.getName(), next.getComponent().getClassName());
        // The trace is passed in the stacktrace extra, and the screen finishes and the process is
        // killed.
        assertTrue(next.getStringExtra("stacktrace").contains("sample failure"));
        assertTrue(c.get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Running the rest of the lifecycle must restore the handler that was there before.
        c.pause().stop().destroy();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void offlineArticlesShowConnectionDialogAndListNothing() throws Exception {
        Support.server();
        // Counts the article calls made so far, so the check below can see whether this screen
        // added one.
        int before = Support.server().received("Article_SelectList").size();
        // With no active network, Utility.isOnline returns false.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity a = Robolectric.buildActivity(Article.class).setup().get();
        // Gives any background work time to run before the checks.
        Support.settle(500);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Problem.\nCheck Your Internet Connection",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertNull(((ListView) a.findViewById(R.id.latestnews_list1)).getAdapter());
        // When offline, no article call reaches the server.
        assertEquals(before, Support.server().received("Article_SelectList").size());
    }

    @Test
    public void detailAsksForTheArticleAndShowsItsDescription() throws Exception {
        Support.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Article_Detail.class)
                .putExtra("id", 2).putExtra("Title", "Sample article: choosing a branch");
        Activity a = Robolectric.buildActivity(Article_Detail.class, intent).setup().get();
        WebView web = a.findViewById(R.id.article_web);
        // Polls up to 250 times at 20 ms, about five seconds, until the page is loaded.
        for (int i = 0; i < 250 && shadowOf(web).getLastLoadData() == null; i++) {
            Support.settle(20);
        }
        assertEquals("<p>Sample article text about branches &amp; colleges.</p>",
                shadowOf(web).getLastLoadData().data);
        // The title is the Title extra with two leading spaces.
        assertEquals("  Sample article: choosing a branch", a.getTitle().toString());
        List<Map<String, String>> calls = Support.server().received("Article_SelectDetailsByPK");
        // The latest detail call carried the id 2, which the server receives as text.
        assertEquals("2", calls.get(calls.size() - 1).get("ArticleID"));
    }

    /** An id the service does not know returns "[]": nothing is loaded and the screen stays. */
    @Test
    public void detailForUnknownArticleLoadsNothing() throws Exception {
        Support.server();
        int before = Support.server().received("Article_SelectDetailsByPK").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Article_Detail.class)
                .putExtra("id", 99).putExtra("Title", "Gone");
        Activity a = Robolectric.buildActivity(Article_Detail.class, intent).setup().get();
        // Waits up to about five seconds until the server has received this screen's call.
        for (int i = 0; i < 250
                && Support.server().received("Article_SelectDetailsByPK").size() == before; i++) {
            Support.settle(20);
        }
        // Gives the reply time to be handled, so an empty page means nothing was loaded rather
        // than not loaded yet.
        Support.settle(300);
        assertNull(shadowOf((WebView) a.findViewById(R.id.article_web)).getLastLoadData());
        assertFalse(a.isFinishing());
    }
}
