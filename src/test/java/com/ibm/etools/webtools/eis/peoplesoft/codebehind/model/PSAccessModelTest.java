package com.ibm.etools.webtools.eis.peoplesoft.codebehind.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.eis.sap.codebehind.model.SAPHelpValueAccessModel;
import com.ibm.etools.webtools.javamodel.api.JavaModel;

import java.util.HashMap;

import org.junit.Test;

/**
 * The wizards' finish: a connector's access model writes the data object's mediator getter, from
 * the connector's template, with its imports into the page code, and later finds it there again.
 */
public class PSAccessModelTest {

	@Test
	public void writesTheComponentInterfaceMediatorIntoThePageCode() throws Exception {
		JavaModel page = new JavaModel();
		new PSAccessModel((short) 2, "customer", "DataObject", "pagecode", "eis/CUSTOMER_CI", new HashMap(), page, new HashMap()).generate(null);
		assertTrue(page.getImports().contains("com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory"));
		String getter = (String) page.getMethods().get("getCustomerMediator");
		assertTrue(getter, getter.contains("lookup(\"eis/CUSTOMER_CI\")") && getter.contains("PeoplesoftMediatorFactory.INSTANCE"));
		assertTrue(page.getMethods().containsKey("getCustomerParams"));
		new PSAccessModel("customer", page, new HashMap());

		new PSPromptTableAccessModel("setid", "pagecode", "eis/CUSTOMER_CI", new HashMap(), page, new HashMap()).generate(null);
		assertFalse(page.getMethods().containsKey("getSetidParams"));
		new SAPHelpValueAccessModel("shipTo", "pagecode", "SAPSDOToolsFactory", "eis/SAP", new HashMap(), page, new HashMap(), true).generate(null);
		assertTrue(page.getMethods().containsKey("getShipToParams"));
		assertTrue(((String) page.getFields().get("shipTo")).contains("java.util.List"));
		try {
			new PSAccessModel("vendor", page, new HashMap());
			assertTrue(false);
		} catch (IllegalArgumentException expected) {
		}
	}
}
