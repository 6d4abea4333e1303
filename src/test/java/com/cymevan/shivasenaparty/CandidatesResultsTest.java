/*
 * Each test runs against a TestSupport.PartyServer that is started fresh with partyData("t1",
 * "Event") and closed afterwards. The tests walk the screens as a user would: a menu row opens
 * StatesList, and tapping Goa opens a state screen with its partyId. The candidates test checks
 * the two type tabs and a search that ignores case and matches names or constituencies. The
 * results test checks the status and vote labels, then serves new data under a new timestamp and
 * waits for the list to reload.
 */
package com.cymevan.shivasenaparty;

import static com.cymevan.shivasenaparty.TestSupport.column;
import static com.cymevan.shivasenaparty.TestSupport.refresh;
import static com.cymevan.shivasenaparty.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Menu rows 3 and 4: the states list, then a state's candidates or results. */
@RunWith(RobolectricTestRunner.class)
public class CandidatesResultsTest {

	private TestSupport.PartyServer server;

	@Before
	public void startServer() throws Exception {
		// The first argument is the served timestamp, and the results test later writes "t2" so
		// that the app sees a change.
		server = new TestSupport.PartyServer(TestSupport.partyData("t1", "Event"));
	}

	@After
	public void stopServer() throws Exception {
		server.close();
	}

	/** Opens menu row, waits for the states and taps the second one, Goa. */
	private static Intent goaFromMenuRow(int row) throws Exception {
		MainMenuList menu = Robolectric.buildActivity(MainMenuList.class).setup().get();
		((ListView) menu.findViewById(R.id.listView1)).performItemClick(null, row, row);
		Intent open = shadowOf(menu).getNextStartedActivity();
		StatesList states = Robolectric.buildActivity(StatesList.class, open).setup().get();
		// The states are not loaded when setup returns, so the test polls until the adapter is set
		// instead of asserting at once.
		waitUntil(() -> states.listview.getAdapter() != null);
		assertEquals(Arrays.asList("Maharashtra", "Goa"), column(states.listview, R.id.textView1));

		// Position 1 is Goa, the second row asserted above, and its partyId extra is "12".
		states.listview.performItemClick(null, 1, 1);
		Intent state = shadowOf(states).getNextStartedActivity();
		assertEquals("12", state.getStringExtra("partyId"));
		return state;
	}

	@Test
	public void candidatesShowByTypeAndNarrowBySearch() throws Exception {
		Intent state = goaFromMenuRow(3);
		assertEquals(CandidatesListActivity.class.getName(), state.getComponent().getClassName());
		CandidatesListActivity candidates = Robolectric.buildActivity(CandidatesListActivity.class, state).setup().get();
		// The wait is for rows to appear, not just for an adapter to exist.
		waitUntil(() -> candidates.lv.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("R. Naik", "M. Kamat"), column(candidates.lv, R.id.canName));
		assertEquals(Arrays.asList("South Goa", "North Goa"), column(candidates.lv, R.id.constancyName));

		// The first list shown is the parliament type, and the assembly tab switches to Goa's
		// other candidates. Clicking parliament below brings the first pair back.
		candidates.assembly.performClick();
		assertEquals(Arrays.asList("P. Sawant", "D. Gaonkar"), column(candidates.lv, R.id.canName));

		candidates.parliament.performClick();
		// The mixed-case "kAm" still finds "M. Kamat", so the filter ignores case. "south" then
		// matches the constituency "South Goa", not a name.
		candidates.searchBox.setText("kAm");
		assertEquals(Arrays.asList("M. Kamat"), column(candidates.lv, R.id.canName));
		candidates.searchBox.setText("south");
		assertEquals(Arrays.asList("R. Naik"), column(candidates.lv, R.id.canName));
		// An empty search gives back the full list for the current tab.
		candidates.searchBox.setText("");
		assertEquals(Arrays.asList("R. Naik", "M. Kamat"), column(candidates.lv, R.id.canName));
	}

	@Test
	public void upFromAStatesCandidatesGoesToTheStatesList() throws Exception {
		// The intent is built by hand with only partyId, so the screen is reached without the
		// menu, and up must still lead to StatesList.
		Intent state = new Intent().putExtra("partyId", "12");
		CandidatesListActivity candidates = Robolectric.buildActivity(CandidatesListActivity.class, state).setup().get();
		waitUntil(() -> candidates.lv.getAdapter().getCount() > 0);

		// clickMenuItem returns whether the item was handled.
		assertTrue(shadowOf(candidates).clickMenuItem(android.R.id.home));
		assertEquals(StatesList.class.getName(),
				candidates.getSupportParentActivityIntent().getComponent().getClassName());
	}

	@Test
	public void resultsShowStatusAndVotesByTypeAndReloadWhenTheTimestampChanges() throws Exception {
		Intent state = goaFromMenuRow(4);
		assertEquals(ResultsActivity.class.getName(), state.getComponent().getClassName());
		ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, state).setup().get();
		waitUntil(() -> results.lv.getAdapter() != null);
		assertEquals(Arrays.asList("R. Naik", "M. Kamat"), column(results.lv, R.id.CanName));
		assertEquals(Arrays.asList("Lost", "Won"), column(results.lv, R.id.status));
		// The screen joins each label and its number with two spaces.
		assertEquals("Polled Votes  9121", column(results.lv, R.id.polledVotes).get(0));
		assertEquals("Votes Gained  4122", column(results.lv, R.id.gettingVotes).get(1));

		results.assembly.performClick();
		// The assembly tab changes the constituencies too, showing Panaji and Margao instead of
		// the parliament ones.
		assertEquals(Arrays.asList("Panaji", "Margao"), column(results.lv, R.id.constancyName));

		// The new data carries a new timestamp and a renamed first candidate. The refresh has to
		// fetch again because the timestamp changed, and waitUntil passes only once the new name
		// shows.
		server.write(TestSupport.partyData("t2", "Event").replace("R. Naik", "R. Naik Jr"));
		refresh(results);
		waitUntil(() -> column(results.lv, R.id.CanName).get(0).equals("R. Naik Jr"));
	}
}
