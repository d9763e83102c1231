/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASConsoleHandler): writes to standard output. */
package com.ibm.ras;

public class RASConsoleHandler extends RASHandler {
    protected void writeEvent(String line) {
        System.out.println(line);
    }
}
