// Stand-in for the Audience Network SDK's Ad (not served here): the ad given to callbacks.
package com.facebook.ads;

public interface Ad {
}
