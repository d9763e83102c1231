/* Stand-in for the application server tools' version 5.1 WasProductInfoV5 (com.ibm.etools.websphere.tools.v51.internal.util.WasProductInfoV5): the version 5
 * stand-in under its version 5.1 name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal.util;

public class WasProductInfoV5 extends com.ibm.etools.websphere.tools.v5.internal.util.WasProductInfoV5 {
	public WasProductInfoV5(String runtimeLocation) {
		super(runtimeLocation);
	}
}
