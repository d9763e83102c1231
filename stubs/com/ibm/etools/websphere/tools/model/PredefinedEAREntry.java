/* Stand-in for the application server tools' predefined enterprise application entry
 * (com.ibm.etools.websphere.tools.model.PredefinedEAREntry): a fixed application name, or a factory
 * class that names them. Only the members the project calls. */
package com.ibm.etools.websphere.tools.model;

public class PredefinedEAREntry {
	private final String earName;
	private final String factoryClassname;

	public PredefinedEAREntry(String earName, String factoryClassname) {
		this.earName = earName;
		this.factoryClassname = factoryClassname;
	}

	public boolean isStatic() {
		return factoryClassname == null;
	}

	public String getEarName() {
		return earName;
	}

	public String getFactoryClassname() {
		return factoryClassname;
	}

	public Class getClassEntry() throws ClassNotFoundException {
		return Class.forName(factoryClassname);
	}
}
