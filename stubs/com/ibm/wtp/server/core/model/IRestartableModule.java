/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.model.IRestartableModule): a server
 * that restarts single modules; type only. */
package com.ibm.wtp.server.core.model;

public interface IRestartableModule {
}
