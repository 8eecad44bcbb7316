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

public final class CropItemAdapter extends ArrayAdapter {
    private ArrayList items;
    private LayoutInflater inflater;

    /**
     * The same list backs the superclass, so getView indexes it directly.
     */
    public CropItemAdapter(Context context, ArrayList arrayList) {
        super(context, R.layout.crop_selector, arrayList);
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are reused as is; only a missing view is inflated.
        if (view == null) {
            view = this.inflater.inflate(R.layout.crop_selector, null);
        }
        // Every element must be a CropItem, or this cast throws.
        CropItem cropItem = (CropItem) this.items.get(i);
        if (cropItem != null) {
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(cropItem.icon);
            ((TextView) view.findViewById(R.id.tv_name)).setText(cropItem.title);
        } else {
            view = null;
        }
        return view;
    }
}
