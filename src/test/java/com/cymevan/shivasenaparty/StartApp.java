/*
 * Starts the app the way a user would: the launcher activity is built against a server on
 * stubs/sample-data.json, the intent it starts is handed to a new MainMenuList, and the menu's
 * title and numbered rows are printed. It makes no assertions; it serves to watch the app start.
 */
package com.cymevan.shivasenaparty;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * Starts the app under Robolectric: the launcher AdBuddizAdLoad, against the stand-in server on
 * stubs/sample-data.json, then the main menu it opens, whose rows it prints.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// try-with-resources stops the node process even when a build step throws.
		try (TestSupport.PartyServer server = new TestSupport.PartyServer(Paths.get("stubs/sample-data.json"))) {
			AdBuddizAdLoad launcher = Robolectric.buildActivity(AdBuddizAdLoad.class).setup().get();
			MainMenuList menu = Robolectric.buildActivity(MainMenuList.class,
					shadowOf(launcher).getNextStartedActivity()).setup().get();
			ListView rows = (ListView) menu.findViewById(R.id.listView1);
			System.out.println(menu.getSupportActionBar().getTitle().toString().trim());
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				// Rows are numbered from 1 and printed through their items' toString.
				System.out.println((i + 1) + ". " + rows.getAdapter().getItem(i));
			}
		}
	}
}
