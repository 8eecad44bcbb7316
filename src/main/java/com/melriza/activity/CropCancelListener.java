package com.melriza.activity;

import android.content.DialogInterface;

import java.io.File;

/**
 * Cancelling the "Choose Crop App" dialog drops the picked image and the camera's temporary file.
 */
public final class CropCancelListener implements DialogInterface.OnCancelListener {
	private final MainActivity activity;

	public CropCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		try {
			File rawFile = new File(activity.imageUri.getPath());
			if (rawFile.exists() && activity.cachePath.equals(rawFile.getParent()))
				rawFile.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.imageUri = null;
	}
}
