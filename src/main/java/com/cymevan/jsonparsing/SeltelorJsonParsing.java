/*
 * Every public method sends one path through fetch and fetchRows and gets back rows that map each
 * column name to a string. Most methods hand each row to SqlteController and also wrap it in a
 * bean for the caller. getTimeStampValue only returns beans and stores nothing. getStatesListData
 * and getCandiadatesList only store. getPartyInformation reads a JSON object instead of an array
 * and takes its "images" array. Each call blocks until the body is read or a ten-second timeout
 * passes.
 */
package com.cymevan.jsonparsing;

import android.content.Context;

import com.galdeno.db.SqlteController;
import com.seltelor.bean.EventsBean;
import com.seltelor.bean.ImageUrlListBean;
import com.seltelor.bean.TimeStampBean;
import com.seltelor.bean.VideosListBean;
import com.seltelor.commomutilities.Utilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches a path from the party server at Utilities.BASE_URL and stores what it returns through
 * SqlteController. The server's JSON fields carry the database column names. A fetch that fails,
 * or an answer that is not the expected JSON, gives an empty result and stores nothing.
 */
public class SeltelorJsonParsing {

	/**
	 * Every method stores its rows through this one controller, which is opened on the context
	 * given to the constructor.
	 */
	SqlteController controller;

	public SeltelorJsonParsing(Context context) {
		controller = new SqlteController(context);
	}

