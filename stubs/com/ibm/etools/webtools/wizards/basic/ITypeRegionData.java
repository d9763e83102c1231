// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the region data of a Java type wizard (only the members the project calls).
package com.ibm.etools.webtools.wizards.basic;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

public interface ITypeRegionData extends IWTRegionData {
	/** The simple name of the type to create. */
	String getPrefix();

	String getJavaPackageName();

	/** Fully qualified; null or empty for none. */
	String getSuperclassName();
}
