/* Stand-in for the application server's application management utilities
 * (com.ibm.ws.management.application.AppUtils). Outside the application server no application
 * is installed in a configuration repository. */
package com.ibm.ws.management.application;

import com.ibm.websphere.models.config.appcontext.AppContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;

public class AppUtils {
    public static AppContext findAppContextFromConfig(String appName, WorkSpace workSpace, Object options)
            throws WorkSpaceException {
        throw new WorkSpaceException("application " + appName + " is not installed");
    }
}
