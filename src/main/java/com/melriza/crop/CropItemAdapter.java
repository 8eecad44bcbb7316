/*
 * Fills list rows for CropItem entries from the crop_selector layout, showing each entry's icon
 * and title. The list given to the constructor is kept and read by position in getView.
 */
package com.melriza.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melriza.xofotop.R;

import java.util.ArrayList;

public final class CropItemAdapter extends ArrayAdapter<CropItem> {
    private ArrayList<CropItem> items;
    private LayoutInflater inflater;

    public CropItemAdapter(Context context, ArrayList<CropItem> items) {
        super(context, R.layout.crop_selector, items);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated.
        if (view == null) {
            // With no parent passed, the layout root's XML layout params are not applied.
            view = this.inflater.inflate(R.layout.crop_selector, null);
        }
        CropItem cropItem = this.items.get(position);
        if (cropItem != null) {
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(cropItem.icon);
            ((TextView) view.findViewById(R.id.tv_name)).setText(cropItem.title);
        } else {
            // A null entry at this position yields a null row.
            view = null;
        }
        return view;
    }
}
