/*
 * Everything here is static, so callers share BASE_URL and one preferences file, "timestamps",
 * without creating an instance. That file holds two sets of keys. The new* keys hold what the
 * server last reported, through setNewTimeStamp. The plain keys events, candidates and videos are
 * written by their own setters. Before anything is stored, every value reads as "", so the two
 * sets match.
 */
package com.seltelor.commomutilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seltelor.bean.TimeStampBean;

import java.util.ArrayList;

/**
 * Names and helpers that every screen shares: the database schema, the party's ids, the
 * Introduction texts, the network checks and dialogs, Share, and the timestamps kept in
 * SharedPreferences so that they outlast a screen.
 */
public class Utilities {

	/**
	 * Base address of the party server, ending in "/". The system property party.server sets it;
	 * by default it is this machine.
	 */
	public static String BASE_URL = System.getProperty("party.server", "http://localhost:8080/");

	/**
	 * PARTY_NAME fills the Share text, giving the subject "Shiv Sena Party".
	 */
	public static final String PARTY_NAME = "Shiv Sena";
	public static final String PARTY_ID = "1";
	// Placeholder ids: the ad SDKs are stand-ins that show no ads.
	public static final String MOPUB_ID = "banner-placeholder-id";
	public static final String ADBUDDIZ_AD_ID = "interstitial-placeholder-key";

	public static final String DB_NAME = "partydata.db";

	/**
	 * Each TABLE_ constant is followed by its table's columns. The column names are also the JSON
	 * keys that SeltelorJsonParsing reads, so renaming one here changes both.
	 */
	public static final String TABLE_EVENTS = "events";
	public static final String EVENTS_EVENTID = "eventId";
	public static final String EVENTS_PARTYID = "partyId";
	/**
	 * "title" also names a MEDIA column, and the two don't clash because they are in different
	 * tables.
	 */
	public static final String EVENTS_EVENTTITLE = "title";
	public static final String EVENTS_EVENTDESCRIPTION = "description";
	public static final String EVENTS_EVENTDATAE = "eventDate";

	public static final String TABLE_MEDIA = "media";
	public static final String MEDIA_MEDIURLID = "mediaUrlId";
	public static final String MEDIA_TITLE = "title";
	public static final String MEDIA_URL = "url";
	public static final String THUMBINAL_IMAGEURL = "thumbnailUrl";

	public static final String TABLE_PARTYIMAGES = "partyImages";
	public static final String PARTYIMAGES_MEDIAURL = "mediaUrl";

	public static final String TABLE_CANDIDATES = "candidates";
	public static final String CANDIDATES_CANDIDATEID = "candidateId";
	public static final String CANDIDATES_CONSTANCYID = "constituencyId";
	public static final String CANDIDATES_TYPE = "type";
	public static final String CANDIDATES_MEMBERNAME = "memberName";
	public static final String CANDIDATES_CONSTANCYNAME = "constituencyName";
	public static final String CANDIDATES_WINNINGSTATUS = "winningStatus";
	public static final String CANDIDATES_RESULTS = "results";
	public static final String CANDIDATES_POLLEDVOTES = "polledVotes";
	public static final String CANDIDATES_GETTINGVOTES = "gettingVotes";
	/**
	 * partyId has the same spelling in the events, candidates and states tables.
	 */
	public static final String CANDIDATES_PARTYID = "partyId";

	public static final String TABLE_STATESLIST = "statesList";
	public static final String STATESLIST_STATEID = "stateId";
	public static final String STATESLIST_STATENAME = "stateName";
	public static final String STATESLIST_PARTYID = "partyId";

	// Introduction: section titles, each followed by its entries.
	public static final String leader = "Party Leader";
	public static final String intro2 = "Uddhav Thackeray leads the party as its president.";
	public static final String founder = "Founder";
	public static final String intro4 = "Balasaheb Thackeray (1926-2012), a cartoonist from Mumbai, founded the party.";
	public static final String intro5 = "His weekly cartoon magazine Marmik, started in 1960, carried the ideas from which the party grew.";
	public static final String founded = "Founded";
	public static final String intro6 = "19 June 1966, in Mumbai.";
	public static final String idealogy = "Ideology";
	public static final String intro7 = "Marathi regional pride and Hindutva.";
	public static final String aboutparty = "About the Party";
	public static final String intro8 = "A party of Maharashtra, formed to speak for the Marathi-speaking people of Mumbai. Its election symbol is the bow and arrow, and it contests both Lok Sabha and Vidhan Sabha seats.";

