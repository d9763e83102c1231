/* Stand-in for the application server's JRas trace logger (com.ibm.websphere.ras.WsJrasTraceLogger). */
package com.ibm.websphere.ras;

import com.ibm.ras.RASTraceLogger;

public class WsJrasTraceLogger extends RASTraceLogger {
    public WsJrasTraceLogger(String name) {
        super(name);
    }
}
