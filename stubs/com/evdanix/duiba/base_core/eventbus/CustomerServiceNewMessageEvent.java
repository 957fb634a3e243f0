/* Stand-in for the maker's base_core module: the EventBus event of new consult messages (unread count). */
package com.evdanix.duiba.base_core.eventbus;

public class CustomerServiceNewMessageEvent {
    private final int count;

    public CustomerServiceNewMessageEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
