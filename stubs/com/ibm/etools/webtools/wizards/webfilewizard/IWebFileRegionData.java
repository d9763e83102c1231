// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the region data of a new web file.
package com.ibm.etools.webtools.wizards.webfilewizard;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

public interface IWebFileRegionData extends IWTRegionData {
	String getWebFileName();

	/** Null when none is chosen. */
	String getCharacterEncoding();
}
