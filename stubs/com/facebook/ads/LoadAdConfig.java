// Stand-in for the Audience Network SDK's load configs (not served here): carries the listener
// that a load reports to.
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
