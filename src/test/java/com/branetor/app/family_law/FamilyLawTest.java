/*
 * Checks the family_law app, whose home screen lists every law's rows directly with favourite and
 * share buttons in each row. The favourite checks read the app's copied database file. The share
 * check reads the chooser from the home screen itself.
 */
package com.branetor.app.family_law;

import static com.branetor.app.Screens.row;
import static com.branetor.app.Screens.rows;
import static com.branetor.app.Screens.start;
import static com.branetor.app.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilyLawTest {

	@Test
	public void homeListsEveryLaw() {
		MainActivity home = start(MainActivity.class);
		assertEquals("قانون حمایت خانواده", text(home, R.id.header_tv_title));
		// Each row is id, title and text joined by " | ". There are no chapters here, so titles
		// have no chapter prefix.
		assertEquals(Arrays.asList("1 | بخش 1 | ماده 1 - متن نمونه بخش 1", "2 | بخش 2 | ماده 2 - متن نمونه بخش 2",
				"3 | بخش 3 | ماده 3 - متن نمونه بخش 3"), rows(home, R.id.listView_Main));
	}

	@Test
	public void theFavouriteButtonMarksTheRow() {
		MainActivity home = start(MainActivity.class);
		// Position 1 is the second row, whose id is 2.
		row(home, R.id.listView_Main, 1).findViewById(R.id.sl_ib_fav).performClick();
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.branetor.app/databases/family_law", null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM Data_Table WHERE fav = 'yes'", null);
		c.moveToFirst();
		// Exactly one row may be marked, and it must be id 2.
		assertEquals(1, c.getCount());
		assertEquals("2", c.getString(0));
		c.close();
		db.close();
	}

	@Test
	public void aFavouriteSurvivesTheNextStart() {
		String path = "/data/data/com.branetor.app/databases/family_law";
		for (String end : new String[] { "", "-journal", "-wal", "-shm" })
			new File(path + end).delete();
		// This start makes the first copy, so the update below lands in the app's file.
		start(MainActivity.class);
		// The first start made the first copy; a favourite is marked in it, then the app starts again.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		// Marked outside the app. The next start must keep the file instead of copying the asset
		// again.
		db.execSQL("UPDATE Data_Table SET fav = 'yes' WHERE id = 2");
		db.close();
		start(MainActivity.class);
		db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT id FROM Data_Table WHERE fav = 'yes'", null);
		c.moveToFirst();
		// A count of 0 would mean the restart replaced the file.
		assertEquals(1, c.getCount());
		assertEquals("2", c.getString(0));
		c.close();
		db.close();
	}

	@Test
	public void shareStartsAChooserWithNameAndText() {
		MainActivity home = start(MainActivity.class);
		row(home, R.id.listView_Main, 0).findViewById(R.id.sl_ib_share).performClick();
		// Here the chooser is queued on the home screen itself.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Title and article text, joined by two spaces.
		assertEquals("بخش 1  ماده 1 - متن نمونه بخش 1", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
