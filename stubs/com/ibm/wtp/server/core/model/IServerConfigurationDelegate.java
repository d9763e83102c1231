/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.model.IServerConfigurationDelegate): the
 * part of a server configuration that its type's plug-in gives; type only. */
package com.ibm.wtp.server.core.model;

public interface IServerConfigurationDelegate {
}
