/* Stand-in for the application server tools' common UI, a host plug-in (com.ibm.etools.websphere.tools.v5.common.internal.util.IVMArgumentEditor):
 * what the Java settings UI hands changed VM arguments to; only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

public interface IVMArgumentEditor {
	void setVMArguments(String[] arguments);
}
