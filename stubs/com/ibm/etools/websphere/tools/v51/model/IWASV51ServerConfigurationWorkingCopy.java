/* Stand-in for the application server tools' version 5.1 configuration working copy
 * (com.ibm.etools.websphere.tools.v51.model.IWASV51ServerConfigurationWorkingCopy): the working copy
 * a server configuration working copy hands out as its delegate; type only. */
package com.ibm.etools.websphere.tools.v51.model;

public interface IWASV51ServerConfigurationWorkingCopy extends com.ibm.wtp.server.core.model.IServerConfigurationWorkingCopyDelegate {
}
