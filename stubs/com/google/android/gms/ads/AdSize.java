// Stand-in for Google Mobile Ads' AdSize: only the size constant that the app names.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize g = new AdSize();
}
