/* Stand-in for the Meiqia chat SDK's message type. */
package com.meiqia.core.bean;

public class MQMessage {
}
