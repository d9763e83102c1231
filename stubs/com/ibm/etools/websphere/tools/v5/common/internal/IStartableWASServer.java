/* Stand-in for the application server tools' startable server (com.ibm.etools.websphere.tools.v5.common.internal.IStartableWASServer): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal;

public interface IStartableWASServer {
}
