// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the data a wizard region collects and hands to its template.
package com.ibm.etools.webtools.wizards.regiondata;

public interface IWTRegionData {
	/** A value that a wizard contribution keeps in the region data, or null. */
	Object getProperty(String name);
}
