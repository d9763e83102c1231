/* Stand-in for the application server tools' server configuration
 * (com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration): type only. */
package com.ibm.etools.websphere.tools.model;

public interface IWebSphereServerConfiguration {
}
