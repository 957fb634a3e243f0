/* Stand-in for Tingyun's (NetworkBench) trace marker interface. */
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
