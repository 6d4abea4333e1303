/*
 * Exercises the screens that load from the server. Before each test a new node process serves
 * TestSupport.partyData, a screen is built with Robolectric, and waitUntil polls while the
 * screen's background loads post their results to the main looper. Paging is driven by bringing a
 * list's last loaded row into view and calling the screen's scroll listener directly; reloading is
 * driven by rewriting the server's data file with a new timestamp. The server and
 * Utilities.BASE_URL, which each new server repoints, are shared between Before, the test and
 * After.
 */
package com.cymevan.shivasenaparty;

import static com.cymevan.shivasenaparty.TestSupport.refresh;
import static com.cymevan.shivasenaparty.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.seltelor.bean.EventsBean;
import com.seltelor.commomutilities.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** News & Events, Videos and Photos against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideosPhotosTest {

	/**
	 * Recreated for every test, so each test starts from the t1 data with event titles prefixed
	 * Event.
	 */
	private TestSupport.PartyServer server;

	@Before
	public void startServer() throws Exception {
		server = new TestSupport.PartyServer(TestSupport.partyData("t1", "Event"));
	}

	@After
	public void stopServer() throws Exception {
		server.close();
	}

	private static String eventTitle(NewsEvents news, int position) {
		// Reads the bean behind the adapter rather than a rendered row.
		return ((EventsBean) news.adapter.getItem(position)).getEventTitle();
	}

	@Test
	public void eventsListPagesOnScrollAndReloadsWhenItsTimestampChanges() throws Exception {
		NewsEvents news = Robolectric.buildActivity(NewsEvents.class).setup().get();
		// The server serves pages of 5, so the first load stops at 5 of the 7 events.
		waitUntil(() -> news.adapter.getCount() == 5);
		assertEquals("Event 1", eventTitle(news, 0));

		scrollToTheEndOfflineThenOnline(news, news.lv);
		// With the page's background work done, the shown list waits for the UI thread.
		FutureTask<Void> afterThePageLoad = new FutureTask<Void>(() -> null);
		// SERIAL_EXECUTOR runs its tasks one at a time in submission order, so this empty task
		// completes only after the page load queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(afterThePageLoad);
		afterThePageLoad.get(10, TimeUnit.SECONDS);
		assertEquals(5, news.adapter.getCount());
		// Idling the main looper delivers the second page, 2 more rows for 7 in all; position 6 is
		// the seventh event.
		waitUntil(() -> news.adapter.getCount() == TestSupport.EVENTS);
		assertEquals("Event 7", eventTitle(news, 6));

		// t2 changes every timestamp the server reports and renames every event with the prefix
		// Changed.
		server.write(TestSupport.partyData("t2", "Changed"));
		refresh(news);
		waitUntil(() -> news.adapter.getCount() == 5 && eventTitle(news, 0).equals("Changed 1"));
		// After the timestamp changed, the stored events are replaced rather than added to: the
		// database holds only the new first page of 5.
		assertEquals(5, news.controler.getEventData().size());
	}

	/**
	 * Brings the fifth row of list into view and ends a scroll there with the network off, which
	 * shows the dialog, then again with the network back.
	 */
	private static void scrollToTheEndOfflineThenOnline(AbsListView.OnScrollListener screen, ListView list)
			throws Exception {
		// Row 4 is the fifth and last row of the first page; waitUntil then idles the looper until
		// layout reports it as the last visible row.
		list.setSelection(4);
		waitUntil(() -> list.getLastVisiblePosition() == 4);
		ConnectivityManager network = (ConnectivityManager) list.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		// With no active network the connectivity check sees no connection; the original info is
		// kept so it can be put back.
		shadowOf(network).setActiveNetworkInfo(null);
		// The listener is called directly with IDLE, in place of a real fling.
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals("No network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		shadowOf(network).setActiveNetworkInfo(connected);
		// This second call, with the network back, is the one expected to fetch the next page.
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void openingAfterTheTimestampsChangedShowsOnlyTheNewRows() throws Exception {
		NewsEvents news = Robolectric.buildActivity(NewsEvents.class).setup().get();
		VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
		// Both screens must have stored their first page before the timestamp moves on.
		waitUntil(() -> news.adapter.getCount() == 5 && videos.adapter.getCount() == 5);

		server.write(TestSupport.partyData("t2", "Changed"));
		// Fetches and saves the t2 timestamps, so the screens built next start after the
		// timestamps changed.
		Utilities.setNewTimeStamp(news, new SeltelorJsonParsing(news).getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));
		NewsEvents newsAgain = Robolectric.buildActivity(NewsEvents.class).setup().get();
		VideosActivity videosAgain = Robolectric.buildActivity(VideosActivity.class).setup().get();
		waitUntil(() -> newsAgain.adapter.getCount() > 0 && videosAgain.adapter.getCount() > 0);

		// Only the first page of changed rows, 5 on each screen, with none of the old rows beside
		// them.
		assertEquals("Changed 1", eventTitle(newsAgain, 0));
		assertEquals(5, newsAgain.adapter.getCount());
		assertEquals(5, videosAgain.adapter.getCount());
	}

	@Test
	public void tappingAnEventOpensItsPage() throws Exception {
		NewsEvents news = Robolectric.buildActivity(NewsEvents.class).setup().get();
		waitUntil(() -> news.adapter.getCount() == 5);

		// A null convertView makes the adapter inflate a new row; the click handler sits on the
		// eventclick child rather than on the list item.
		View row = news.adapter.getView(1, null, news.lv);
		row.findViewById(R.id.eventclick).performClick();

		Intent open = shadowOf(news).getNextStartedActivity();
		assertEquals(SingleEventListItem.class.getName(), open.getComponent().getClassName());
		// The started intent is fed to a new activity, so the event page reads the extras the list
		// put in it.
		SingleEventListItem event = Robolectric.buildActivity(SingleEventListItem.class, open).setup().get();
		WebView page = (WebView) event.findViewById(R.id.webView1);
		// Position 1 is the second event, whose description names page 2.
		assertEquals("http://localhost/events/2.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void videosListShowsTheServedTitlesAndATapPlaysTheVideo() throws Exception {
		VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
		waitUntil(() -> videos.adapter.getCount() == 5);

		View row = videos.adapter.getView(2, null, videos.lv);
		assertEquals("Video 3", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		row.findViewById(R.id.videoclick).performClick();

		Intent play = shadowOf(videos).getNextStartedActivity();
		YoutubePlayActivity player = Robolectric.buildActivity(YoutubePlayActivity.class, play).setup().get();
		assertEquals("Video 3", player.getSupportActionBar().getTitle().toString().trim());
		WebView page = (WebView) player.findViewById(R.id.webView1);
		assertEquals("http://localhost/videos/3", shadowOf(page).getLastLoadedUrl());

		// The videos screen pages through the same offline-then-online scroll as News & Events, 5
		// rows then all 7.
		scrollToTheEndOfflineThenOnline(videos, videos.lv);
		waitUntil(() -> videos.adapter.getCount() == TestSupport.VIDEOS);
	}

	@Test
	public void photosGridOpensTheGalleryOnTheTappedImageAndKeepsPagerAndStripInStep() throws Exception {
		PhotosActivity photos = Robolectric.buildActivity(PhotosActivity.class).setup().get();
		// Polls until the screen has set any grid adapter at all.
		waitUntil(() -> photos.gv.getAdapter() != null);
		GridView grid = photos.gv;
		assertEquals(TestSupport.IMAGES, grid.getAdapter().getCount());

		grid.getAdapter().getView(2, null, grid).performClick();

		// The start is looked up on the application's shadow, not the activity's, since the cell
		// starts the gallery from that context.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The tapped position travels as the string "2", not as an int.
		assertEquals("2", open.getStringExtra("imagePosition"));
		GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class, open).setup().get();
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
		Gallery strip = (Gallery) gallery.findViewById(R.id.gallery);
		assertEquals(TestSupport.IMAGES, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, strip.getSelectedItemPosition());

		// Moving the pager must move the strip as well; waitUntil gives the page-change callback
		// looper passes to do it.
		pager.setCurrentItem(3);
		waitUntil(() -> strip.getSelectedItemPosition() == 3);
	}

	@Test
	public void withTheNetworkOffAScreenShowsTheDialogAndLoadsNothing() {
		Context app = RuntimeEnvironment.getApplication();
		// Set before the screen is built, so its very first load already finds no network.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		NewsEvents news = Robolectric.buildActivity(NewsEvents.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("No network", shadowOf(dialog).getTitle().toString());
		// No rows: the screen fetched nothing.
		assertEquals(0, news.adapter.getCount());
	}
}
