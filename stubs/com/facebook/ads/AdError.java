// Stand-in for Facebook Audience Network's AdError: the error that the stand-in ads report.
package com.facebook.ads;

public class AdError {
}
