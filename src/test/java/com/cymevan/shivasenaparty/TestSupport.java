/*
 * Builds the JSON the server serves, runs that server as a child node process, and adds small view
 * and looper helpers for the tests. partyData writes a whole data set whose timestamp and event
 * titles a test chooses. PartyServer starts stubs/server.js on a file holding it, reads the port
 * from its first output line and points Utilities.BASE_URL there, so app code run afterwards talks
 * to it. write swaps the data under a running server, and waitUntil lets main-looper callbacks run
 * while a test polls for their result.
 */
package com.cymevan.shivasenaparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.seltelor.commomutilities.Utilities;

import org.robolectric.fakes.RoboMenu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** Helpers for the tests: the stand-in party server on data that a test writes, and waiting. */
final class TestSupport {

	/** More events and videos than the server's page of 5. */
	static final int EVENTS = 7, VIDEOS = 7, IMAGES = 4;

	private TestSupport() {
	}

	/**
	 * Party 1's data: states Maharashtra (partyId 11) and Goa (partyId 12), one state of another
	 * party, candidates of both types for 11 and 12, and events, videos and images of party 1, with
	 * one event and one video of party 2. Each event's title is eventPrefix and its number.
	 */
	static String partyData(String timeStamp, String eventPrefix) {
		// Rows are numbered from 1; i fills the id, the number in the title, the page number and a
		// two-digit day of month.
		String events = rows(EVENTS, i -> String.format("{'eventId':'%d','partyId':'1','title':'%s %d',"
				+ "'description':'http://localhost/events/%d.html','eventDate':'2014-05-%02d'}",
				i, eventPrefix, i, i, i));
		String videos = rows(VIDEOS, i -> String.format("{'mediaUrlId':'%d','partyId':'1','title':'Video %d',"
				+ "'url':'http://localhost/videos/%d','thumbnailUrl':'http://localhost/thumbs/%d.jpg'}", i, i, i, i));
		String images = rows(IMAGES, i -> "{'mediaUrl':'http://localhost/photos/" + i + ".jpg'}");
		// Written with single quotes and turned into double quotes at the end, so no value may
		// hold an apostrophe. The party 2, partyId 31 and other-party rows are there to be
		// filtered out.
		return ("{'timestamps':{'events':'" + timeStamp + "','candidates':'" + timeStamp
				+ "','states':'" + timeStamp + "','videos':'" + timeStamp + "','parties':'" + timeStamp + "'},"
				+ "'parties':[{'partyId':'1','partyName':'Shiv Sena','images':[" + images + "]},"
				+ "{'partyId':'2','images':[]}],"
				+ "'states':[{'stateId':'27','stateName':'Maharashtra','partyName':'Shiv Sena','partyId':'11'},"
				+ "{'stateId':'30','stateName':'Goa','partyName':'Shiv Sena','partyId':'12'},"
				+ "{'stateId':'9','stateName':'Other State','partyName':'Other Party','partyId':'31'}],"
				+ "'candidates':[" + candidate("111", "2", "A. Patil", "Mumbai South", "Won", "11")
				+ candidate("112", "1", "S. Deshmukh", "Worli", "Lost", "11")
				+ candidate("121", "2", "R. Naik", "South Goa", "Lost", "12")
				+ candidate("122", "2", "M. Kamat", "North Goa", "Won", "12")
				+ candidate("123", "1", "P. Sawant", "Panaji", "Won", "12")
				+ candidate("124", "1", "D. Gaonkar", "Margao", "Lost", "12")
				+ "{'candidateId':'311','type':'2','memberName':'Other','partyId':'31'}],"
				+ "'events':[" + events + ",{'eventId':'99','partyId':'2','title':'Other party event'}],"
				+ "'videos':[" + videos + ",{'mediaUrlId':'99','partyId':'2','title':'Other party video'}]}")
				.replace('\'', '"');
	}

	private static String rows(int count, IntFunction<String> row) {
		// rangeClosed numbers rows from 1 to count, and joining leaves no trailing comma.
		return IntStream.rangeClosed(1, count).mapToObj(row).collect(Collectors.joining(","));
	}

	/** Polled votes are 9 and the id, votes gained 4 and the id. */
	private static String candidate(String id, String type, String name, String constituency,
			String status, String partyId) {
		// Ends with a comma, so the candidates array relies on the last, hand-written entry to
		// close without one.
		return "{'candidateId':'" + id + "','constituencyId':'c" + id + "','type':'" + type
				+ "','memberName':'" + name + "','constituencyName':'" + constituency
				+ "','winningStatus':'" + status + "','results':'Declared','polledVotes':'9" + id
				+ "','gettingVotes':'4" + id + "','partyId':'" + partyId + "'},";
	}

	/** The text of view id in each row that list shows. */
	static List<String> column(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is inflated anew from a null convertView; a row with no TextView of that id
			// throws NullPointerException.
			TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(id);
			texts.add(text.getText().toString());
		}
		return texts;
	}

	/** Selects Refresh in screen's options menu. */
	static void refresh(Activity screen) {
		// RoboMenu keeps the items onCreateOptionsMenu adds, so the refresh item can be found and
		// passed to the screen.
		RoboMenu options = new RoboMenu(screen);
		screen.onCreateOptionsMenu(options);
		screen.onOptionsItemSelected(options.findItem(R.id.refresh));
	}

	/** Runs main-looper work, such as AsyncTask results, until done holds; fails after 10 s. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// The deadline is wall-clock time, so background threads keep running while the test
		// sleeps; only the main looper is stepped by hand.
		long end = System.currentTimeMillis() + 10000;
		// Idling once before the first check delivers work already posted, so a condition already
		// met returns without sleeping.
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// A short sleep between checks gives AsyncTask threads time to finish and post to the
			// main looper.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** stubs/server.js on a data file, with Utilities.BASE_URL pointed at it. */
	static final class PartyServer implements AutoCloseable {
		/**
		 * The file the server reads; write replaces its contents.
		 */
		final Path dataFile;
		private final Process process;

		/** A server on a new data file that holds json. */
		PartyServer(String json) throws IOException {
			// The server is already running when json is written here, but has had no request yet.
			this(Files.createTempFile("party", ".json"));
			dataFile.toFile().deleteOnExit();
			write(json);
		}

		PartyServer(Path dataFile) throws IOException {
			this.dataFile = dataFile;
			// The data file and 0 are passed as arguments; the port actually in use is read back
			// from the server's first line.
			process = new ProcessBuilder("node", "stubs/server.js", dataFile.toString(), "0")
					.redirectErrorStream(true).start();
			// redirectErrorStream merges stderr in, so an error from node arrives as this line and
			// ends up in the exception message.
			String line = new BufferedReader(new InputStreamReader(process.getInputStream(),
					StandardCharsets.UTF_8)).readLine();
			// Anything but a line starting with "listening " counts as failure, and the process is
			// killed so none is left running.
			if (line == null || !line.startsWith("listening ")) {
				process.destroy();
				throw new IOException("the stand-in server did not start: " + line);
			}
			// All that follows the prefix is taken as the port. BASE_URL is static, so the newest
			// server receives every later request in the JVM.
			Utilities.BASE_URL = "http://127.0.0.1:" + line.substring("listening ".length()) + "/";
		}

		/** The server reads the file for every request, so this changes what it serves next. */
		void write(String json) throws IOException {
			Files.write(dataFile, json.getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public void close() throws InterruptedException {
			// waitFor blocks until the process has exited, so after close returns, requests to
			// this server fail, which the down-server tests rely on.
			process.destroy();
			process.waitFor();
		}
	}
}
