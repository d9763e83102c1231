// Stand-in for the IDE's web region wizard (com.ibm.etools.webtools.wizards), a host program: the
// wizard that shows the contributions' pages, here only with the region data of its run.
package com.ibm.etools.webtools.wizards;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

public class WebRegionWizard {
	private final IWTRegionData regionData;

	public WebRegionWizard(IWTRegionData regionData) {
		this.regionData = regionData;
	}

	public IWTRegionData getRegionData() {
		return regionData;
	}
}
