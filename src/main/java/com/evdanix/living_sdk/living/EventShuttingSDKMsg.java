/*
 * Immutable event carrying one flag, set once in the constructor and read through the public final
 * field.
 */
package com.evdanix.living_sdk.living;

/**
 * Posted on EventBus when the user leaves the live class from the nickname screen: the live screen
 * closes.
 */
public class EventShuttingSDKMsg {
    public final boolean shutting;

    public EventShuttingSDKMsg(boolean shutting) {
        this.shutting = shutting;
    }
}
