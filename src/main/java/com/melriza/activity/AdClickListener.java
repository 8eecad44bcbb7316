package com.melriza.activity;

import com.google.android.gms.ads.AdListener;

/**
 * The banner's listener. The ads stand-in sends it no events, so it overrides none.
 */
public final class AdClickListener extends AdListener {

	public AdClickListener(MainActivity activity) {
	}
}
