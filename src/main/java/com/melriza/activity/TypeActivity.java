package com.melriza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melriza.xofotop.R;

/**
 * The start screen: the user chooses a collage of 4 or 9 photos, and MainActivity lays out
 * that many cells.
 */
public class TypeActivity extends Activity {
	public static int selectedType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type);
	}

	public void Type4Onclick(View view) {
		startEditor(4);
	}

	public void Type9Onclick(View view) {
		startEditor(9);
	}

	private void startEditor(int type) {
		selectedType = type;
		startActivity(new Intent(this, MainActivity.class));
	}
}
