package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.eis.peoplesoft.wizard.model.PSRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;

import org.junit.Test;

/**
 * The PeopleSoft connection page stays incomplete until the chosen component interface is verified for the wizard's
 * action, unless the data object comes from an existing file.
 */
public class ConnectionSelectionPageTest {

	@Test
	public void aComponentInterfaceNotYetVerifiedLeavesThePageIncomplete() {
		DiscoveryObject ci = new DiscoveryObject();
		ci.setName("SUPPLIER_CI");
		PSRegionDataContrib contrib = new PSRegionDataContrib();
		contrib.setAction((short) 1);
		contrib.setTargetBusinessObject(ci);
		EISRegionData regionData = new EISRegionData();
		regionData.getCurrentCodeGenModel().setRegion_data_contrib(contrib);
		ConnectionSelectionPage page = new ConnectionSelectionPage("connection");
		page.setRegionData(regionData);

		assertFalse(page.validatePage());
		regionData.setUseExistingFile(true);
		assertTrue(page.validatePage());
	}
}
