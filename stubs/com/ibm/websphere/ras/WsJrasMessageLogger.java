/* Stand-in for the application server's JRas message logger (com.ibm.websphere.ras.WsJrasMessageLogger). */
package com.ibm.websphere.ras;

import com.ibm.ras.RASMessageLogger;

public class WsJrasMessageLogger extends RASMessageLogger {
    public WsJrasMessageLogger(String name) {
        super(name);
    }
}
