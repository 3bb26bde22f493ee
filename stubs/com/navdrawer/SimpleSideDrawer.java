package com.navdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the side-drawer library that no registry serves: a small working replacement with
 * only the members the apps call. The drawer's layout is added to the activity's window, hidden,
 * so that activity.findViewById finds its views; toggleRightDrawer shows or hides it.
 */
public class SimpleSideDrawer {
	private final Activity activity;
	private View rightDrawer;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public void setRightBehindContentView(int layout) {
		rightDrawer = activity.getLayoutInflater().inflate(layout, null);
		rightDrawer.setVisibility(View.GONE);
		activity.addContentView(rightDrawer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void toggleRightDrawer() {
		// Shows or hides at once; the library's drawer slides in over the content instead.
		rightDrawer.setVisibility(rightDrawer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
