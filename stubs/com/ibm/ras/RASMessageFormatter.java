/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASMessageFormatter). */
package com.ibm.ras;

public class RASMessageFormatter extends RASFormatter {
    public RASMessageFormatter() {
        addEventClass("com.ibm.ras.RASMessageEvent");
    }

    public String format(RASIEvent event) {
        return formatLine(event);
    }
}
