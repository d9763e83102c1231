/*
 * Builds a region data object whose mediator metadata names BAPI_CUSTOMER_GETLIST as the command's
 * main function, hands it to an RFM connection page, and asks the page which discovery objects
 * count as the existing target. The metadata is linked function into command, command into
 * mediator metadata, metadata into the contribution, and the contribution into the current code
 * generation model, which is the region data the page is given.
 */
package com.ibm.etools.webtools.eis.sap.wizard.rfm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SapFactory;

import org.junit.Test;

/** Configuring an existing SAP data object, the RFM connection page finds its main function, not a group of that name. */
public class RFMConnectionSelectionPageTest {

	/**
	 * Makes a discovery object from only a type key and a name, the two values the page's check
	 * compares.
	 */
	private static SAPDiscoveryObject object(String type, String name) {
		SAPDiscoveryObject o = new SAPDiscoveryObject();
		o.setType(type);
		o.setName(name);
		return o;
	}

	@Test
	public void theExistingTargetIsTheMainFunction() {
		FunctionMetaData function = SapFactory.eINSTANCE.createFunctionMetaData();
		function.setFunctionName("BAPI_CUSTOMER_GETLIST");
		SAPCommandMetaData command = SapFactory.eINSTANCE.createSAPCommandMetaData();
		command.setMainFunctionMetaData(function);
		SAPMediatorMetaData metaData = SapFactory.eINSTANCE.createSAPMediatorMetaData();
		metaData.setSAPCommandMetaData(command);
		SAPRegionDataContrib contrib = new SAPRegionDataContrib();
		contrib.setMediatorMetaData(metaData);
		EISRegionData regionData = new EISRegionData();
		regionData.getCurrentCodeGenModel().setRegion_data_contrib(contrib);
		RFMConnectionSelectionPage page = new RFMConnectionSelectionPage("rfm");
		page.setRegionData(regionData);

		// Only the first object matches both the function type and the name; the second has the
		// same name but the group type, and the third has the function type but another function
		// name.
		assertTrue(page.isExistingTargetObject(object("discovery.rfm.function", "BAPI_CUSTOMER_GETLIST")));
		assertFalse(page.isExistingTargetObject(object("discovery.rfm.group", "BAPI_CUSTOMER_GETLIST")));
		assertFalse(page.isExistingTargetObject(object("discovery.rfm.function", "BAPI_CUSTOMER_GETDETAIL")));
	}
}
