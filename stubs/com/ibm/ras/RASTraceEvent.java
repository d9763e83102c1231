/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASTraceEvent). */
package com.ibm.ras;

public class RASTraceEvent extends RASEvent implements RASITraceEvent {
    public RASTraceEvent(long type, Object sourceClass, String methodName, String text, Object[] parameters) {
        super(type, sourceClass, methodName, text, parameters);
    }
}
