// Stand-in for Google Mobile Ads (not served): the placeholder ads carry no media.
package com.google.android.gms.ads;

public final class MediaContent {
}
