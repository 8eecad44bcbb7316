/* Stand-in for the mobile ads SDK's ad listener (see AdView): it is never called. */
package com.google.android.gms.ads;

public abstract class AdListener {
}
