/* Stand-in for the IDE's server core, a host framework (com.ibm.wtp.server.j2ee.IWebModule): a web module;
 * only the members the project calls. */
package com.ibm.wtp.server.j2ee;

public interface IWebModule extends IJ2EEModule {
    String getContextRoot();
}
