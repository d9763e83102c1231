/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASTraceFormatter). */
package com.ibm.ras;

public class RASTraceFormatter extends RASFormatter {
    public RASTraceFormatter() {
        addEventClass("com.ibm.ras.RASTraceEvent");
    }

    public String format(RASIEvent event) {
        return formatLine(event);
    }
}
