/*
 * Checks the Save and Share buttons, which run the save as an AsyncTask. Save writes the frame as
 * a JPEG in the fotop folder under public Pictures, names it by date and time, and toasts its
 * path. A failed write toasts an error and leaves Share with no file to send. Share opens a
 * chooser whose send intent carries the saved file and playStoreUrl.
 */
package com.melriza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {


	/** Taps the button and lets the save task run to its end. */
	private static void run(MainActivity activity, String button) {
		// A paused executor holds the background work until runAll runs it to the end. Idling the
		// main looper then delivers the result step and its toast.
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Start.click(activity, button);
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesTheCollageAsAJpeg() {
		MainActivity activity = Start.editor(4);
		run(activity, "Save");
		File saved = new File(MainActivity.filePath);
		assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "fotop"), saved.getParentFile());
		// The name is a four-digit year, two-digit month and day, an underscore and six time
		// digits, followed by .jpg.
		assertTrue(saved.getName(), saved.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d{6}\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
		// Without this check, a zero-size frame would let both size assertions pass trivially.
		assertTrue(activity.frame.getWidth() > 0);
		assertEquals(activity.frame.getWidth(), jpeg.getWidth());
		assertEquals(activity.frame.getHeight(), jpeg.getHeight());
	}

	@Test
	public void saveThatCannotWriteSaysSoAndForgetsTheEarlierFile() throws Exception {
		MainActivity activity = Start.editor(4);
		run(activity, "Save");
		File folder = new File(MainActivity.filePath).getParentFile();
		// Empties and removes the folder so that a plain file can take its name.
		for (File file : folder.listFiles())
			file.delete();
		folder.delete();
		// a plain file where the folder should be: nothing can be written
		assertTrue(folder.createNewFile());
		run(activity, "Save");
		assertEquals("Can not save this layout", ShadowToast.getTextOfLatestToast());
		run(activity, "Share");
		// Share after the failed save finds no file, which shows the earlier successful save's
		// path was dropped.
		assertEquals("Can not find your saved file", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheSavedFile() {
		MainActivity activity = Start.editor(4);
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "mail.app";
		mail.activityInfo.name = "mail.app.Send";
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/jpeg");
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, mail);
		run(activity, "Share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The chooser's target is addressed to the one app registered for image/jpeg sends.
		assertEquals("mail.app", target.getPackage());
		assertEquals(activity.playStoreUrl, target.getStringExtra(Intent.EXTRA_TEXT));
		Uri stream = target.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(MainActivity.filePath, stream.getPath());
		assertTrue(new File(stream.getPath()).exists());
	}
}
