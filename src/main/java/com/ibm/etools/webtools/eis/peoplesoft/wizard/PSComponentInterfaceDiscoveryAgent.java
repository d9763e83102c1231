/*
 * Supplies the properties of one component interface as flat, childless field nodes for the field
 * tree. The underlying agent is resolved lazily from the input's connection name and target object
 * name, and cached until a new input is set.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;

import java.util.List;

public class PSComponentInterfaceDiscoveryAgent implements IBusinessObjectDiscoveryAgent {
	
	private BusinessObjectDiscoveryInput input;
	private CompInterfaceDiscoveryAgent agent;
	
	/**
	 * Requires setBusinessObjectDiscoveryInput to have run first, since the input is read here on
	 * first use.
	 */
	private CompInterfaceDiscoveryAgent getAgent() throws MediatorException {
		if (agent == null) {
			String name = input.getTargetObject().getName();
			agent = ((PeoplesoftDiscoveryAgent) DiscoveryAgentsManager
					.getInstance().getAgentForConnection(
							input.getConnection().getName()))
					.getCompInterfaceDiscoveryAgent(name);
		}
		return agent;
	}
	
	/**
	 * Each property name becomes a "discovery.field" node whose required flag mirrors the agent's
	 * property info, in the agent's list order.
	 */
	public DiscoveryObject[] getElements() throws MediatorException {
		List props = getAgent().getProperties();
		DiscoveryObject[] ret = new DiscoveryObject[props.size()];
		for (int i = 0; i < props.size(); i++) {
			String name = (String) props.get(i);
			DiscoveryObject field = new DiscoveryObject();
			field.setName(name);
			field.setType("discovery.field"); //$NON-NLS-1$
			if (getAgent().getPropertyInfo(name).isRequired()) {
				field.setRequired(true);
			} else {
				field.setRequired(false);
			}
			ret[i] = field;
		}
		return ret;
	}

	public boolean hasChildren(DiscoveryObject element) {
		// no children only properties.
		return false;
	}

	public DiscoveryObject[] getChildren(DiscoveryObject parent)
			throws MediatorException {
		return null;
	}

	public void setBusinessObjectDiscoveryInput(BusinessObjectDiscoveryInput input) {
		this.input = input;
		// Clearing the cache makes the next call resolve the agent for the new target.
		agent = null;
	}

}
