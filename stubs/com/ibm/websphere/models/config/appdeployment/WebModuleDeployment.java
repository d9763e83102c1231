/* Stand-in for the application server's configuration model: a web module's deployment
 * (com.ibm.websphere.models.config.appdeployment.WebModuleDeployment): only the members the project calls. */
package com.ibm.websphere.models.config.appdeployment;

public interface WebModuleDeployment extends ModuleDeployment {
}
