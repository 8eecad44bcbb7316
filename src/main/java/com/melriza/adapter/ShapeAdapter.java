/*
 * Gives the shape masks the same square rows as the backgrounds, so the shape list shows one mask
 * per row. A tapped row's position picks the mask at that index.
 */
package com.melriza.adapter;

import android.content.Context;

import com.melriza.xofotop.R;

/**
 * One row per shape mask, in the order of MainActivity.shapeResources, which is private there.
 */
public class ShapeAdapter extends BackgroundAdapter {
	/**
	 * Holds 63 ids, and CellEditingTest expects exactly that many shape rows.
	 * ShapeItemClickListener passes the row position on unchanged, so adding, removing or
	 * reordering ids here changes which mask each row applies.
	 */
	private static final int[] SHAPE_RESOURCES = new int[] { R.raw.shape1, R.raw.shape3,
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

	public ShapeAdapter(Context context) {
		super(context, SHAPE_RESOURCES);
	}
}
