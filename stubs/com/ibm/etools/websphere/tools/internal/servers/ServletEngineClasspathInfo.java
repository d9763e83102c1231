/* Stand-in for the application server tools' class path of a servlet engine
 * (com.ibm.etools.websphere.tools.internal.servers.ServletEngineClasspathInfo): type only. */
package com.ibm.etools.websphere.tools.internal.servers;

public class ServletEngineClasspathInfo {
}
