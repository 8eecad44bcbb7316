/*
 * Builds a photo collage: the user picks or shoots a photo, an external crop activity returns a
 * square bitmap, and that bitmap is cut by shape masks into each collage cell while each cell's
 * background comes from a drawable list. onCreate picks the type4 or type9 layout from
 * TypeActivity.selectedType, binds the views and opens the image-source dialog at once. Results
 * then flow through onActivityResult: request codes 1 and 3 lead to startCrop, and code 2 stores
 * sourceBitmap and fills the cells. The shared field type decides whether cells 5 to 9 take part.
 * Save and share both set action and run SaveShareTask, which draws the frame on the UI thread,
 * writes a JPEG in the background, then reports the result or shares the file according to action.
 */
package com.melriza.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.horizonlistview.HorizontalListView;
import com.photo.bitmap.BitmapUtils;
import com.photo.helper.Helper;
import com.melriza.adapter.BackgroundAdapter;
import com.melriza.adapter.ShapeAdapter;
import com.melriza.crop.CropItem;
import com.melriza.crop.CropItemAdapter;
import com.melriza.xofotop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

/**
 * Both listener interfaces get empty handlers: onClick does nothing and onTouch returns false, so
 * touches are never consumed here.
 */
public class MainActivity extends Activity implements DialogInterface.OnClickListener,
		View.OnTouchListener {
	HorizontalListView bgList, shapeList;
	ShapeAdapter shapeAdapter;
	BackgroundAdapter backgroundAdapter;
	/**
	 * Absolute path of the external cache directory, set in onCreate; onActivityResult deletes the
	 * image file only when its parent directory equals this path.
	 */
	public String cachePath;
	FrameLayout frame;

	String[] dialogItems;
	ArrayAdapter dialogAdapter;
	AlertDialog.Builder dialogBuilder;
	/**
	 * Image handed to the crop activity. For request code 3 it is taken from the returned intent;
	 * for code 1 it must already hold the image when the result arrives, since startCrop reads it
	 * as is.
	 */
	Uri imageUri;
	int screenWidth, screenHeight;
	int unusedCounter = 1;
	int maxIndex = 100;
	/**
	 * Copied from TypeActivity.selectedType. 4 and 9 choose a layout, 9 also brings cells 5 to 9
	 * into every fill and animation, and random_Onclick loops over cells 1 to type.
	 */
	int type;// type of use
	/**
	 * Last random background index drawn by random_Onclick.
	 */
	int bgIndex;
	/**
	 * Thirty background drawables, so valid indexes run from 0 to 29; BackgroundAdapter shows them
	 * and setBackgroundAt indexes them.
	 */
	int[] bgResources = new int[] { R.drawable.bg0, R.drawable.bg1,
			R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
			R.drawable.bg5, R.drawable.bg6, R.drawable.bg7,
			R.drawable.bg8, R.drawable.bg9, R.drawable.bg10,
			R.drawable.bg11, R.drawable.bg12, R.drawable.bg13,
			R.drawable.bg14, R.drawable.bg15, R.drawable.bg16,
			R.drawable.bg17, R.drawable.bg18, R.drawable.bg19,
			R.drawable.bg20, R.drawable.bg21, R.drawable.bg22,
			R.drawable.bg23, R.drawable.bg24, R.drawable.bg25,
			R.drawable.bg26, R.drawable.bg27, R.drawable.bg28,
			R.drawable.bg29 };
	Color[] colors = new Color[0];
	ImageView shape1View, shape2View, shape3View, shape4View, shape5View,
			shape6View, shape7View, shape8View, shape9View;
	ImageView bg1View, bg2View, bg3View, bg4View, bg5View, bg6View, bg7View,
			bg8View, bg9View;
	Helper helper;
	/**
	 * Cropped bitmap from request code 2. Until it arrives it is null, and maskBitmap then fails
	 * inside its try and returns null.
	 */
	Bitmap sourceBitmap = null;
	/**
	 * 1-based cell last tapped through a bg_N_onclick handler, 0 until one is tapped.
	 */
	int selectedBg = 0;
	Boolean flag = false;
	String appName = "fotop";
	String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.photocollage";
	/**
	 * 1 means save and 2 means share; SaveShareTask.onPostExecute reads it, so it must be set
	 * before the task is executed.
	 */
	int action = 0;
	final int maxSize = 500;
    /**
     * Static; doInBackground writes it and onPostExecute reads it to decide the outcome.
     */
    public static String filePath;

	/**
	 * Raw mask images; every random pick draws over the full length of this array.
	 */
	private int[] shapeResources = new int[] { R.raw.shape1, R.raw.shape3,
			R.raw.shape4, R.raw.shape5, R.raw.shape6, R.raw.shape7,
			R.raw.shape8, R.raw.shape9, R.raw.shape13, R.raw.shape16,
			R.raw.shape22, R.raw.shape56, R.raw.shape63, R.raw.shape67,
			R.raw.shape72, R.raw.shape84, R.raw.shape128, R.raw.shape151,
			R.raw.shape152, R.raw.shape156, R.raw.shape160, R.raw.shape162,
			R.raw.shape163, R.raw.shape164, R.raw.shape165, R.raw.shape166,
			R.raw.shape167, R.raw.shape168, R.raw.shape169, R.raw.shape170,
			R.raw.shape171, R.raw.shape176, R.raw.shape178, R.raw.shape179,
			R.raw.shape182, R.raw.shape183, R.raw.shape184, R.raw.shape185,
			R.raw.shape187, R.raw.shape188, R.raw.shape190, R.raw.shape191,
			R.raw.shape192, R.raw.shape193, R.raw.shape194, R.raw.shape195,
			R.raw.shape196, R.raw.shape198, R.raw.shape199, R.raw.shape200,
			R.raw.shape201, R.raw.shape203, R.raw.shape204, R.raw.shape205,
			R.raw.shape231, R.raw.shape232, R.raw.shape233, R.raw.shape235,
			R.raw.shape236, R.raw.shape237, R.raw.shape238, R.raw.shape239,
			R.raw.shape241 };

	/**
	 * Copies each character not equal to c forward to write position current, which trails i. For
	 * example "12:30:05" with ':' gives "123005". The buffer is sized to s.length() first, so
	 * setCharAt stays in range; a null s throws.
	 */
	public static String removeChar(String s, char c) {
		StringBuffer buffer = new StringBuffer(s.length());
		buffer.setLength(s.length());
		int current = 0;
		for (int i = 0; i < s.length(); i++) {
			char cur = s.charAt(i);
			if (cur != c)
				buffer.setCharAt(current++, cur);
		}
		// drop the unused tail left by removed characters
		buffer.setLength(current);
		return buffer.toString();
	}

	// timestamp used for saved file names
	private static String getTimestamp() {
		// The colons this pattern produces are stripped by removeChar before the result becomes a
		// file name.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd_hh:mm:ss");
		// A fixed zone is used, so names do not follow the device's own time zone.
		format.setTimeZone(TimeZone.getTimeZone("PST"));
		return format.format(new Date());
	}

	/**
	 * Cuts the source image to the shape of the mask, the mask being scaled to
	 * the smaller side of the source and centered on it.
	 */
	private static Bitmap maskBitmap(Bitmap source, Bitmap maskImage) {
		Bitmap mask = null;
		try {
			Bitmap.Config conf = Bitmap.Config.ARGB_8888;
			// min is the shorter side. For a 300x200 source the mask is scaled to 200x200, giving
			// deltaX = 150 - 100 = 50 and deltaY = 100 - 100 = 0.
			int min = source.getWidth() > source.getHeight() ? source
					.getHeight() : source.getWidth();
			mask = Bitmap.createScaledBitmap(maskImage, min, min, true);
			Bitmap result = Bitmap.createBitmap(source.getWidth(),
					source.getHeight(), conf);
			Canvas canvas = new Canvas(result);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// With SRC_IN the source keeps its pixels only where the destination already has
			// alpha, so the mask must be drawn before the source.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			int deltaX = (source.getWidth() / 2) - (mask.getWidth() / 2);
			int deltaY = (source.getHeight() / 2) - (mask.getHeight() / 2);
			paint.setDither(true);
			canvas.drawBitmap(mask, deltaX, deltaY, null);
			canvas.drawBitmap(source, 0, 0, paint);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A new Random picks one mask per call; the cut is passed through BitmapUtils.process before
	 * it is shown in iv.
	 */
	private void setRandomShape(ImageView iv) {
		Random random = new Random();
		int index = random.nextInt(shapeResources.length);
		BitmapFactory.Options options = new BitmapFactory.Options();
		Resources res = getResources();
		// ARGB_8888 keeps the mask's alpha channel, which the SRC_IN cut depends on.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap shapeMask = BitmapFactory
				.decodeResource(res, shapeResources[index], options);
		Bitmap finalBitmap = BitmapUtils.process(maskBitmap(sourceBitmap, shapeMask));
		iv.setImageBitmap(finalBitmap);
	}

	/**
	 * Animates property from 0 to 40, then to -40, then back to 0 over 500 ms. It runs only on
	 * HONEYCOMB and later, where ObjectAnimator exists, and exceptions are printed.
	 */
	private static void animateSwing(ImageView view, String property) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ObjectAnimator.ofFloat(view, property, 0, 40, -40, 0)
						.setDuration(500).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Animates property from 0 to degree and back to 0 over 500 ms; for example, rotation with 180
	 * turns the view half a turn and back.
	 */
	private static void animateSwingBy(ImageView view, String property, int degree) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ObjectAnimator.ofFloat(view, property, 0, degree, 0).setDuration(
						500).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds one ACTION_SEND intent per app that accepts image/jpeg, each pinned to that app's
	 * package and carrying text and the file as a stream. When no app matches, or an exception is
	 * thrown, nothing is shown and no error is reported.
	 */
	private void shareImage(String path, String text) {
		try {
			List<Intent> targets = new ArrayList<Intent>();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			List<ResolveInfo> resolveInfos = getPackageManager()
					.queryIntentActivities(intent, 0);
			if (!resolveInfos.isEmpty()) {
				for (ResolveInfo info : resolveInfos) {
					Intent target = new Intent(Intent.ACTION_SEND);
					target.setType("image/jpeg");
					target.putExtra(Intent.EXTRA_TEXT, text);
					target.putExtra(Intent.EXTRA_STREAM,
							Uri.fromFile(new File(path)));
					target.setPackage(info.activityInfo.packageName);
					targets.add(target);
				}
				// The first pinned intent becomes the chooser's main intent and the rest go in as
				// initial intents. The list cannot be empty here, because resolveInfos was
				// checked.
				Intent chooser = Intent.createChooser(targets.remove(0),
						"Choose to share your photo");
				chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						targets.toArray(new Parcelable[0]));
				startActivity(chooser);
				return;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reveals each list that is GONE with a slide-in animation; a list that is already visible is
	 * left alone.
	 */
	private void showLists() {
		if (bgList.getVisibility() == View.GONE) {
			bgList.setVisibility(View.VISIBLE);
			bgList.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left));
		}
		if (shapeList.getVisibility() == View.GONE) {
			shapeList.setVisibility(View.VISIBLE);
			shapeList.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_in_right));
		}
	}

	/**
	 * Reuses the single dialogBuilder made in onCreate, resetting its title and adapter each time,
	 * so it works only after onCreate has created the builder and dialogAdapter.
	 */
	private void showImagePicker() {
		try {
			dialogBuilder.setTitle("Select Image");
			dialogBuilder.setAdapter(dialogAdapter, new ImageSourceClickListener(this));
			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks for a crop activity and asks it for a square 300x300 result returned in the extras;
	 * that result comes back as request code 2.
	 */
	private void startCrop() {
		try {
			final ArrayList<CropItem> cropOptions = new ArrayList<CropItem>();
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setType("image/*");
			List<ResolveInfo> list = getPackageManager().queryIntentActivities(
					intent, 0);
			int size = list.size();
			// With no crop app a toast is shown and sourceBitmap keeps its previous value.
			if (size == 0) {
				Toast.makeText(this, "Can not find image crop app",
						Toast.LENGTH_SHORT).show();
			} else {
				// The data and extras are added only after the query, which was run on the bare
				// intent.
				intent.setData(imageUri);
				intent.putExtra("outputX", 300);
				intent.putExtra("outputY", 300);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("scale", true);
				intent.putExtra("return-data", true);
				// One app is launched directly. With several, a dialog lists each by label and
				// icon, and each CropItem holds its own copy of the intent pinned to that
				// component.
				if (size == 1) {
					Intent intent2 = new Intent(intent);
					ResolveInfo res = list.get(0);
					intent2.setComponent(new ComponentName(
							res.activityInfo.packageName,
							res.activityInfo.name));
					startActivityForResult(intent2, 2);
				} else {
					for (ResolveInfo res : list) {
						final CropItem cropItem = new CropItem();
						cropItem.title = getPackageManager()
								.getApplicationLabel(
										res.activityInfo.applicationInfo);
						cropItem.icon = getPackageManager()
								.getApplicationIcon(
										res.activityInfo.applicationInfo);
						cropItem.intent = new Intent(intent);
						cropItem.intent.setComponent(new ComponentName(
								res.activityInfo.packageName,
								res.activityInfo.name));
						cropOptions.add(cropItem);
					}
					CropItemAdapter arrayAdapter = new CropItemAdapter(
							this.getApplicationContext(), cropOptions);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Choose Crop App");
					builder.setAdapter(arrayAdapter, new CropAppClickListener(this, cropOptions));
					builder.setOnCancelListener(new CropCancelListener(this));
					builder.create().show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void CameraOnclick(View view) {
		showImagePicker();
	}

	/**
	 * Cuts one randomly chosen mask once and puts the same bitmap in every cell, while the cells
	 * swing alternately by +50 and -50 degrees; type 9 adds cells 5 to 9 with their own angles.
	 */
	public void PolygonOnclick(View v) {
		int index = new Random().nextInt(shapeResources.length);
		BitmapFactory.Options options = new BitmapFactory.Options();
		Resources res = getResources();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap shapeMask = BitmapFactory
				.decodeResource(res, shapeResources[index], options);
		Bitmap finalBitmap = BitmapUtils.process(maskBitmap(sourceBitmap, shapeMask));

		animateSwingBy(shape1View, "rotation", 50);
		shape1View.setImageBitmap(finalBitmap);

		animateSwingBy(shape2View, "rotation", -50);
		shape2View.setImageBitmap(finalBitmap);

		animateSwingBy(shape3View, "rotation", 50);
		shape3View.setImageBitmap(finalBitmap);

		animateSwingBy(shape4View, "rotation", -50);
		shape4View.setImageBitmap(finalBitmap);
		if (type == 9) {
			animateSwingBy(shape5View, "rotation", 40);
			shape5View.setImageBitmap(finalBitmap);

			animateSwingBy(shape6View, "rotation", 60);
			shape6View.setImageBitmap(finalBitmap);

			animateSwingBy(shape7View, "rotation", -30);
			shape7View.setImageBitmap(finalBitmap);

			animateSwingBy(shape8View, "rotation", -40);
			shape8View.setImageBitmap(finalBitmap);

			animateSwingBy(shape9View, "rotation", 30);
			shape9View.setImageBitmap(finalBitmap);
		}

	}

	/**
	 * Unlike PolygonOnclick, each cell calls setRandomShape separately, so every cell can get a
	 * different mask.
	 */
	public void PolygonRandomOnclick(View view) {
		animateSwingBy(shape1View, "rotation", 50);
		setRandomShape(shape1View);
		animateSwingBy(shape2View, "rotation", -50);
		setRandomShape(shape2View);
		animateSwingBy(shape3View, "rotation", 50);
		setRandomShape(shape3View);
		animateSwingBy(shape4View, "rotation", -50);
		setRandomShape(shape4View);
		if (type == 9) {
			animateSwingBy(shape5View, "rotation", 40);
			setRandomShape(shape5View);
			animateSwingBy(shape6View, "rotation", 60);
			setRandomShape(shape6View);
			animateSwingBy(shape7View, "rotation", -30);
			setRandomShape(shape7View);
			animateSwingBy(shape8View, "rotation", -40);
			setRandomShape(shape8View);
			animateSwingBy(shape9View, "rotation", 30);
			setRandomShape(shape9View);
		}
	}

	/**
	 * action is set before the task starts, because onPostExecute reads it only when the task
	 * finishes.
	 */
	public void Save_onClick(View view) {
		action = 1;
		new SaveShareTask().execute();
	}

	/**
	 * Runs the save or share action chosen in {@link #action}.
	 */
	private class SaveShareTask extends AsyncTask<String, Integer, String> {
		/**
		 * Shown in onPreExecute and dismissed in onPostExecute.
		 */
		ProgressDialog progressDialog;
		/**
		 * Snapshot of the frame, taken on the UI thread and compressed in the background.
		 */
		Bitmap layoutBitmap;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setMessage("Preparing get your layout saved ...");
			progressDialog.show();
			// The collage is drawn as it shows, here on the UI thread.
			try {
				// If the frame has zero width or height, createBitmap throws. layoutBitmap then
				// stays null, compress throws inside doInBackground's catch, filePath stays null,
				// and the user sees the failure toast.
				layoutBitmap = Bitmap.createBitmap(frame.getWidth(),
						frame.getHeight(), Bitmap.Config.ARGB_8888);
				frame.draw(new Canvas(layoutBitmap));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Both actions save the collage as a JPEG in Pictures/appName. filePath is set to
			// the file only once it is written, so a failed save leaves it empty.
			filePath = null;
			try {
				File dir = new File(Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES), appName);
				dir.mkdirs();
				// The name is the timestamp with its colons removed, plus ".jpg".
				File file = new File(dir, removeChar(getTimestamp(), ':') + ".jpg");
				FileOutputStream out = new FileOutputStream(file);
				// JPEG at quality 90; filePath is set only when compress reports success.
				if (layoutBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out))
					filePath = file.getPath();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return filePath;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				progressDialog.dismiss();
				// Saving resets flag to false whether or not the file was written.
				if (action == 1) {// Action save
					if (!TextUtils.isEmpty(filePath)) {
						showToast("Saved to " + filePath);
					} else {
						showToast("Can not save this layout");
					}
					flag = false;
				} else if (action == 2) {// Action share
					if (!TextUtils.isEmpty(filePath))
						shareImage(filePath, playStoreUrl);
					else
						showToast("Can not find your saved file");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each share writes a new file first, because action 2 goes through the same save step.
	 */
	public void Share_onClick(View view) {
		action = 2;
		new SaveShareTask().execute();
	}

	/**
	 * cell is the 1-based cell number (1 to 9) and index points into bgResources (0 to 29). An
	 * out-of-range index is swallowed and leaves the cell unchanged, and any other cell is ignored.
	 */
	public final void setBackgroundAt(int cell, int index) {
		switch (cell) {
		case 1:
			try {
				bg1View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;
		case 2:
			try {
				bg2View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;
		case 3:
			try {
				bg3View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;
		case 4:
			try {
				bg4View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;
		case 5:
			try {
				bg5View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;
		case 6:
			try {
				bg6View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;
		case 7:
			try {
				bg7View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;
		case 8:
			try {
				bg8View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;
		case 9:
			try {
				bg9View.setBackgroundResource(bgResources[index]);
			} catch (Exception e) {
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Does the same cut as setRandomShape but with the caller's index, which must lie in 0 to
	 * shapeResources.length - 1; here an out-of-range index throws to the caller.
	 */
	public final void setShapeImage(ImageView iv, int index) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		Resources res = getResources();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap shapeMask = BitmapFactory
				.decodeResource(res, shapeResources[index], options);
		Bitmap finalBitmap = BitmapUtils.process(maskBitmap(sourceBitmap, shapeMask));
		iv.setImageBitmap(finalBitmap);
	}

	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Records cell 1 as selectedBg, shakes its background sideways and reveals both lists; the
	 * handlers for cells 2 to 9 below do the same for their own cell.
	 */
	public void bg_1_onclick(View v) {
		selectedBg = 1;
		animateSwing(bg1View, "translationX");
		showLists();
	}

	public void bg_2_onclick(View v) {
		selectedBg = 2;
		animateSwing(bg2View, "translationX");
		showLists();
	}

	public void bg_3_onclick(View v) {
		selectedBg = 3;
		animateSwing(bg3View, "translationX");
		showLists();
	}

	public void bg_4_onclick(View v) {
		selectedBg = 4;
		animateSwing(bg4View, "translationX");
		showLists();
	}

	public void bg_5_onclick(View v) {
		selectedBg = 5;
		animateSwing(bg5View, "translationX");
		showLists();
	}

	public void bg_6_onclick(View v) {
		selectedBg = 6;
		animateSwing(bg6View, "translationX");
		showLists();
	}

	public void bg_7_onclick(View v) {
		selectedBg = 7;
		animateSwing(bg7View, "translationX");
		showLists();
	}

	public void bg_8_onclick(View v) {
		selectedBg = 8;
		animateSwing(bg8View, "translationX");
		showLists();
	}

	public void bg_9_onclick(View v) {
		selectedBg = 9;
		animateSwing(bg9View, "translationX");
		showLists();
	}

	/**
	 * Empty handler, so a tap on the frame does nothing.
	 */
	public void bg_frame_Onclick(View view) {
	}

	/**
	 * Toggles bgList between visible and GONE, sliding it in from the bottom or out to the bottom.
	 */
	public void bg_imageview_Onclick(View view) {
		if (bgList.getVisibility() == View.GONE) {
			bgList.setVisibility(View.VISIBLE);
			bgList.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_in_bottom));
		} else {
			bgList.setVisibility(View.GONE);
			bgList.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_out_bottom));
		}
	}

	/**
	 * Any result other than RESULT_OK is ignored, so a cancelled pick or crop leaves the previous
	 * sourceBitmap and cells as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		if (resultCode != RESULT_OK) {
			return;
		}
		Bundle data = null;
		switch (requestCode) {
		case 1:
			try {
				startCrop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				// With no extras the cells are left unchanged, but the temporary file below is
				// still removed.
				data = result.getExtras();
				if (data != null) {
					// get the cropped bitmap
					sourceBitmap = (Bitmap) data.getParcelable("data");
					// getting shape on view...
					setRandomShape(shape1View);
					setRandomShape(shape2View);
					setRandomShape(shape3View);
					setRandomShape(shape4View);
					if (type == 9) {
						setRandomShape(shape5View);
						setRandomShape(shape6View);
						setRandomShape(shape7View);
						setRandomShape(shape8View);
						setRandomShape(shape9View);
					}
				}
				// deleting temp file; a picked photo lies outside cachePath and stays
				File rawFile = new File(imageUri.getPath());
				// The parent path is compared with cachePath, so only a file in the cache
				// directory is deleted.
				if (rawFile.exists() && cachePath.equals(rawFile.getParent()))
					rawFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				// Takes the returned content Uri as the image to crop before startCrop reads it.
				imageUri = result.getData();
				startCrop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// When the shape list is hidden, a non-cancelable dialog asks before quitting; otherwise
		// Back only hides the visible lists and stays on this screen.
		if (shapeList.getVisibility() != View.VISIBLE) {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder
					.setMessage("Do you really want to quit the editing?");
			alertBuilder
					.setCancelable(false)
					.setPositiveButton("Ok",
							new QuitConfirmListener(this))
					.setNegativeButton("Cancel",
							new QuitCancelListener(this));
			AlertDialog alert = alertBuilder.create();
			alert.show();
		} else {
			if (bgList.getVisibility() == View.VISIBLE) {
				bgList.setVisibility(View.GONE);
				bgList.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.slide_out_right));
			}
			if (shapeList.getVisibility() == View.VISIBLE) {
				shapeList.setVisibility(View.GONE);
				shapeList.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.slide_out_left));
			}
		}

	}

	LinearLayout adContainer;
	private AdView adView;

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	/**
	 * All of setup sits in one try, so a failure part-way leaves every later field null and the
	 * error is only printed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();

			// small screens run without title bar
			if (screenHeight <= 480) {
				// requestWindowFeature has to come before setContentView, which is why this check
				// runs before the layout is chosen.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			type = TypeActivity.selectedType;
			// A type other than 4 or 9 sets no layout; findViewById then returns null and the next
			// call throws into the outer catch.
			switch (type) {
			case 4:
				setContentView(R.layout.type4);
				break;
			case 9:
				setContentView(R.layout.type9);
				break;

			default:
				break;
			}
			shapeList = (HorizontalListView) findViewById(R.id.main_horizon_list_shape);
			shapeAdapter = new ShapeAdapter(this);
			shapeList.setAdapter(shapeAdapter);
			shapeList.setOnItemClickListener(new ShapeItemClickListener(this));

			bgList = (HorizontalListView) findViewById(R.id.main_horizon_list_bg);
			backgroundAdapter = new BackgroundAdapter(this, bgResources);
			bgList.setAdapter(backgroundAdapter);
			bgList.setOnItemClickListener(new BackgroundItemClickListener(this));

			frame = (FrameLayout) findViewById(R.id.main_frame);
			// The frame is made square, screenWidth by screenWidth, so the saved collage is square
			// as well.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					screenWidth, screenWidth);
			frame.setLayoutParams(params);
			// Top margin is 40 when the screen height is 320 or less, and 100 otherwise.
			if (screenHeight <= 320) {
				params.setMargins(0, 40, 0, 0);
			} else {
				params.setMargins(0, 100, 0, 0);
			}
			// All nine cell views are looked up whatever the type, but cells 5 to 9 are used only
			// when type is 9.
			shape1View = (ImageView) findViewById(R.id.main_iv1);
			shape2View = (ImageView) findViewById(R.id.main_iv2);
			shape3View = (ImageView) findViewById(R.id.main_iv3);
			shape4View = (ImageView) findViewById(R.id.main_iv4);
			shape5View = (ImageView) findViewById(R.id.main_iv5);
			shape6View = (ImageView) findViewById(R.id.main_iv6);
			shape7View = (ImageView) findViewById(R.id.main_iv7);
			shape8View = (ImageView) findViewById(R.id.main_iv8);
			shape9View = (ImageView) findViewById(R.id.main_iv9);

			bg1View = (ImageView) findViewById(R.id.main_iv1_bg);
			bg2View = (ImageView) findViewById(R.id.main_iv2_bg);
			bg3View = (ImageView) findViewById(R.id.main_iv3_bg);
			bg4View = (ImageView) findViewById(R.id.main_iv4_bg);
			bg5View = (ImageView) findViewById(R.id.main_iv5_bg);
			bg6View = (ImageView) findViewById(R.id.main_iv6_bg);
			bg7View = (ImageView) findViewById(R.id.main_iv7_bg);
			bg8View = (ImageView) findViewById(R.id.main_iv8_bg);
			bg9View = (ImageView) findViewById(R.id.main_iv9_bg);

			dialogItems = new String[] { "Take from camera",
					"Select from gallery" };
			dialogAdapter = new ArrayAdapter<String>(this,
					android.R.layout.select_dialog_item, dialogItems);
			dialogBuilder = new AlertDialog.Builder(this);
			// the camera's temporary file goes here
			cachePath = getExternalCacheDir().getAbsolutePath();
			// The image-source dialog opens as soon as the screen starts, so a photo is chosen
			// before any editing.
			showImagePicker();
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adContainer = (LinearLayout) findViewById(R.id.adView);
			adContainer.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();

			// Start loading the ad in the background.
			adView.loadAd(adRequest);
			// The listener is attached after loadAd has been called.
			adView.setAdListener(new AdClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The ad view is destroyed before super.onDestroy; the null check covers a setup that
		// failed before adView was created.
		if (adView != null)
			adView.destroy();
		super.onDestroy();

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Swings each background 180 degrees and back, then gives each cell from 1 to type its own
	 * random background. Each cell has its own try, so one failure does not stop the rest.
	 */
	public void random_Onclick(View view) {
		try {
			animateSwingBy(bg1View, "rotation", 180);
			animateSwingBy(bg2View, "rotation", 180);
			animateSwingBy(bg3View, "rotation", 180);
			animateSwingBy(bg4View, "rotation", 180);
			if (type == 9) {
				animateSwingBy(bg5View, "rotation", 180);
				animateSwingBy(bg6View, "rotation", 180);
				animateSwingBy(bg7View, "rotation", 180);
				animateSwingBy(bg8View, "rotation", 180);
				animateSwingBy(bg9View, "rotation", 180);
			}
			// random background for every cell
			Random random = new Random();
			for (int i = 1; i <= type; i++) {
				try {
					bgIndex = random.nextInt(bgResources.length);
					setBackgroundAt(i, bgIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
