// Stand-in for the Audience Network SDK's AudienceNetworkAds (not served here): records the
// context given.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static Context context;

    public static void initialize(Context context) {
        AudienceNetworkAds.context = context;
    }
}