	/**
	 * One file holds both sets of timestamps and is private to this app.
	 */
	private static final String PREFS = "timestamps";

	public static boolean isNetAvailable(Context context) {
		// getActiveNetworkInfo is null when there is no default network, and that counts as
		// offline.
		NetworkInfo active = connectivity(context).getActiveNetworkInfo();
		return active != null && active.isConnected();
	}

	/** True when any network, not only the active one, is connected. */
	public static boolean checkTheNetworkAvailability(Context context) {
		// The loop stops at the first connected network, and an empty array gives false.
		for (NetworkInfo info : connectivity(context).getAllNetworkInfo()) {
			if (info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}

	private static ConnectivityManager connectivity(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * With a null listener, OK only closes the dialog. The context must be an Activity, because a
	 * dialog can't show on the application context.
	 */
	public static void showDialog(Context context) {
		new AlertDialog.Builder(context).setTitle("No network")
				.setMessage("Connect to the internet and try again.")
				.setPositiveButton("OK", null).show();
	}

	public static ProgressDialog createProgressDialog(Context context) {
		// The dialog shows at once as a spinner with no progress value. The caller holds it and
		// must dismiss it.
		return ProgressDialog.show(context, null, "Loading...", true);
	}

	public static void intentShareView(Activity activity) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, PARTY_NAME + " Party");
		share.putExtra(Intent.EXTRA_TEXT, "Follow the " + PARTY_NAME
				+ " party's news, candidates, results, videos and photos in its app.");
		// The chooser asks for an app every time, even when one is set as the default.
		activity.startActivity(Intent.createChooser(share, "Share via"));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Keeps the server's latest timestamps; an empty list, from a failed fetch, changes nothing. */
	public static void setNewTimeStamp(Context context, ArrayList<TimeStampBean> timeStamps) {
		// Without this guard, get(0) below would throw on an empty list.
		if (timeStamps.isEmpty()) {
			return;
		}
		// Only the first entry is read, and any others are ignored.
		TimeStampBean latest = timeStamps.get(0);
		// All five keys go in one edit, and commit writes them synchronously, so a reader never
		// sees only some of them updated.
		prefs(context).edit()
				.putString("newEvents", latest.getEventsTimeStamp())
				.putString("newCandidates", latest.getCandidatesTimeStamp())
				.putString("newStates", latest.getStateslistTimeStamp())
				.putString("newVideos", latest.getVideosListTimeStamp())
				.putString("newParties", latest.getPartyListTimeStamp())
				.commit();
	}

	/**
	 * Always one entry: before any fetch its values are empty, like the stored timestamps, so a
	 * screen then loads only because its table is empty.
	 */
	public static ArrayList<TimeStampBean> getNewTimeStamp(Context context) {
		SharedPreferences prefs = prefs(context);
		ArrayList<TimeStampBean> timeStamps = new ArrayList<TimeStampBean>();
		// The "" defaults make the result look the same as before any fetch, which matches the
		// plain keys' defaults.
		timeStamps.add(new TimeStampBean(prefs.getString("newEvents", ""),
				prefs.getString("newCandidates", ""), prefs.getString("newStates", ""),
				prefs.getString("newVideos", ""), prefs.getString("newParties", "")));
		return timeStamps;
	}

	public static String getEventsTimeStamp(Context context) {
		// This is the plain key, not newEvents, and setEventsTimeStamp writes it.
		return prefs(context).getString("events", "");
	}

	public static void setEventsTimeStamp(Context context, String timeStamp) {
		// commit blocks until the value is written, so a read right after it sees the new value.
		prefs(context).edit().putString("events", timeStamp).commit();
	}

	public static String getCandidatesTimeStamp(Context context) {
		return prefs(context).getString("candidates", "");
	}

	public static void setCandidatesTimeStamp(Context context, String timeStamp) {
		prefs(context).edit().putString("candidates", timeStamp).commit();
	}

	public static String getVideosTimeStamp(Context context) {
		return prefs(context).getString("videos", "");
	}

	public static void setVideosTimeStamp(Context context, String timeStamp) {
		prefs(context).edit().putString("videos", timeStamp).commit();
	}
}