	/** The body of BASE_URL + path, or null when the server can't be reached or answers an error. */
	private String fetch(String path) {
		HttpURLConnection connection = null;
		try {
			// path is appended unchanged after BASE_URL, which ends in "/", so the path "events"
			// gives BASE_URL + "events".
			connection = (HttpURLConnection) new URL(Utilities.BASE_URL + path).openConnection();
			// Both limits are in milliseconds. A server that stalls throws a
			// SocketTimeoutException, which is an IOException, so the method returns null after
			// ten seconds.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200, such as 404 or 500, gives null without reading the body,
			// the same result as no connection.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line ends, so each line gets a '\n' back. The JSON parsers skip
				// that trailing whitespace.
				body.append(line).append('\n');
			}
			reader.close();
			return body.toString();
		} catch (IOException e) {
			return null;
		} finally {
			// The finally block runs on every return, including the early null ones, so the
			// connection is released whether or not a body was read.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** The objects of a JSON array as rows keyed by the given column names. */
	private ArrayList<HashMap<String, String>> rows(JSONArray array, String... columns)
			throws JSONException {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// Order is kept: row i comes from the array's object i.
		for (int i = 0; i < array.length(); i++) {
			// getJSONObject throws JSONException when an element is not an object, which aborts
			// the whole array, so the caller gets no rows at all.
			JSONObject object = array.getJSONObject(i);
			HashMap<String, String> row = new HashMap<String, String>();
			for (String column : columns) {
				// optString gives "" for a missing key, so every row holds every column. Numbers
				// come back as their text, so 9121 becomes "9121".
				row.put(column, object.optString(column));
			}
			rows.add(row);
		}
		return rows;
	}

	/** The rows of the JSON array that path returns; empty when the fetch or the parse fails. */
	private ArrayList<HashMap<String, String>> fetchRows(String path, String... columns) {
		String body = fetch(path);
		try {
			if (body != null) {
				// A body that is not an array, such as an object or an HTML page, throws
				// JSONException here and ends as the empty list below.
				return rows(new JSONArray(body), columns);
			}
		} catch (JSONException e) {
			// falls through to the empty result
		}
		// A null body and a parse failure both end here, so callers can't tell either one from an
		// empty array.
		return new ArrayList<HashMap<String, String>>();
	}

	public ArrayList<TimeStampBean> getTimeStampValue(String path) {
		ArrayList<TimeStampBean> timeStamps = new ArrayList<TimeStampBean>();
		// The column names are the five table names, and each value is read as that table's
		// timestamp. Utilities.setNewTimeStamp reads only the first bean.
		for (HashMap<String, String> row : fetchRows(path, "events", "candidates", "states",
				"videos", "parties")) {
			timeStamps.add(new TimeStampBean(row.get("events"), row.get("candidates"),
					row.get("states"), row.get("videos"), row.get("parties")));
		}
		return timeStamps;
	}

	public void getStatesListData(String path) {
		for (HashMap<String, String> row : fetchRows(path, Utilities.STATESLIST_STATEID,
				Utilities.STATESLIST_STATENAME, Utilities.STATESLIST_PARTYID)) {
			// fetchRows has parsed every row before this loop starts, so a parse error stores
			// nothing at all rather than half a list.
			controller.insertStatesList(row);
		}
	}

	public void getCandiadatesList(String path) {
		for (HashMap<String, String> row : fetchRows(path, Utilities.CANDIDATES_CANDIDATEID,
				Utilities.CANDIDATES_CONSTANCYID, Utilities.CANDIDATES_TYPE,
				Utilities.CANDIDATES_MEMBERNAME, Utilities.CANDIDATES_CONSTANCYNAME,
				Utilities.CANDIDATES_WINNINGSTATUS, Utilities.CANDIDATES_RESULTS,
				Utilities.CANDIDATES_POLLEDVOTES, Utilities.CANDIDATES_GETTINGVOTES,
				Utilities.CANDIDATES_PARTYID)) {
			controller.inserCandiadatesData(row);
		}
	}

	public ArrayList<EventsBean> getPartyNewsAndEventsData(String path) {
		ArrayList<EventsBean> events = new ArrayList<EventsBean>();
		for (HashMap<String, String> row : fetchRows(path, Utilities.EVENTS_EVENTID,
				Utilities.EVENTS_PARTYID, Utilities.EVENTS_EVENTTITLE,
				Utilities.EVENTS_EVENTDESCRIPTION, Utilities.EVENTS_EVENTDATAE)) {
			// Each row is stored first and then becomes the bean, so the returned list and the
			// stored rows hold the same values in the same order.
			controller.insertEventsData(row);
			events.add(new EventsBean(row.get(Utilities.EVENTS_EVENTID),
					row.get(Utilities.EVENTS_PARTYID), row.get(Utilities.EVENTS_EVENTTITLE),
					row.get(Utilities.EVENTS_EVENTDESCRIPTION), row.get(Utilities.EVENTS_EVENTDATAE)));
		}
		return events;
	}

	public ArrayList<VideosListBean> getVideos(String path) {
		ArrayList<VideosListBean> videos = new ArrayList<VideosListBean>();
		for (HashMap<String, String> row : fetchRows(path, Utilities.MEDIA_MEDIURLID,
				Utilities.MEDIA_TITLE, Utilities.MEDIA_URL, Utilities.THUMBINAL_IMAGEURL)) {
			// MEDIA_MEDIURLID is stored with the row but left out of the bean.
			controller.insertMediaData(row);
			videos.add(new VideosListBean(row.get(Utilities.MEDIA_TITLE),
					row.get(Utilities.MEDIA_URL), row.get(Utilities.THUMBINAL_IMAGEURL)));
		}
		return videos;
	}

	/** The party's details hold its image URLs under "images". */
	public ArrayList<ImageUrlListBean> getPartyInformation(String path) {
		ArrayList<ImageUrlListBean> images = new ArrayList<ImageUrlListBean>();
		String body = fetch(path);
		try {
			if (body != null) {
				// getJSONArray throws when "images" is missing or is not an array, and that also
				// ends with the empty list.
				for (HashMap<String, String> row : rows(new JSONObject(body).getJSONArray("images"),
						Utilities.PARTYIMAGES_MEDIAURL)) {
					controller.insertPartyImages(row);
					images.add(new ImageUrlListBean(row.get(Utilities.PARTYIMAGES_MEDIAURL)));
				}
			}
		} catch (JSONException e) {
			// rows parses every image before the first is stored, so nothing was stored
		}
		return images;
	}
}
