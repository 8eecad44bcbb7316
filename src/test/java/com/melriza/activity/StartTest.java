/*
 * Runs the start screen's two choices through to the editor. Each tap must start MainActivity,
 * which is then built from that intent and must lay out 9 or 4 cells. Window flags show that the
 * editor goes full screen on the default short screen and keeps its title bar on a tall one.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.melriza.xofotop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private MainActivity choose(String choice) {
		// The chosen button sets TypeActivity.selectedType before starting the editor, which reads
		// it when created.
		TypeActivity start = Robolectric.buildActivity(TypeActivity.class).setup().get();
		Start.click(start, choice);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void choiceOpensEditorWithThatManyCells() {
		MainActivity nine = choose("9 photos");
		assertEquals(9, TypeActivity.selectedType);
		assertNotNull(nine.findViewById(R.id.main_iv9));
		// the default screen is 470 px high: no title bar, full screen
		assertTrue((nine.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		MainActivity four = choose("4 photos");
		assertNotNull(four.findViewById(R.id.main_iv4));
		// A missing main_iv5 shows that the 4-cell layout stops at four cells.
		assertNull(four.findViewById(R.id.main_iv5));
	}

	@Test
	@Config(qualifiers = "h800dp")
	public void tallScreenKeepsItsTitleBar() {
		// With the h800dp qualifier the screen is tall enough that the editor leaves
		// FLAG_FULLSCREEN unset.
		MainActivity editor = choose("4 photos");
		assertEquals(0, editor.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
