/*
 * Turns an array of drawable ids into list rows: position k has the k-th id as its item and
 * position k as its id. Each row is a square ImageView showing that drawable.
 */
package com.melriza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One row per drawable id, each a small square ImageView showing it.
 */
public class BackgroundAdapter extends BaseAdapter {
	private final Context context;
	private final int[] resources;

	public BackgroundAdapter(Context context, int[] resources) {
		this.context = context;
		this.resources = resources;
	}

	@Override
	public int getCount() {
		return resources.length;
	}

	@Override
	public Object getItem(int position) {
		return resources[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Converts 56 dp to pixels with the screen density, so density 2.0 gives 112 px; the cast
		// drops any fraction.
		int size = (int) (56 * context.getResources().getDisplayMetrics().density);
		// A new view is built on every call and the passed view is never reused, so rows hold no
		// state between calls.
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		imageView.setPadding(4, 4, 4, 4);
		imageView.setImageResource(resources[position]);
		return imageView;
	}
}
