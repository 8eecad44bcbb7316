package com.melriza.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The background list's listener: the k-th row becomes the selected cell's background.
 */
public final class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
	private final MainActivity activity;

	public BackgroundItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.setBackgroundAt(activity.selectedBg, position);
	}
}
