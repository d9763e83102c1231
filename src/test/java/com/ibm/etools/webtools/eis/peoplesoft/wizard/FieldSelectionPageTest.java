/*
 * Defines a component interface through API and stores a discovery agent for the connection name
 * purchasing. It then sets up region data with that interface and one selected field, and has
 * FieldSelectionPage build the mediator metadata. The region data's connection carries only the
 * name purchasing, the same name the agent is stored under.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.peoplesoft.wizard.model.PSRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgentFactory;

import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import psft.pt8.joa.API;

/**
 * The PeopleSoft field page makes the data object's metadata for the chosen component interface,
 * with the fields checked on the page active and the others not.
 */
public class FieldSelectionPageTest {

	/**
	 * Makes a discovery object that carries only a name.
	 */
	private static DiscoveryObject object(String name) {
		DiscoveryObject o = new DiscoveryObject();
		o.setName(name);
		return o;
	}

	@Test
	public void theCheckedFieldsAreTheActiveProperties() throws Exception {
		// The first array lists SUPPLIER_ID and the second lists SUPPLIER_ID and NAME; the second
		// array's two entries match the property count asserted below.
		API.defineCompIntfc("SUPPLIER_CI", new String[] {"SUPPLIER_ID"}, new String[] {"SUPPLIER_ID", "NAME"});
		Properties props = new Properties();
		props.setProperty("connectionString", "psft-test:9000");
		// The jar path is a new temporary directory, so each run starts with an empty one.
		props.setProperty("jarPath", Files.createTempDirectory("psft").toString());
		props.setProperty("user", "PS");
		props.setProperty("password", "PS");
		// The agent is built from the properties above and kept under the name purchasing in the
		// manager returned by getInstance.
		DiscoveryAgentsManager.getInstance().storeAgentForConnection(
				PeoplesoftDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(props), "purchasing");
		Connection connection = new Connection();
		connection.setName("purchasing");
		PSRegionDataContrib contrib = new PSRegionDataContrib();
		contrib.setAction((short) 2);
		contrib.setSelectedConnection(connection);
		contrib.setTargetBusinessObject(object("SUPPLIER_CI"));
		// Only NAME is selected and SUPPLIER_ID is left out.
		contrib.setSelectedBusinessObjectFields(new DiscoveryObject[] {object("NAME")});
		EISRegionData regionData = new EISRegionData();
		regionData.getCurrentCodeGenModel().setRegion_data_contrib(contrib);
		FieldSelectionPage page = new FieldSelectionPage("fields");
		page.setRegionData(regionData);

		PeoplesoftMediatorMetaData metaData = (PeoplesoftMediatorMetaData) page.createMediatorMetaData("supplier");
		List properties = metaData.getComponentInterfaceMetaData().getProperties();
		// Both properties are kept whether selected or not; only their active flag differs.
		assertEquals(2, properties.size());
		for (int i = 0; i < properties.size(); i++) {
			PropertyMetaData p = (PropertyMetaData) properties.get(i);
			// Each property is active exactly when its name is NAME, the one selected field; the
			// property's name serves as the failure message.
			assertEquals(p.getName(), p.getName().equals("NAME"), p.isActive());
		}
	}
}
