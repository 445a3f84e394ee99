// Stand-in for the ironSource SDK's ISBannerSize (not served here): the banner size used.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER
}
