/* Stand-in for the mobile ads SDK's banner size (see AdView). */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
