/* Stand-in for the server core's enterprise application module
 * (com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable): an enterprise application made from a
 * workspace project; only the members the project calls. */
package com.ibm.wtp.j2ee.servers;

import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;

public interface EnterpriseApplicationDeployable extends IEnterpriseApplication, IProjectModule {
}
