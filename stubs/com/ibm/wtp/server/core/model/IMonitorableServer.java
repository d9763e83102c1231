/* Stand-in for the server tools' marker of a server whose ports can be monitored
 * (com.ibm.wtp.server.core.model.IMonitorableServer): the project calls none of its members. */
package com.ibm.wtp.server.core.model;

public interface IMonitorableServer {
}
