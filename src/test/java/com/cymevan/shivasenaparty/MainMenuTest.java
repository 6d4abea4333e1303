/*
 * Drives the main menu and its static screens under Robolectric. Each test builds an activity
 * through its whole lifecycle with setup(), then checks views, adapters or the intents its shadow
 * recorded, since Robolectric records a started activity without opening it. The menu's row order
 * is fixed by two arrays here, titles and SCREENS, so reordering the menu breaks both the title
 * check and the click loop. Share is reached by filling a RoboMenu through onCreateOptionsMenu and
 * selecting its item directly.
 */
package com.cymevan.shivasenaparty;

import static com.cymevan.shivasenaparty.TestSupport.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.seltelor.commomutilities.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.InputStream;
import java.util.Arrays;

/** The main menu, the screens with no server data (Introduction, Manifesto, Contact Us) and Share. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Expected screen for each menu position. Positions 3 and 4 both open StatesList and differ
	 * only in the intentValue extra that the loop checks.
	 */
	private static final Class<?>[] SCREENS = {Introduction.class, Manifesto.class,
			NewsEvents.class, StatesList.class, StatesList.class, VideosActivity.class,
			PhotosActivity.class, ContactUs.class};

	@Test
	public void eachOfTheEightRowsOpensItsScreen() {
		MainMenuList menu = Robolectric.buildActivity(MainMenuList.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.listView1);
		String[] titles = {"Introduction", "Manifesto", "News & Events", "Candidates List",
				"Results", "Videos", "Photos", "Contact Us"};
		// column builds each row's view through the adapter, so this compares the text shown, not
		// the backing data.
		assertEquals(Arrays.asList(titles), column(list, R.id.textView1));

		for (int position = 0; position < titles.length; position++) {
			// Passes a null view and uses the position as the id, so the menu's click listener is
			// reached only through position and id.
			list.performItemClick(null, position, position);
			// getNextStartedActivity removes the intent it returns, so each pass sees only what
			// its own click started; a click that starts nothing gives null and fails at
			// getComponent.
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(SCREENS[position].getName(), started.getComponent().getClassName());
			if (position == 3 || position == 4) {
				assertEquals(position == 3 ? "candidatesList" : "resultsList",
						started.getStringExtra("intentValue"));
			}
		}
	}

	@Test
	public void contactUsShowsThePartyAddress() {
		Activity contact = Robolectric.buildActivity(ContactUs.class).setup().get();

		View content = contact.findViewById(android.R.id.content);
		// innerText joins the text of every view under the content frame, so the address may sit
		// in any TextView of the layout.
		assertTrue(shadowOf(content).innerText().contains("Shiv Sena Bhavan"));
	}

	@Test
	public void introductionListsSectionsAndEntriesInOrderWithHeadingsSetApart() {
		Introduction intro = Robolectric.buildActivity(Introduction.class).setup().get();
		ListView list = (ListView) intro.findViewById(R.id.listView1);
		String[] rows = {Utilities.leader, Utilities.intro2, Utilities.founder, Utilities.intro4,
				Utilities.intro5, Utilities.founded, Utilities.intro6, Utilities.idealogy,
				Utilities.intro7, Utilities.aboutparty, Utilities.intro8};
		// True where the row is a section heading: rows 0, 2, 5, 7 and 9, each followed by its
		// body text.
		boolean[] heading = {true, false, true, false, false, true, false, true, false, true, false};
		ListAdapter adapter = list.getAdapter();
		assertEquals(Arrays.asList(rows), column(list, R.id.textView1));

		int partyColor = intro.getResources().getColor(R.color.partyColor);
		for (int i = 0; i < rows.length; i++) {
			View row = adapter.getView(i, null, list);
			// A heading is recognised only by a ColorDrawable background of exactly partyColor;
			// any other background, or none, counts as body text.
			boolean coloured = row.getBackground() instanceof ColorDrawable
					&& ((ColorDrawable) row.getBackground()).getColor() == partyColor;
			assertEquals("row " + i, heading[i], coloured);
		}
		// Headings and body rows must report different view types, or ListView could recycle a row
		// of one layout for the other.
		assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
	}

	@Test
	public void manifestoLoadsItsPageShippedWithTheApp() throws Exception {
		Manifesto manifesto = Robolectric.buildActivity(Manifesto.class).setup().get();

		WebView page = (WebView) manifesto.findViewById(R.id.webView1);
		// Robolectric's WebView renders nothing; its shadow only records the last URL passed to
		// loadUrl.
		assertEquals("file:///android_asset/manifesto.html", shadowOf(page).getLastLoadedUrl());
		// Opens the packaged asset to confirm that the loaded URL names a file that exists and
		// holds the manifesto.
		try (InputStream asset = manifesto.getAssets().open("manifesto.html")) {
			assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("Manifesto"));
		}
	}

	@Test
	public void shareStartsATextChooser() {
		MainMenuList menu = Robolectric.buildActivity(MainMenuList.class).setup().get();
		RoboMenu options = new RoboMenu(menu);
		menu.onCreateOptionsMenu(options);

		// true means the activity handled the Share item itself.
		assertTrue(menu.onOptionsItemSelected(options.findItem(R.id.share)));

		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the SEND intent in EXTRA_INTENT; the checks below are on that inner
		// intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Utilities.PARTY_NAME));
	}
}
