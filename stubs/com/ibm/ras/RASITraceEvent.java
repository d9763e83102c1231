/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASITraceEvent). */
package com.ibm.ras;

public interface RASITraceEvent extends RASIEvent {
}
