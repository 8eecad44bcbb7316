/*
 * Mutable holder for one list row: a title, plus an icon and intent that stay null until assigned.
 */
package com.melriza.crop;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public final class CropItem {
    public CharSequence title;
    public Drawable icon = null;
    public Intent intent = null;
}
