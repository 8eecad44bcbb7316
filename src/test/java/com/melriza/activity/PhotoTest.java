/*
 * Drives the editor's photo flow. The Select Image dialog starts the camera with request 1 or the
 * gallery with request 3. The result then goes to a crop app with request 2 when one answers the
 * crop intent, to a chooser when several do, or to a toast when none does. The cropped bitmap is
 * cut to masks and shown in every cell, and the Shape and Shapes buttons recut it. Helpers chain
 * the steps: chooseSource starts a source, and answer feeds back a result and returns what it
 * started next.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.xofotop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
	/**
	 * The data Uri a gallery answer carries; the crop intent must pass it on unchanged.
	 */
	private static final Uri PICKED = Uri.parse("file:///sdcard/DCIM/picked.jpg");

	/** Makes an app named name answer the crop intent. */
	private static void addCropApp(String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = name;
		info.activityInfo.name = name + ".Crop";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = name;
		info.activityInfo.applicationInfo.nonLocalizedLabel = name;
		Intent crop = new Intent("com.android.camera.action.CROP").setType("image/*");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(crop, info);
	}

	/** Chooses item which of the shown "Select Image" dialog; returns what that started. */
	private static IntentForResult chooseSource(MainActivity activity, int which) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Image", shadowOf(picker).getTitle());
		assertTrue(picker.isShowing());
		// clickOnItem fires the dialog's item listener. The next started-for-result entry then
		// shows what that choice launched.
		shadowOf(picker).clickOnItem(which);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Answers an activity started for result; returns what the answer started. */
	private static IntentForResult answer(MainActivity activity, IntentForResult asked, Intent data) {
		// Delivers RESULT_OK and data to the activity as the answer to the request code that asked
		// was started with. The return value is null when the answer started nothing.
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	private static IntentForResult pickFromGallery(MainActivity activity) {
		return answer(activity, chooseSource(activity, 1), new Intent().setData(PICKED));
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void pickerTakesFromCameraOrGallery() {
		MainActivity activity = Start.editor(4);
		IntentForResult camera = chooseSource(activity, 0);
		assertEquals(1, camera.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera's output file must be created inside cachePath; CropCancelListener deletes
		// only files whose parent is that folder.
		assertEquals(new File(activity.cachePath), new File(output.getPath()).getParentFile());

		// The Camera button reopens the Select Image dialog so that the gallery branch can be
		// tried on the same editor.
		Start.click(activity, "Camera");
		IntentForResult gallery = chooseSource(activity, 1);
		assertEquals(3, gallery.requestCode);
		assertEquals("image/*", gallery.intent.getType());
	}

	@Test
	public void noCropAppSaysSo() {
		// With no crop app registered, nothing is started and a toast explains why.
		assertNull(pickFromGallery(Start.editor(4)));
		assertEquals("Can not find image crop app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oneCropAppStartsAtOnce() {
		addCropApp("Cutter");
		IntentForResult crop = pickFromGallery(Start.editor(4));
		assertEquals(2, crop.requestCode);
		// A single crop app is started directly, aimed at its own component, without a chooser.
		assertEquals("Cutter", crop.intent.getComponent().getPackageName());
		assertEquals(PICKED, crop.intent.getData());
		// outputX asks the crop app for an image 300 px wide.
		assertEquals(300, crop.intent.getIntExtra("outputX", 0));
	}

	@Test
	public void severalCropAppsAreChosenFrom() {
		addCropApp("Cutter");
		addCropApp("Trimmer");
		MainActivity activity = Start.editor(4);
		// Two apps produce the Choose Crop App dialog instead, so nothing starts until a row is
		// tapped.
		assertNull(pickFromGallery(activity));
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choose Crop App", shadowOf(chooser).getTitle());
		ListView rows = chooser.getListView();
		for (int i = 0; i < 2; i++) {
			// Builds each row from the dialog's adapter, with rows in the order the apps were
			// registered.
			TextView name = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_name);
			assertEquals(i == 0 ? "Cutter" : "Trimmer", name.getText().toString());
		}
		// Row 1 starts the second app through CropAppClickListener, still with request code 2.
		shadowOf(chooser).clickOnItem(1);
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, crop.requestCode);
		assertEquals("Trimmer", crop.intent.getComponent().getPackageName());
	}

	@Test
	public void cancellingTheChooserDropsTheCameraFile() {
		addCropApp("Cutter");
		addCropApp("Trimmer");
		MainActivity activity = Start.editor(4);
		IntentForResult camera = chooseSource(activity, 0);
		File photo = new File(activity.imageUri.getPath());
		assertTrue(photo.exists());
		// The camera answers with null data because it wrote to EXTRA_OUTPUT. With two crop apps,
		// this answer opens the chooser.
		answer(activity, camera, null);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling removes the camera file, because it lies in cachePath, and then clears
		// imageUri.
		assertFalse(photo.exists());
		assertNull(activity.imageUri);
	}

	@Test
	public void cancellingOrCroppingKeepsThePickedFile() throws Exception {
		addCropApp("Cutter");
		addCropApp("Trimmer");
		MainActivity activity = Start.editor(4);
		// This file is outside the camera flow, and the test expects neither cancelling the
		// chooser nor a finished crop to delete it.
		File picked = File.createTempFile("picked", ".jpg");
		Intent pick = new Intent().setData(Uri.fromFile(picked));
		answer(activity, chooseSource(activity, 1), pick);
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(picked.exists());
		Start.click(activity, "Camera");
		answer(activity, chooseSource(activity, 1), pick);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		// The crop app answers with its bitmap in the data extra.
		answer(activity, crop, new Intent().putExtra("data", Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888)));
		assertTrue(picked.exists());
	}

	/** Takes a red photo and has the one crop app added crop it. */
	private static MainActivity fill(int type) {
		// Returns only after the crop result has been applied and the camera's temporary file is
		// gone, which the assertion below checks.
		MainActivity activity = Start.editor(type);
		IntentForResult crop = answer(activity, chooseSource(activity, 0), null);
		File photo = new File(activity.imageUri.getPath());
		Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		answer(activity, crop, new Intent().putExtra("data", red));
		assertFalse(photo.exists());
		return activity;
	}

	@Test
	public void cropResultFillsEveryCellWithTheCutPhoto() {
		addCropApp("Cutter");
		for (int type : new int[] { 4, 9 }) {
			MainActivity activity = fill(type);
			ImageView[] cells = { activity.shape1View, activity.shape2View, activity.shape3View,
					activity.shape4View, activity.shape5View, activity.shape6View,
					activity.shape7View, activity.shape8View, activity.shape9View };
			for (int i = 0; i < type; i++) {
				Bitmap shape = shown(cells[i]);
				// every mask has one point at the top centre, so the top corners are cut away
				assertEquals(0, Color.alpha(shape.getPixel(0, 0)));
				// A point a fifth of the way down the centre column lies inside the cut for every
				// mask, so it must keep the red source colour.
				assertEquals(Color.RED, shape.getPixel(shape.getWidth() / 2, shape.getHeight() / 5));
			}
		}
	}

	@Test
	public void oneShapeGoesToEveryCell() {
		addCropApp("Cutter");
		MainActivity activity = fill(9);
		Bitmap before = shown(activity.shape1View);
		Start.click(activity, "Shape");
		Bitmap shape = shown(activity.shape1View);
		// Shape applies one new mask: every cell shows the same bitmap object, so cells 1, 5 and 9
		// are identical.
		assertNotSame(before, shape);
		assertSame(shape, shown(activity.shape5View));
		assertSame(shape, shown(activity.shape9View));
	}

	@Test
	public void shapesGiveEachCellItsOwnCut() {
		addCropApp("Cutter");
		MainActivity activity = fill(4);
		Bitmap before = shown(activity.shape1View);
		Start.click(activity, "Shapes");
		assertNotSame(before, shown(activity.shape1View));
		// Shapes cuts each cell separately, so cells 1 and 4 end up with distinct bitmaps.
		assertNotSame(shown(activity.shape1View), shown(activity.shape4View));
	}
}
