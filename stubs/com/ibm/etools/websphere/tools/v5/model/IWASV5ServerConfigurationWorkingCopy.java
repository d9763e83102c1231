/* Stand-in for the application server tools' configuration working copy (com.ibm.etools.websphere.tools.v5.model.IWASV5ServerConfigurationWorkingCopy): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.model;

/** The working copy a server configuration working copy hands out as its delegate. */
public interface IWASV5ServerConfigurationWorkingCopy extends com.ibm.wtp.server.core.model.IServerConfigurationWorkingCopyDelegate {
}
