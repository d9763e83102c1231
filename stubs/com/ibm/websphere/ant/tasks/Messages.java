/* Stand-in for the application server's Ant utilities (com.ibm.ws.ant.utils, com.ibm.websphere.ant.tasks; not
 * served), which the portal's JSP compile task (com.ibm.wps.config.JspCTask) uses to find the server's
 * home and settings. Only the members the project calls. */
package com.ibm.websphere.ant.tasks;

/** The tasks' texts; without the server's bundle a text is its key with spaces for underscores. */
public class Messages {
    public static String getString(String key) {
        return key.replace('_', ' ').trim();
    }
}
