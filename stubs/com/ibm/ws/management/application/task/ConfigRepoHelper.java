/* Stand-in for the application server's configuration repository helper
 * (com.ibm.ws.management.application.task.ConfigRepoHelper). Outside the application server
 * there is no configuration repository: no workspace can be opened. */
package com.ibm.ws.management.application.task;

import com.ibm.websphere.models.config.appcontext.AppContext;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;

public class ConfigRepoHelper {
    public static WorkSpace getWorkSpace(String sessionId) throws WorkSpaceException {
        throw new WorkSpaceException("no configuration repository for session " + sessionId);
    }

    public static ApplicationDeployment getAppDeploymentForApp(AppContext appContext) throws WorkSpaceException {
        throw new WorkSpaceException("no configuration repository");
    }
}
