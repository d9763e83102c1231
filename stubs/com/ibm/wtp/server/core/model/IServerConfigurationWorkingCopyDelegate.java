/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.model.IServerConfigurationWorkingCopyDelegate):
 * the part of a configuration working copy that its type's plug-in gives; type only. */
package com.ibm.wtp.server.core.model;

public interface IServerConfigurationWorkingCopyDelegate extends IServerConfigurationDelegate {
}
