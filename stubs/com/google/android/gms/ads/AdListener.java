// Stand-in for Google Mobile Ads' AdListener, with the callbacks under the names the app overrides:
// a() is "loaded" and c() "closed". Every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
