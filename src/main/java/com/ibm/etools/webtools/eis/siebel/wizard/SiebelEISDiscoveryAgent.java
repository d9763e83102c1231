/*
 * Lists the Siebel business objects reachable over a connection and, when one is expanded, its
 * business components, which gives a two-level discovery tree. getAgent reuses the agent stored in
 * DiscoveryAgentsManager under the connection's name. If none is stored, it builds one through the
 * factory from the connection's settings and stores it, so other agents can later fetch it by that
 * name. setDiscoveryInput keeps the cached agent while the connection stays the same. getChildren
 * keeps the component lists on each business-object node.
 */
package com.ibm.etools.webtools.eis.siebel.wizard;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgentFactory;

import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class SiebelEISDiscoveryAgent implements IEISDiscoveryAgent {
	private DiscoveryInput input;
	private SiebelDiscoveryAgent agent;

	public SiebelEISDiscoveryAgent() {
		super();
	}

	public void setDiscoveryInput(DiscoveryInput input) {
		// The first input, or a null one, resets the cache. Otherwise the cache is kept only when
		// the new input holds the very same Connection instance, compared by identity; an equal
		// but separate instance still forces a new lookup.
		if (this.input == null || input == null) {
			this.input = input;
			this.agent = null;
		} else {
			if (this.input.getConnection() != input.getConnection()) {
				this.agent = null;
			}
			this.input = input;
		}
	}
	
	/**
	 * The local variable below shadows the field, which is assigned only after the lookup or
	 * creation. Requires setDiscoveryInput to have been called with a non-null input.
	 */
	private SiebelDiscoveryAgent getAgent() throws ConnectionException {
		if (agent == null){
			Connection conn = input.getConnection();
			SiebelDiscoveryAgent agent = (SiebelDiscoveryAgent) DiscoveryAgentsManager.getInstance().getAgentForConnection(conn.getName());
			if(agent == null){
				String user = conn.getUserID();
				String password = null;
				try {
					// If reading the password fails, the exception is reported and the agent is
					// created with a null password.
					password = conn.getPassword();
				} catch (CoreException e) {
					EISToolsPlugin.handleException(e);
				}
				// The cast assumes every connection handled here is a SiebelConnection.
				SiebelConnection siebConn = (SiebelConnection) conn;
				String cultureLanguage = siebConn.getLanguage();
				String librariesFolder = siebConn.getLibrariesFolder();

				// initial selection handed to the discovery agent
 				String inputSelection = "1";

				agent = SiebelDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(conn.getConnectionURI().toString(), user, password, cultureLanguage, librariesFolder, inputSelection );
				
				// Storing the agent under the connection name lets other agents and later calls
				// share it instead of opening another session.
				DiscoveryAgentsManager.getInstance().storeAgentForConnection(agent, conn.getName());
				
			}				this.agent = agent;
		}
		
		return agent;
	}

	public DiscoveryObject[] getElements() throws ConnectionException,MediatorException {
		SiebelDiscoveryAgent agent = getAgent();

		List objNames = agent.getBusinessObjects();

		if (objNames != null && objNames.size() > 0) {
			DiscoveryObject[] objects = new DiscoveryObject[objNames.size()];
			for (int i = 0; i < objNames.size(); i++) {
				String name = (String) objNames.get(i);
				objects[i] = new DiscoveryObject();
				objects[i].setName(name);
				// The "busObj" type marks these nodes as expandable in hasChildren and
				// getChildren, and picks their icon in the label provider.
				objects[i].setType("busObj");
			}
			return objects;
		} else {
			return new DiscoveryObject[0];
		}
	}

	public boolean hasChildren(DiscoveryObject patentElement) {
		// Only business objects expand; component nodes ("discovery.object") and any other type
		// report no children here.
		if(patentElement.getType().equals("busObj")){
			return true;
		}else{
			return false;
		}
	}

	public DiscoveryObject[] getChildren(DiscoveryObject patentElement) throws MediatorException {
		if(patentElement.getType().equals("busObj")){
			//if children already set, use cache
			if(patentElement.getChildren() != null){
				// A non-null children array means the components were already fetched for this
				// node, so the agent is not queried again.
				return patentElement.getChildren();
			}
			SiebelDiscoveryAgent agent = getAgent();
			
			List objNames = agent.getBusObjDiscoveryAgent(patentElement.getName()).getBusinessComponents();
	
			if (objNames != null && objNames.size() > 0) {
				DiscoveryObject[] objects = new DiscoveryObject[objNames.size()];
				for (int i = 0; i < objNames.size(); i++) {
					String name = (String) objNames.get(i);
					objects[i] = new DiscoveryObject();
					objects[i].setName(name);
					objects[i].setType("discovery.object");
					objects[i].setParent(patentElement);
				}
				// Only non-empty results are stored, so a business object with no components is
				// queried again on each expansion.
				patentElement.setChildren(objects);
				return objects;
			} else {
				return new DiscoveryObject[0];
			}
		}else{
			return new DiscoveryObject[0];
		}
	}

}
