package com.ibm.ws.wmm.ras;

import com.ibm.ras.RASITraceEvent;

/**
 * A trace event interface for the WMM component; it adds nothing to RASITraceEvent.
 */

public interface WMMTraceEvent extends RASITraceEvent {
}
