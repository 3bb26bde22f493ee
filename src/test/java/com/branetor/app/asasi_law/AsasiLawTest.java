/*
 * Checks the asasi_law home screen, which lists law titles directly in a list rather than a grid.
 * It also checks that the first database copy records its version in the default preferences,
 * which decides whether later starts copy the asset again.
 */
package com.branetor.app.asasi_law;

import static com.branetor.app.Screens.rows;
import static com.branetor.app.Screens.start;
import static com.branetor.app.Screens.text;
import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsasiLawTest {

	@Test
	public void homeListsTheTitlesOfTheLaws() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون اساسی", text(home, R.id.header_tv_title));
		// Here the titles come from listView_Main; this app's home screen has no grid.
		assertEquals(Arrays.asList("فصل 1", "فصل 2", "فصل 3"), rows(home, R.id.listView_Main));
	}

	@Test
	public void theFirstCopyStoresTheDatabaseVersion() {
		// Removes the copied file and its side files, so this start has to make a fresh copy.
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File("/data/data/com.branetor.app/databases/asasi" + end).delete();
		MainActivity home = start(MainActivity.class);
		// With no stored version the next start would copy the asset over the file again.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(home).getInt("db_ver", 1));
	}
}
