/*
 * Checks how the editor handles back. With the lists hidden, back raises a quit dialog: Ok
 * finishes the activity and Cancel keeps it. With the shape and background lists shown, back only
 * hides them. A last case checks that the ad container holds the banner.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.melriza.xofotop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackTest {


	/** Presses back with the lists hidden and answers the quit dialog with button. */
	private static MainActivity backAndAnswer(int button) {
		// Start.editor sets the 4-cell type first, because the editor reads
		// TypeActivity.selectedType when it is created.
		MainActivity activity = Start.editor(4);
		activity.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to quit the editing?", shadowOf(quit).getMessage());
		quit.getButton(button).performClick();
		// Idling the main looper lets the dismissal posted by the click run, so that isShowing is
		// false when checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(quit.isShowing());
		return activity;
	}

	@Test
	public void okLeavesTheEditor() {
		assertTrue(backAndAnswer(DialogInterface.BUTTON_POSITIVE).isFinishing());
	}

	@Test
	public void cancelStaysInTheEditor() {
		assertFalse(backAndAnswer(DialogInterface.BUTTON_NEGATIVE).isFinishing());
	}

	@Test
	public void backWithTheListsShownHidesThem() {
		MainActivity activity = Start.editor(4);
		activity.bg2View.performClick();
		// Records whichever dialog is latest before back is pressed. If back raised the quit
		// dialog instead of hiding the lists, the latest dialog would no longer be this one.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		activity.onBackPressed();
		assertEquals(View.GONE, activity.shapeList.getVisibility());
		assertEquals(View.GONE, activity.bgList.getVisibility());
		assertSame(picker, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void editorShowsTheBanner() {
		// The banner is added in code as the first child of the adView container.
		LinearLayout container = (LinearLayout) Start.editor(4).findViewById(R.id.adView);
		assertTrue(container.getChildAt(0) instanceof AdView);
	}
}
