package com.melriza.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The "Select Image" dialog's listener: item 0 takes a photo with the camera (request code 1),
 * item 1 picks one from the gallery (request code 3).
 */
public final class ImageSourceClickListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	public ImageSourceClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (which == 0) {
				// The camera writes into a temporary file, deleted once the crop result is in.
				File file = File.createTempFile("camera", ".jpg", new File(activity.cachePath));
				activity.imageUri = Uri.fromFile(file);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
				activity.startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				activity.startActivityForResult(intent, 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
