/*
 * Lists the component interfaces reachable over a connection as top-level discovery nodes without
 * children. getAgent reuses the agent that the shared manager stores under the connection name.
 * When there is none, it creates one from the connection's URI, user, password, library folder and
 * trace level, and stores it so later lookups share it. Each instance caches its agent until the
 * input's connection changes.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnection;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgentFactory;

import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.core.runtime.CoreException;

public class PSEISDiscoveryAgent implements IEISDiscoveryAgent {
	
	private DiscoveryInput input;
	private PeoplesoftDiscoveryAgent agent;

	public PSEISDiscoveryAgent() {
		super();
	}

	public PeoplesoftDiscoveryAgent getAgent() throws ConnectionException {
		if (agent == null) {
			// setDiscoveryInput must have supplied an input whose connection is of the mediator's
			// connection type.
			PeopleSoftConnection conn = (PeopleSoftConnection) input.getConnection();
			agent = (PeoplesoftDiscoveryAgent) DiscoveryAgentsManager.getInstance()
					.getAgentForConnection(conn.getName());
			if (agent == null) {
				String uid = conn.getUserID();
				String pw = null;
				try {
					// If reading the password fails, the error is reported and the agent is still
					// created with a null password.
					pw = conn.getPassword();
				} catch (CoreException ce) {
					EISToolsPlugin.handleException(ce);
				}
				String libFolder = conn.getLibrariesFolder();
				String jdbc = conn.getConnectionURI().toString();
				String level = conn.getTraceLevel().toString();
				
				agent = PeoplesoftDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(
								jdbc, uid, pw, libFolder, level);
				DiscoveryAgentsManager.getInstance().storeAgentForConnection(
						agent, conn.getName());
			}
		}
		return agent;
	}

	public void setDiscoveryInput(DiscoveryInput input) {
		// Replacing a non-null input keeps the cached agent only when the new input holds the same
		// connection object (identity, not equality). Setting from null or clearing to null always
		// drops it.
		if (this.input != null && input != null) {
			//a different connection needs a new agent
			if(this.input.getConnection() != input.getConnection()){
				agent = null;
			}
			this.input = input;
		} else {
			this.input = input;
			agent = null;
		}
	}
	
	public DiscoveryObject[] getElements() throws ConnectionException, MediatorException {
		//uses a sorted set.
		TreeSet compInterfaceNames = getAgent().getComponentInterfaces();
		Iterator compInameIterator = compInterfaceNames.iterator();
		DiscoveryObject[] dObjects = new DiscoveryObject[compInterfaceNames
				.size()];
		String ciName =null;
		DiscoveryObject disObj =null;
		int counter=0;
		while (compInameIterator.hasNext()) {
			ciName = (String) compInameIterator.next();
			disObj = new DiscoveryObject();
			disObj.setName(ciName);
			disObj.setType("discovery.object"); //$NON-NLS-1$
			// The array is sized from the set, so counter ends exactly at its length.
			dObjects[counter++]= disObj;
		}
		return dObjects;
	}

	public boolean hasChildren(DiscoveryObject element) {
		//the model is a bit flat, this is only a two level tree, no children.
		return false;
	}

	public DiscoveryObject[] getChildren(DiscoveryObject parent) throws ConnectionException, MediatorException {
		//ditto, the model is a bit flat.
		return null;
	}

}
