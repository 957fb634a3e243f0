/* Stand-in for GrowingIO's Configuration. */
package com.growingio.android.sdk.collection;

public class Configuration {
    String channel;

    /**
     * useID() and trackAllFragments() record nothing in this stub, unlike GrowingIO, where they
     * switch on id-based and fragment tracking.
     */
    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
