/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.resources.IModuleResourceDelta): a change
 * of a module's resources; type only. */
package com.ibm.wtp.server.core.resources;

public interface IModuleResourceDelta {
}
