package com.melriza.activity;

import android.content.DialogInterface;

/**
 * The quit dialog's Ok: the editor finishes, back to the start screen.
 */
public final class QuitConfirmListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	public QuitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
