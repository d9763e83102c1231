/*
 * Runs three PSCodeGenContrib calls against one JavaModel in order: it creates the main customer
 * model, retrieves it again, and creates an auxiliary model for a SETID property. It then
 * generates an SAPHelpValueAccessModel for shipTo and expects constructing a PSAccessModel for
 * vendor to throw. Each generate call adds imports, fields and methods to the shared page model,
 * and the later checks read what the earlier calls wrote.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.eis.peoplesoft.codebehind.model.PSAccessModel;
import com.ibm.etools.webtools.eis.sap.codebehind.model.SAPHelpValueAccessModel;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.HashMap;

import org.junit.Test;

/**
 * The wizards' finish: a connector's code generation gives access models that write the data
 * object's mediator getter, from the connector's template, with its imports into the page code,
 * and later find it there again.
 */
public class PSCodeGenContribTest {

	@Test
	public void writesTheComponentInterfaceMediatorIntoThePageCode() throws Exception {
		JavaModel page = new JavaModel();
		PSCodeGenContrib contrib = new PSCodeGenContrib();
		// Method names come from the data object name with its first letter capitalized: customer
		// gives getCustomerMediator and getCustomerParams.
		contrib.createNewSDOAccessModel((short) 2, "customer", "DataObject", "pagecode", "eis/CUSTOMER_CI", new HashMap(), page, new HashMap()).generate(null);
		assertTrue(page.getImports().contains("com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory"));
		String getter = (String) page.getMethods().get("getCustomerMediator");
		// The mediator getter looks up the given JNDI name and uses the mediator factory's
		// INSTANCE.
		assertTrue(getter, getter.contains("lookup(\"eis/CUSTOMER_CI\")") && getter.contains("PeoplesoftMediatorFactory.INSTANCE"));
		assertTrue(page.getMethods().containsKey("getCustomerParams"));
		// Retrieval runs on the page just written; its result is not checked, only that it does
		// not throw.
		contrib.retrieveExistingSDOAccessModel("customer", page, new HashMap());

		// Builds metadata with one property, SETID, named the same way in both name fields, for
		// the auxiliary model.
		PeoplesoftMediatorMetaData cmd = PeoplesoftFactory.eINSTANCE.createPeoplesoftMediatorMetaData();
		cmd.setComponentInterfaceMetaData(PeoplesoftFactory.eINSTANCE.createComponentInterfaceMetaData());
		PropertyMetaData setid = PeoplesoftFactory.eINSTANCE.createPropertyMetaData();
		setid.setName("SETID");
		setid.setEmfName("SETID");
		cmd.getComponentInterfaceMetaData().getProperties().add(setid);
		contrib.createNewAuxiliarySDOAccessModel(cmd, "customer", "pagecode", "eis/CUSTOMER_CI", new HashMap(), page, new HashMap()).generate(null);
		// The auxiliary getter name joins the data object name, _PT_ and the property name, giving
		// getCustomer_PT_SETID; unlike the main model, it gets no Params method.
		assertTrue(page.getMethods().containsKey("getCustomer_PT_SETID"));
		assertFalse(page.getMethods().containsKey("getCustomer_PT_SETIDParams"));

		// With its last argument true, the help value model writes a Params getter and a shipTo
		// field whose text mentions java.util.List.
		new SAPHelpValueAccessModel("shipTo", "pagecode", "SAPSDOToolsFactory", "eis/SAP", new HashMap(), page, new HashMap(), true).generate(null);
		assertTrue(page.getMethods().containsKey("getShipToParams"));
		assertTrue(((String) page.getFields().get("shipTo")).contains("java.util.List"));
		try {
			// Constructing a PSAccessModel from the name vendor, which nothing above wrote into
			// the page, must throw IllegalArgumentException; reaching the next line fails the
			// test.
			new PSAccessModel("vendor", page, new HashMap());
			assertTrue(false);
		} catch (IllegalArgumentException expected) {
		}
	}
}
