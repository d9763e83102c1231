// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: a contribution that checks the region data before the wizard generates.
package com.ibm.etools.webtools.wizards;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

public interface IRegionDataValidator {
	/** Null for valid region data, else the error message. */
	String validateRegionData(IWTRegionData regionData);
}
