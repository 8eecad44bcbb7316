package com.melriza.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * The shape list's listener: the k-th row puts the photo cut to mask k into the selected cell.
 */
public final class ShapeItemClickListener implements AdapterView.OnItemClickListener {
	private final MainActivity activity;

	public ShapeItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// selectedBg is the 1-based cell number, 0 while no cell is selected.
		ImageView[] shapeViews = { null, activity.shape1View, activity.shape2View,
				activity.shape3View, activity.shape4View, activity.shape5View,
				activity.shape6View, activity.shape7View, activity.shape8View,
				activity.shape9View };
		ImageView shapeView = shapeViews[activity.selectedBg];
		if (shapeView != null)
			activity.setShapeImage(shapeView, position);
	}
}
