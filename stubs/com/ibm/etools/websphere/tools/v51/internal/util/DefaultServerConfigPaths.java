/* Stand-in for the application server tools' version 5.1 DefaultServerConfigPaths (com.ibm.etools.websphere.tools.v51.internal.util.DefaultServerConfigPaths): the version 5
 * stand-in under its version 5.1 name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal.util;

public class DefaultServerConfigPaths extends com.ibm.etools.websphere.tools.v5.internal.util.DefaultServerConfigPaths {
	public DefaultServerConfigPaths(boolean isRemote, Object server, String launchMode, org.eclipse.core.runtime.IPath runtimeLocation) {
		super(isRemote, server, launchMode, runtimeLocation);
	}
}
