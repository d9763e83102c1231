/*
 * PeopleSoft variant of the wizard's region data. It narrows the raw action to 0, 2 or 3, reports
 * whether the region uses the data list creation model, and supplies the PeopleSoft SDO tools
 * factory.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard.model;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.peoplesoft.PSSDOToolsFactory;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;

public class PSRegionDataContrib extends RegionDataContrib {

	/**
	 * For example, a raw action of 1 or 4 yields 0.
	 */
	public int getTranslatedAction() {
		int action = 0;
		
		// actions 2 and 3 keep their value, all others map to 0
		if (getAction() == 2) {
			action = 2;
		} else if (getAction() == 3) {
			action = 3;
		}
		
		return action;
	}
	
	public boolean isForDataList() {
		if (regiondata.getModelId().equals("PeopleSoftDataListCreationModel")) { //$NON-NLS-1$
			return true;
		}
		
		return false;
		
	}
	
	public EISSDOToolsFactory createEISSDOToolsFactory() {
		return new PSSDOToolsFactory();
	}
}
