/*
 * Exercises cell editing in the editor. Tapping a cell selects it by its 1-based number and shows
 * both lists. A background row changes only that cell, and a shape row cuts the source photo to
 * that mask. The Backgrounds button toggles its list, and Random gives every cell a background.
 * Native graphics mode makes real pixels available to check.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.horizonlistview.HorizontalListView;
import com.melriza.xofotop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CellEditingTest {


	/** Taps row k of a list, as a user would. */
	private static void tapRow(HorizontalListView list, int k) {
		((ViewGroup) list.getChildAt(0)).getChildAt(k).performClick();
	}

	@Test
	public void tappingACellSelectsItAndShowsBothLists() {
		MainActivity activity = Start.editor(4);
		activity.bg3View.performClick();
		assertEquals(3, activity.selectedBg);
		assertEquals(View.VISIBLE, activity.shapeList.getVisibility());
		assertEquals(View.VISIBLE, activity.bgList.getVisibility());
		// 63 shape rows match ShapeAdapter's ids; 30 background rows are expected.
		assertEquals(63, ((ViewGroup) activity.shapeList.getChildAt(0)).getChildCount());
		assertEquals(30, ((ViewGroup) activity.bgList.getChildAt(0)).getChildCount());
	}

	@Test
	public void backgroundRowSetsTheSelectedCellOnly() {
		MainActivity activity = Start.editor(4);
		activity.bg3View.performClick();
		ImageView[] others = { activity.bg1View, activity.bg2View, activity.bg4View };
		// Keeps the other cells' drawables so identity checks can prove a background row touched
		// none of them.
		Object[] before = { others[0].getBackground(), others[1].getBackground(),
				others[2].getBackground() };
		tapRow(activity.bgList, 5);
		// The shadow records which resource built the drawable, so row 5 must produce one made
		// from R.drawable.bg5.
		assertEquals(R.drawable.bg5,
				shadowOf(activity.bg3View.getBackground()).getCreatedFromResId());
		for (int i = 0; i < others.length; i++)
			assertSame(before[i], others[i].getBackground());
	}

	@Test
	public void shapeRowCutsTheSelectedCellToThatMask() {
		MainActivity activity = Start.editor(4);
		// A 300 by 300 solid blue source means any pixel the mask keeps reads pure blue and any
		// pixel it cuts has alpha 0.
		activity.sourceBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		activity.sourceBitmap.eraseColor(Color.BLUE);
		activity.bg3View.performClick();
		// row 44 is a solid star, row 45 a triangle ring with a hole in the middle
		tapRow(activity.shapeList, 44);
		Bitmap solid = ((BitmapDrawable) activity.shape3View.getDrawable()).getBitmap();
		assertEquals(Color.BLUE, solid.getPixel(solid.getWidth() / 2, solid.getHeight() / 2));
		tapRow(activity.shapeList, 45);
		Bitmap ring = ((BitmapDrawable) activity.shape3View.getDrawable()).getBitmap();
		assertEquals(0, Color.alpha(ring.getPixel(ring.getWidth() / 2, ring.getHeight() / 2)));
		// Cells 1 and 4 still have no drawable, because only the selected cell receives the cut.
		assertEquals(null, activity.shape1View.getDrawable());
		assertEquals(null, activity.shape4View.getDrawable());
	}

	@Test
	public void backgroundButtonShowsThenHidesTheBackgroundList() {
		MainActivity activity = Start.editor(4);
		Start.click(activity, "Backgrounds");
		assertEquals(View.VISIBLE, activity.bgList.getVisibility());
		Start.click(activity, "Backgrounds");
		assertEquals(View.GONE, activity.bgList.getVisibility());
	}

	@Test
	public void randomGivesEveryCellABackground() {
		MainActivity activity = Start.editor(9);
		ImageView[] cells = { activity.bg1View, activity.bg2View, activity.bg3View,
				activity.bg4View, activity.bg5View, activity.bg6View, activity.bg7View,
				activity.bg8View, activity.bg9View };
		// Clearing every background first means a non-null one afterwards can only come from
		// Random.
		for (ImageView cell : cells)
			cell.setBackground(null);
		Start.click(activity, "Random");
		for (ImageView cell : cells)
			assertNotNull(cell.getBackground());
	}
}
