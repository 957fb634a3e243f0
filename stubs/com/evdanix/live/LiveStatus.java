/* Stand-in for the maker's live module: the state its live player last set (the live consult receiver does nothing while it is 23). */
package com.evdanix.live;

public class LiveStatus {
    public static int state;
}
