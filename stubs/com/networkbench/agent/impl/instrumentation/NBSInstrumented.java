/* Stand-in for Tingyun's (NetworkBench) marker of instrumented classes. */
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
