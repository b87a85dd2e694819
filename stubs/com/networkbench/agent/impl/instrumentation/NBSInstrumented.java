/* Stand-in for a monitoring agent's marker of the classes its build step instruments; with no agent it marks only. */
package com.networkbench.agent.impl.instrumentation;

public @interface NBSInstrumented {
}
