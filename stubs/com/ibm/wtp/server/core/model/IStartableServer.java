/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.model.IStartableServer): a server the
 * IDE starts and stops; type only. */
package com.ibm.wtp.server.core.model;

public interface IStartableServer {
}
