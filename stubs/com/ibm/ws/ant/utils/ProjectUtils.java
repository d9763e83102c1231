/* Stand-in for the application server's Ant utilities (com.ibm.ws.ant.utils, com.ibm.websphere.ant.tasks; not
 * served), which the portal's JSP compile task (com.ibm.wps.config.JspCTask) uses to find the server's
 * home and settings. Only the members the project calls. */
package com.ibm.ws.ant.utils;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;

public class ProjectUtils {
    /** Fails the build when failOnError is set, else logs the message as an error. */
    public static void reportError(Project project, boolean failOnError, String message) {
        if (failOnError) {
            throw new BuildException(message);
        }
        project.log(message, Project.MSG_ERR);
    }
}
