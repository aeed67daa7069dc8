// Stand-in for Facebook Audience Network's Ad: what the listener callbacks name.
package com.facebook.ads;

public interface Ad {
}
