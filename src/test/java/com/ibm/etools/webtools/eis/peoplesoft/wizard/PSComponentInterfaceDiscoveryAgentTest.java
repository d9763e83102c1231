/*
 * Defines VENDOR_CI with two properties and stores a discovery agent, built from connection
 * properties, under the name hr. It then points a PSComponentInterfaceDiscoveryAgent at that
 * connection and interface and reads its elements. The Connection given to it carries only the
 * name hr, which matches the name the agent was stored under.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgentFactory;

import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

import psft.pt8.joa.API;

/**
 * The PeopleSoft wizard lists a component interface's properties as fields, through the
 * connection's discovery agent (the mediator's, over the client stand-in).
 */
public class PSComponentInterfaceDiscoveryAgentTest {

	@Test
	public void componentInterfacePropertiesBecomeFields() throws Exception {
		API.defineCompIntfc("VENDOR_CI", new String[] {"VENDOR_ID"}, new String[] {"VENDOR_ID", "NAME"});
		Properties props = new Properties();
		props.setProperty("connectionString", "psft-test:9000");
		// A new temporary directory serves as the jar path on each run.
		props.setProperty("jarPath", Files.createTempDirectory("psft").toString());
		props.setProperty("user", "PS");
		props.setProperty("password", "PS");
		DiscoveryAgentsManager.getInstance().storeAgentForConnection(
				PeoplesoftDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(props), "hr");

		Connection connection = new Connection();
		connection.setName("hr");
		DiscoveryObject ci = new DiscoveryObject();
		ci.setName("VENDOR_CI");
		PSComponentInterfaceDiscoveryAgent agent = new PSComponentInterfaceDiscoveryAgent();
		agent.setBusinessObjectDiscoveryInput(new BusinessObjectDiscoveryInput(connection, ci));

		// The elements follow the property order given above: VENDOR_ID comes first, and the
		// second element is typed discovery.field.
		DiscoveryObject[] fields = agent.getElements();
		assertEquals(2, fields.length);
		assertEquals("VENDOR_ID", fields[0].getName());
		assertEquals("discovery.field", fields[1].getType());
	}
}
