/* Stand-in for the application server tools' common UI, a host plug-in (com.ibm.etools.websphere.tools.v5.common.internal.util.ISystemPropertyEditor):
 * what the Java settings UI hands added, changed and removed system properties to; only the members
 * the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

import com.ibm.wtp.server.java.core.SystemProperty;

public interface ISystemPropertyEditor {
	void addSystemProperty(SystemProperty property);

	void modifySystemProperty(SystemProperty property, SystemProperty newProperty);

	void removeSystemProperty(SystemProperty property);
}
