/*
 * Calls each SeltelorJsonParsing fetch against the server started from TestSupport.partyData and
 * reads the results back through SqlteController, checking both what a fetch returns and what it
 * stores. The request paths are relative; BASE_URL, set when the server starts, gives the host.
 * Closing the server part-way through a test makes later requests fail, after which fetches must
 * return empty lists and leave stored rows as they were.
 */
package com.cymevan.shivasenaparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.cymevan.jsonparsing.SeltelorJsonParsing;
import com.galdeno.db.SqlteController;
import com.seltelor.bean.CandidatesListBean;
import com.seltelor.bean.EventsBean;
import com.seltelor.bean.TimeStampBean;
import com.seltelor.bean.VideosListBean;
import com.seltelor.commomutilities.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Each fetch kind against the stand-in server, stored and read back through SqlteController. */
@RunWith(RobolectricTestRunner.class)
public class SeltelorJsonParsingTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The helper, the database and the parser share one application context, so the parser's
	 * writes are what db reads.
	 */
	private final SqlteController db = new SqlteController(context);
	private final SeltelorJsonParsing json = new SeltelorJsonParsing(context);
	private TestSupport.PartyServer server;

	@Before
	public void startServer() throws Exception {
		server = new TestSupport.PartyServer(TestSupport.partyData("t1", "Event"));
	}

	@After
	public void stopServer() throws Exception {
		server.close();
	}

	@Test
	public void timestampsAreFetchedAndKeptUntilAFetchFails() throws Exception {
		TimeStampBean before = Utilities.getNewTimeStamp(context).get(0);
		assertEquals("", before.getEventsTimeStamp());
		// The per-kind getter and the bean agree before anything has been saved.
		assertEquals(Utilities.getEventsTimeStamp(context), before.getEventsTimeStamp());

		// Every kind's timestamp in the data is t1, so each getter below reads t1.
		Utilities.setNewTimeStamp(context, json.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123"));
		TimeStampBean latest = Utilities.getNewTimeStamp(context).get(0);
		assertEquals("t1", latest.getEventsTimeStamp());
		assertEquals("t1", latest.getCandidatesTimeStamp());
		assertEquals("t1", latest.getVideosListTimeStamp());

		// With the server stopped the request fails, which must give an empty list rather than an
		// exception.
		server.close();
		ArrayList<TimeStampBean> failed = json.getTimeStampValue("TimeStamp/getTimeStamp?deviceId=123");
		assertTrue(failed.isEmpty());
		// Saving an empty list must leave the stored t1 timestamps in place.
		Utilities.setNewTimeStamp(context, failed);
		assertEquals("t1", Utilities.getNewTimeStamp(context).get(0).getEventsTimeStamp());
	}

	@Test
	public void statesOfThePartyAreStored() {
		// Only states of the party named in the query are kept: 2 of the 3 in the data, with Goa
		// second.
		json.getStatesListData("Candidate/CandidatesByParty1?partyname=Shiv%20Sena");

		assertEquals(2, db.getStatesListNames().size());
		assertEquals("Goa", db.getStatesListNames().get(1).getStateName());
		assertEquals("12", db.getStatesListNames().get(1).getPartyId());
	}

	@Test
	public void candidatesOfBothTypesAreStoredWithTheirResults() {
		// The data holds 4 candidates for partyId 12, 2 of type 2 and 2 of type 1; those of 11 and
		// 31 are not part of this request.
		json.getCandiadatesList("Candidate/CandidatesByParty?partyId=12");

		// The type comes first and the partyId second.
		ArrayList<CandidatesListBean> parliament = db.getCandidatesList("2", "12");
		assertEquals(2, parliament.size());
		assertEquals("R. Naik", parliament.get(0).getMemberName());
		assertEquals("South Goa", parliament.get(0).getConstancyName());
		ArrayList<CandidatesListBean> assembly = db.getResultsCandidateList("1", "12");
		assertEquals(2, assembly.size());
		assertEquals("Won", assembly.get(0).getWinningStatus());
		// candidate builds polled votes as 9 followed by the id and gained votes as 4 followed by
		// it, so candidate 123 gives 9123 and 4123.
		assertEquals("9123", assembly.get(0).getPolledVotes());
		assertEquals("4123", assembly.get(0).getGettingVotes());
		// Candidates of partyId 11 are in the data but were not requested, so none are stored.
		assertTrue(db.getCandidatesList("2", "11").isEmpty());
	}

	@Test
	public void eventsArePagedReturnedAndStoredUntilAPagePastTheEnd() {
		// offset counts rows: 0 gives rows 1 to 5 of party 1's 7 events, and party 2's event is
		// left out.
		ArrayList<EventsBean> first = json.getPartyNewsAndEventsData("event/GetPartyEvents?partyId=1&offset=0");
		assertEquals(5, first.size());
		assertEquals("Event 1", first.get(0).getEventTitle());
		assertEquals("http://localhost/events/1.html", first.get(0).getEventDescription());

		ArrayList<EventsBean> second = json.getPartyNewsAndEventsData("event/GetPartyEvents?partyId=1&offset=5");
		// Offset 5 gives the remaining 2, events 6 and 7; the date is read from the seventh.
		assertEquals(2, second.size());
		assertEquals("2014-05-07", second.get(1).getEventDate());
		// Offset 7 is past the last event, so the page is empty.
		assertTrue(json.getPartyNewsAndEventsData("event/GetPartyEvents?partyId=1&offset=7").isEmpty());

		// All three calls add to one table: 5 + 2 + 0 = 7 rows, with the seventh event last.
		assertEquals(TestSupport.EVENTS, db.getEventData().size());
		assertEquals("7", db.getEventData().get(6).getEventId());
	}

	@Test
	public void videosArePagedReturnedAndStoredUntilAPagePastTheEnd() {
		// limit moves on like an offset: 0, 5 and 7 give 5, 2 and 0 videos.
		ArrayList<VideosListBean> first = json.getVideos("Party/GetPartyMediaUrls?partyId=1&limit=0");
		assertEquals(5, first.size());
		assertEquals("Video 1", first.get(0).getMediaTitle());
		assertEquals(2, json.getVideos("Party/GetPartyMediaUrls?partyId=1&limit=5").size());
		assertTrue(json.getVideos("Party/GetPartyMediaUrls?partyId=1&limit=7").isEmpty());

		ArrayList<VideosListBean> stored = db.getPartyVideosList();
		assertEquals(TestSupport.VIDEOS, stored.size());
		assertEquals("http://localhost/videos/7", stored.get(6).getVideoUrl());
		assertEquals("http://localhost/thumbs/7.jpg", stored.get(6).getImageurl());
	}

	@Test
	public void partyImagesAreStored() {
		// Only party 1's 4 images; party 2's empty list adds none.
		assertEquals(TestSupport.IMAGES, json.getPartyInformation("Party/GetPartyDetails?partyId=1").size());

		assertEquals(TestSupport.IMAGES, db.getPartImages().size());
		assertEquals("http://localhost/photos/4.jpg", db.getPartImages().get(3).getImageUrl());
	}

	@Test
	public void aServerThatIsDownGivesEmptyResultsAndLeavesTheTablesAsTheyWere() throws Exception {
		// One page is stored first, so the failures that follow can be seen to leave it in place.
		json.getPartyNewsAndEventsData("event/GetPartyEvents?partyId=1&offset=0");
		server.close();

		assertTrue(json.getPartyNewsAndEventsData("event/GetPartyEvents?partyId=1&offset=5").isEmpty());
		assertTrue(json.getVideos("Party/GetPartyMediaUrls?partyId=1&limit=0").isEmpty());
		assertTrue(json.getPartyInformation("Party/GetPartyDetails?partyId=1").isEmpty());
		json.getStatesListData("Candidate/CandidatesByParty1?partyname=Shiv%20Sena");
		json.getCandiadatesList("Candidate/CandidatesByParty?partyId=12");

		// Still the 5 events stored before; the other tables stay empty because their only fetch
		// failed.
		assertEquals(5, db.getEventData().size());
		assertTrue(db.getPartyVideosList().isEmpty());
		assertTrue(db.getPartImages().isEmpty());
		assertTrue(db.getStatesListNames().isEmpty());
		assertTrue(db.getResultsCandidateList("2", "12").isEmpty());
	}

	@Test
	public void aSchemaUpgradeRebuildsEveryTableEmpty() {
		json.getPartyNewsAndEventsData("event/GetPartyEvents?partyId=1&offset=0");
		json.getVideos("Party/GetPartyMediaUrls?partyId=1&limit=0");

		// Calls onUpgrade directly on the open database, as a move from schema 1 to 2 would.
		db.onUpgrade(db.getWritableDatabase(), 1, 2);

		assertTrue(db.getEventData().isEmpty());
		assertTrue(db.getPartyVideosList().isEmpty());
		// States were never fetched here, so this only shows the rebuilt table exists and can be
		// read.
		assertTrue(db.getStatesListNames().isEmpty());
	}
}
