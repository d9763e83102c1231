/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASIFormatter). */
package com.ibm.ras;

public interface RASIFormatter {
    String format(RASIEvent event);

    boolean isSupportedEventClass(RASIEvent event);
}
