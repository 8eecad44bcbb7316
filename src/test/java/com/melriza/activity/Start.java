package com.melriza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity is started as a
 * device's launcher would, and the texts its screen shows are printed. Not a test (surefire's
 * default includes skip it): run it with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		System.out.println("Started " + launch.getComponent().getClassName() + "; its screen shows:");
		for (TextView view : texts(activity.getWindow().getDecorView()))
			System.out.println("  " + view.getText());
	}

	/** The shown text views under view, in layout order. */
	static List<TextView> texts(View view) {
		List<TextView> found = new ArrayList<TextView>();
		if (view.getVisibility() != View.VISIBLE)
			return found;
		if (view instanceof TextView)
			found.add((TextView) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return found;
	}

	/** The editor as the start screen's choice of type cells opens it. */
	static MainActivity editor(int type) {
		TypeActivity.selectedType = type;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks the shown view whose text is text, as a user's tap would. */
	static void click(Activity activity, String text) {
		for (TextView view : texts(activity.getWindow().getDecorView()))
			if (text.contentEquals(view.getText())) {
				view.performClick();
				return;
			}
		throw new AssertionError("no view shows " + text);
	}
}
