/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.resources.IModuleResource): a file or
 * folder of a module; type only. */
package com.ibm.wtp.server.core.resources;

public interface IModuleResource {
}
