/*
 * Lists the fields of a single Siebel business component as leaf entries in the discovery tree.
 * The input's target object names the business component, and that object's parent names the
 * business object. getAgent uses both names and the connection name to fetch the Siebel agent that
 * DiscoveryAgentsManager has stored for the connection. It then walks down to a component-level
 * agent and caches it until a new input is set. getElements turns each field name into a discovery
 * object and marks it required and writable from the field's info.
 */
package com.ibm.etools.webtools.eis.siebel.wizard;

import com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.FieldInfo;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;

import java.util.List;

public class SiebelBusinessObjectDiscoveryAgent implements
		IBusinessObjectDiscoveryAgent {
	/**
	 * Must be set through setBusinessObjectDiscoveryInput before getElements runs, because
	 * getAgent reads it without a check.
	 */
	private BusinessObjectDiscoveryInput target;

	private BusCompDiscoveryAgent agent;

	public SiebelBusinessObjectDiscoveryAgent() {
		super();
	}

	/**
	 * Resolves the agent once per input: connection name to the stored Siebel agent, then business
	 * object, then business component.
	 */
	private BusCompDiscoveryAgent getAgent() throws MediatorException {
		if (agent == null) {
			String busCompName = target.getTargetObject().getName();
			String busObjName = target.getTargetObject().getParent().getName();
			SiebelDiscoveryAgent siebAgent = (SiebelDiscoveryAgent) DiscoveryAgentsManager
					.getInstance().getAgentForConnection(
							target.getConnection().getName());
			BusCompDiscoveryAgent busCompDiscAgent = siebAgent
					.getBusObjDiscoveryAgent(busObjName)
					.getBusCompDiscoveryAgent(busCompName);
			agent = busCompDiscAgent;
		}
		return agent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent#getElements()
	 */
	public DiscoveryObject[] getElements() throws MediatorException {
		BusCompDiscoveryAgent busCompAgent = getAgent();
		List fieldNames = busCompAgent.getFields();
		// A null or empty field list gives an empty array rather than null.
		if (fieldNames != null && fieldNames.size() > 0) {
			DiscoveryObject[] fields = new DiscoveryObject[fieldNames.size()];
			for (int i = 0; i < fieldNames.size(); i++) {
				String fieldName = (String) fieldNames.get(i);
				fields[i] = new DiscoveryObject();
				fields[i].setName(fieldName);
				fields[i].setType("discovery.field");
				FieldInfo fieldInfo = busCompAgent.getFieldInfo(fieldName);
				// Primary-key fields are marked required even when Siebel does not flag them as
				// required.
				if (fieldInfo.isPrimaryKey() || fieldInfo.isRequired()) {
					fields[i].setRequired(true);
				} else {
					fields[i].setRequired(false);
				}

				// ReadOnly = PrimaryKeyFlag OR CalculatedFlag
				boolean validCreateAndUpdate = !(fieldInfo.isCalculated())
						& !(fieldInfo.isPrimaryKey());

				fields[i].setValidForCreateOrUpdate(validCreateAndUpdate);
			}
			return fields;
		} else {
			return new DiscoveryObject[0];
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent#hasChildren(com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject)
	 */
	public boolean hasChildren(DiscoveryObject object) {
		// Fields are leaves, so this agent never reports children.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent#getChildren(com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject)
	 */
	public DiscoveryObject[] getChildren(DiscoveryObject parentElement)
			throws MediatorException {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent#setBusinessObjectDiscoveryInput(com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput)
	 */
	public void setBusinessObjectDiscoveryInput(BusinessObjectDiscoveryInput input) {
		this.target = input;
		// Clearing the cache makes the next getElements resolve the agent again for the new
		// business component.
		agent = null;
	}

}
