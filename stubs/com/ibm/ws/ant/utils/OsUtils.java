/* Stand-in for the application server's Ant utilities (com.ibm.ws.ant.utils, com.ibm.websphere.ant.tasks; not
 * served), which the portal's JSP compile task (com.ibm.wps.config.JspCTask) uses to find the server's
 * home and settings. Only the members the project calls. */
package com.ibm.ws.ant.utils;

public class OsUtils {
    public static boolean isOS400() {
        return System.getProperty("os.name", "").toUpperCase().startsWith("OS/400");
    }

    public static boolean isWindows() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }
}
