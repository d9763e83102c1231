// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib):
// only the members the project calls. A connector's part of an EIS wizard's data: the chosen action
// the listeners told of its changes,
// and the connection, business object and fields that the wizard's pages chose.
package com.ibm.etools.webtools.eis.wizard.model;

import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib;
import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class RegionDataContrib implements IWebRegionDataContrib {
	private final java.util.List auxiliaryMediatorMetaDataInfos = new java.util.ArrayList();
	private IEISDiscoveryAgent eisDiscoveryAgent;
	private EISSDOToolsFactory mainSDOToolsFactory;
	private com.ibm.etools.webtools.eis.metadata.SearchExpression searchExpression;
	private com.ibm.etools.webtools.eis.metadata.SortSpec sortSpec;
	private IBusinessObjectDiscoveryAgent businessObjectDiscoveryAgent;
	protected EISRegionData regiondata;
	private short action;
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	private Connection selectedConnection;
	private DiscoveryObject targetBusinessObject;
	private DiscoveryObject[] selectedBusinessObjectFields = new DiscoveryObject[0];
	private CommandMediatorMetaData mediatorMetaData;

	public short getAction() {
		return action;
	}

	/** Set by the wizard's action choice. */
	public void setAction(short action) {
		this.action = action;
	}

	/** The connection chosen on the connection page. */
	public Connection getSelectedConnection() {
		return selectedConnection;
	}

	public void setSelectedConnection(Connection selectedConnection) {
		this.selectedConnection = selectedConnection;
	}

	/** The business object chosen on the connection page. */
	public DiscoveryObject getTargetBusinessObject() {
		return targetBusinessObject;
	}

	public void setTargetBusinessObject(DiscoveryObject targetBusinessObject) {
		this.targetBusinessObject = targetBusinessObject;
	}

	/** The fields checked on the field page. */
	public DiscoveryObject[] getSelectedBusinessObjectFields() {
		return selectedBusinessObjectFields;
	}

	public void setSelectedBusinessObjectFields(DiscoveryObject[] fields) {
		selectedBusinessObjectFields = fields;
	}

	/** The metadata of an existing data object being configured again, else null. */
	public CommandMediatorMetaData getMediatorMetaData() {
		return mediatorMetaData;
	}

	public void setMediatorMetaData(CommandMediatorMetaData mediatorMetaData) {
		this.mediatorMetaData = mediatorMetaData;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		listeners.addPropertyChangeListener(l);
	}

	/** A listener told only of changes of that property. */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		listeners.addPropertyChangeListener(propertyName, l);
	}

	/** The discovery agent of the chosen connection's back end. */
	public IEISDiscoveryAgent getEISDiscoveryAgent() {
		return eisDiscoveryAgent;
	}

	public void setEISDiscoveryAgent(IEISDiscoveryAgent agent) {
		eisDiscoveryAgent = agent;
	}

	/** The discovery agent of the chosen business object's fields. */
	public IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent() {
		return businessObjectDiscoveryAgent;
	}

	public void setBusinessObjectDiscoveryAgent(IBusinessObjectDiscoveryAgent agent) {
		businessObjectDiscoveryAgent = agent;
	}

	protected void firePropertyChangeEvent(PropertyChangeEvent e) {
		listeners.firePropertyChange(e);
	}

	/** The tools factory of the run's main data object, made once. */
	public EISSDOToolsFactory getMainSDOToolsFactory() {
		if (mainSDOToolsFactory == null) {
			mainSDOToolsFactory = createEISSDOToolsFactory();
		}
		return mainSDOToolsFactory;
	}

	/** The filter of the data object's records, else null. */
	public com.ibm.etools.webtools.eis.metadata.SearchExpression getSearchExpression() {
		return searchExpression;
	}

	public void setSearchExpression(com.ibm.etools.webtools.eis.metadata.SearchExpression searchExpression) {
		this.searchExpression = searchExpression;
	}

	/** The order of the data object's records, else null. */
	public com.ibm.etools.webtools.eis.metadata.SortSpec getSortSpec() {
		return sortSpec;
	}

	public void setSortSpec(com.ibm.etools.webtools.eis.metadata.SortSpec sortSpec) {
		this.sortSpec = sortSpec;
	}

	/** A further data object the run writes beside its main one. */
	public void addAuxiliaryMediatorMetaDataInfo(AuxiliaryMediatorMetaDataInfo info) {
		auxiliaryMediatorMetaDataInfos.add(info);
	}

	/** Replaces the further data objects of the run: none when null. */
	public void setAuxiliaryMeidatorMetaDataInfo(java.util.List infos) {
		auxiliaryMediatorMetaDataInfos.clear();
		if (infos != null)
			auxiliaryMediatorMetaDataInfos.addAll(infos);
	}

	public abstract boolean isForDataList();

	public abstract EISSDOToolsFactory createEISSDOToolsFactory();
}
