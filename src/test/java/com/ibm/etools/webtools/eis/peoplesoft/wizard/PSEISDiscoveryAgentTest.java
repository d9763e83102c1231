/*
 * Defines the list interface WPS_CI_LIST with rows for two interface names, builds a
 * PeopleSoftConnection, and reads the elements of a PSEISDiscoveryAgent on it. The rows are added
 * with VENDOR_CI first, yet the elements come back CUSTOMER_CI then VENDOR_CI. A second agent then
 * shows that agents are shared by connection name: the same name gives the same underlying agent
 * and another name gives a different one.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnection;
import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnectionURI;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

import psft.pt8.joa.API;

/**
 * The PeopleSoft wizard opens a discovery agent on the workspace connection and lists the
 * server's component interfaces, sorted.
 */
public class PSEISDiscoveryAgentTest {

	@Test
	public void connectionListsTheComponentInterfaces() throws Exception {
		API.defineCompIntfc("WPS_CI_LIST", new String[] {"BCNAME"}, new String[] {"BCNAME"});
		// Each row maps the BCNAME field to one interface name. The rows are added out of name
		// order so that the sort shows in the result.
		API.getRecords("WPS_CI_LIST").add(Collections.singletonMap("BCNAME", "VENDOR_CI"));
		API.getRecords("WPS_CI_LIST").add(Collections.singletonMap("BCNAME", "CUSTOMER_CI"));
		PeopleSoftConnectionURI uri = new PeopleSoftConnectionURI();
		uri.setHostname("psft-test");
		uri.setPortNumber(new Integer(9000));
		PeopleSoftConnection connection = new PeopleSoftConnection();
		connection.setName("finance");
		connection.setUserID("PS");
		connection.setPassword("PS");
		connection.setConnectionURI(uri);
		// The libraries folder is a new temporary directory, and the second connection below
		// reuses that same folder.
		connection.setLibrariesFolder(Files.createTempDirectory("psft").toString());
		DiscoveryInput input = new DiscoveryInput();
		input.setConnection(connection);
		PSEISDiscoveryAgent agent = new PSEISDiscoveryAgent();
		agent.setDiscoveryInput(input);

		DiscoveryObject[] interfaces = agent.getElements();
		assertEquals(2, interfaces.length);
		assertEquals("CUSTOMER_CI", interfaces[0].getName());
		assertEquals("VENDOR_CI", interfaces[1].getName());
		assertEquals("discovery.object", interfaces[1].getType());

		// the field pages find the agent stored under the connection's name; another connection gets its own
		PSEISDiscoveryAgent fields = new PSEISDiscoveryAgent();
		fields.setDiscoveryInput(input);
		// With the same input and the same connection name, finance, getAgent returns the
		// identical object; assertSame checks reference equality.
		assertSame(agent.getAgent(), fields.getAgent());
		PeopleSoftConnection other = new PeopleSoftConnection();
		other.setName("hr");
		other.setConnectionURI(uri);
		other.setLibrariesFolder(connection.getLibrariesFolder());
		DiscoveryInput otherInput = new DiscoveryInput();
		otherInput.setConnection(other);
		// Switching the same PSEISDiscoveryAgent to a connection named hr gives a different agent,
		// so the agent follows the input set last.
		fields.setDiscoveryInput(otherInput);
		assertNotSame(agent.getAgent(), fields.getAgent());
	}
}
