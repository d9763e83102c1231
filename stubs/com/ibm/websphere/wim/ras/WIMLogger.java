/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.ras.WIMLogger). */
package com.ibm.websphere.wim.ras;

import java.util.logging.Logger;

public class WIMLogger {
    public static Logger getTraceLogger(String className) {
        return Logger.getLogger(className);
    }
}
