// Stand-in for the Audience Network SDK's AdSize (not served here): the banner size used.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
