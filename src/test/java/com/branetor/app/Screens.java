/*
 * Works the apps only through activity and view calls and Robolectric shadows. start runs a screen
 * through its lifecycle, follow takes the intent a screen last queued and builds its target, tap
 * and tapCell fire clicks, and text, rows and row read back what the views hold. Tests chain these
 * as start, tap or tapCell, follow, then read.
 */
package com.branetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Drives the apps as a user would: starts screens, follows their intents and reads what they show. */
public final class Screens {
	private Screens() {
	}

	/**
	 * The folder each Authentication copies its database into. A test's fresh preferences make the
	 * first createDataBase copy the asset over what an earlier test left there.
	 */
	public static void prepareDatabases() {
		// start calls this every time, so the folder exists before any screen runs. mkdirs simply
		// returns false when the folder is already there.
		new File("/data/data/com.branetor.app/databases").mkdirs();
	}

	public static <T extends Activity> T start(Class<T> type) {
		prepareDatabases();
		// setup takes the activity through create, start, resume and visible, so its views and
		// adapters are in place when the caller reads them.
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Starts the screen that the last startActivity of {@code from} asked for. */
	public static Activity follow(Activity from) {
		// The intent is taken off the queue. A second follow after a single startActivity
		// therefore finds null and fails here.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError("no screen was started");
		try {
			// The target class comes from the intent's component name, and it is built with that
			// same intent, so the new screen sees the extras the previous screen sent.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static void tapCell(Activity screen, int adapterViewId, int position) {
		AdapterView<?> view = (AdapterView<?>) screen.findViewById(adapterViewId);
		// Calls the item-click listener directly with a null view and an id equal to the position.
		// No cell is laid out, so a listener that reads its view argument gets null.
		view.performItemClick(null, position, position);
	}

	public static void tap(Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
		// Runs the tasks posted to the main looper, so anything the click handler posted has run
		// before the test reads the result.
		ShadowLooper.idleMainLooper();
	}

	public static String text(Activity screen, int viewId) {
		// The view with this id must be a TextView, or the cast throws.
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	/** Each row or cell of the list or grid, as its texts joined by " | ". */
	public static List<String> rows(Activity screen, int adapterViewId) {
		AdapterView<?> view = (AdapterView<?>) screen.findViewById(adapterViewId);
		Adapter adapter = view.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(texts(adapter.getView(i, null, view)));
		return rows;
	}

	/** The row view at a position, for tapping its buttons. */
	public static View row(Activity screen, int adapterViewId, int position) {
		AdapterView<?> view = (AdapterView<?>) screen.findViewById(adapterViewId);
		// This is a fresh view built by the adapter, and clicking its buttons runs the listeners
		// the adapter set for that position.
		return view.getAdapter().getView(position, null, view);
	}

	private static String texts(View v) {
		// Button extends TextView, so without this check button labels would be joined into the
		// row text.
		if (v instanceof TextView && !(v instanceof android.widget.Button))
			return ((TextView) v).getText().toString();
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				// Empty texts are skipped so they add no stray separator: children "3", "" and "x"
				// give "3 | x".
				if (t.length() > 0)
					s.append(s.length() > 0 ? " | " : "").append(t);
			}
		return s.toString();
	}
}
