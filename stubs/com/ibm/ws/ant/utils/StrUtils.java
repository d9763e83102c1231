/* Stand-in for the application server's Ant utilities (com.ibm.ws.ant.utils, com.ibm.websphere.ant.tasks; not
 * served), which the portal's JSP compile task (com.ibm.wps.config.JspCTask) uses to find the server's
 * home and settings. Only the members the project calls. */
package com.ibm.ws.ant.utils;

public class StrUtils {
    /** Forward slashes only, and without a trailing slash when removeTrailing is set. */
    public static String cleanPath(String path, boolean removeTrailing) {
        String clean = path.replace('\\', '/');
        while (removeTrailing && clean.length() > 1 && clean.endsWith("/")) {
            clean = clean.substring(0, clean.length() - 1);
        }
        return clean;
    }
}
