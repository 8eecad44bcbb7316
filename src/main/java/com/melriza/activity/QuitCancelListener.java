package com.melriza.activity;

import android.content.DialogInterface;

/**
 * The quit dialog's Cancel: the dialog closes and the editor stays.
 */
public final class QuitCancelListener implements DialogInterface.OnClickListener {

	public QuitCancelListener(MainActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
