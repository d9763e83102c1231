/* Stand-in for the application server tools' factory of predefined enterprise applications
 * (com.ibm.etools.websphere.tools.model.IPredefinedEARFactory): only the members the project calls. */
package com.ibm.etools.websphere.tools.model;

public interface IPredefinedEARFactory {
	String[] getEARNames();
}
