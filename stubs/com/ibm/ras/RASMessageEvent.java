/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASMessageEvent). */
package com.ibm.ras;

public class RASMessageEvent extends RASEvent implements RASIMessageEvent {
    public RASMessageEvent(long type, Object sourceClass, String methodName, String text, Object[] parameters) {
        super(type, sourceClass, methodName, text, parameters);
    }
}
