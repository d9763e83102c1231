/* Stand-in for the application server tools' common UI, a host plug-in (com.ibm.etools.websphere.tools.v5.common.internal.util.IPathEditor):
 * what the Java settings UI hands a changed library path and its kind to; only the members the
 * project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

public interface IPathEditor {
	void setPath(String path);

	void setPathType(int type);
}
