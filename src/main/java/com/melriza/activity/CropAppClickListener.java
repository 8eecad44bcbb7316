package com.melriza.activity;

import android.content.DialogInterface;

import com.melriza.crop.CropItem;

import java.util.ArrayList;

/**
 * The "Choose Crop App" dialog's listener: the tapped row's crop app is started with request
 * code 2.
 */
public final class CropAppClickListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;
	private final ArrayList<CropItem> cropOptions;

	public CropAppClickListener(MainActivity activity, ArrayList<CropItem> cropOptions) {
		this.activity = activity;
		this.cropOptions = cropOptions;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(cropOptions.get(which).intent, 2);
	}
}
