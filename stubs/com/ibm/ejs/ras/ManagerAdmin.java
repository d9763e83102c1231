/* Stand-in for the application server's trace administration (com.ibm.ejs.ras.ManagerAdmin): a trace
 * string "name=type=enabled|disabled" (several joined by ':') sets the java.util.logging level of the
 * named logger. */
package com.ibm.ejs.ras;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ManagerAdmin {
    public static void appendTraceString(String traceString) {
        for (String spec : traceString.split(":")) {
            String[] p = spec.split("=");
            if (p.length == 3) {
                String name = p[0].equals("*") ? "" : p[0].replace("*", "");
                Logger.getLogger(name).setLevel("enabled".equals(p[2]) ? Level.FINEST : Level.INFO);
            }
        }
    }
}
