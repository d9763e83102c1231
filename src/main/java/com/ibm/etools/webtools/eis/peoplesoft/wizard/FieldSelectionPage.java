/*
 * Wizard page where the user checks which component-interface properties to use, and which builds
 * the mediator metadata from that choice. createMediatorMetaData asks the metadata helper for
 * metadata for the current action and target object. It then marks a property active exactly when
 * its name is among the selected fields. When existing metadata is present,
 * checkExistingBusinessFields replays its active properties as checks in the tree. Filter fields,
 * operators and the filter button label follow the action and the data-list flag.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.metadata.SearchExpression;
import com.ibm.etools.webtools.eis.peoplesoft.IPSConstants;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.peoplesoft.wizard.model.PSRegionDataContrib;
import com.ibm.etools.webtools.eis.ui.SearchExpressionDialog;
import com.ibm.etools.webtools.eis.wizard.EISBusinessObjectFieldSelectionPage;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.TreeItem;

public class FieldSelectionPage extends EISBusinessObjectFieldSelectionPage {
	
	public FieldSelectionPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public FieldSelectionPage(String pageName) {
		super(pageName);
	}
	
	protected ILabelProvider getTreeLabelProvider() {
		return new PSTreeLabelProvider();
	}
	
	private PSRegionDataContrib getRContrib() {
		return (PSRegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
	}
	
	protected CommandMediatorMetaData createMediatorMetaData(String eventName)
			throws MediatorException {
		// An unrecognised translated action code is only logged; the null action still goes to the
		// helper below.
		Action action = Action.get(getRContrib().getTranslatedAction());
		if (action == null) {
			EISToolsPlugin.getDefault().getMsgLogger().write(
					UIResourceHandler.getString(
							"FieldSelectionPage.UI_E_value",  //$NON-NLS-1$
							new String[] { Integer.toString( getRContrib().getTranslatedAction()) }));
		}

		PeoplesoftMediatorMetaDataHelper mdHelper = PeoplesoftMediatorMetaDataHelper.INSTANCE;
		DiscoveryObject targetObj = getRContrib().getTargetBusinessObject();
		CompInterfaceDiscoveryAgent ciAgent = getComponentInterfaceAgent(targetObj);
		// Falls back to the mediator's package namespace when the page supplies none.
		String eventNS = this.getMetadataNamespace();
		if (eventNS == null) {
			eventNS = "com.ibm.wps.wpai.mediator.peoplesoft";
		}
		PeoplesoftMediatorMetaData pmeta = mdHelper
				.createPeoplesoftMediatorMetaData(eventName, eventNS, action,
						targetObj.getName(), ciAgent, true);
		ComponentInterfaceMetaData ciMeta = pmeta
				.getComponentInterfaceMetaData();
		// Every property starts inactive and becomes active on a name match, so unselected
		// properties end inactive. For example, properties A, B and C with only B selected leave
		// just B active; with no selection, none are active.
		DiscoveryObject[] selectedProperties = getRContrib().getSelectedBusinessObjectFields();
		List allProperties = ciMeta.getProperties();
		for (int i = 0; i < allProperties.size(); i++) {
			PropertyMetaData curProp = (PropertyMetaData) allProperties.get(i);
			String curPropName = curProp.getName();
			curProp.setActive(false);
			// look through the selected properties and see if cur prop is in
			// there, if so, set it active.
			for (int s = 0; s < selectedProperties.length; s++) {
				if (selectedProperties[s].getName().equals(curPropName)) {
					curProp.setActive(true);
					break;
				}
			}
		}
		return pmeta;
	}	
	
	/**
	 * Looks up the agent stored under the selected connection's name and asks it for the agent of
	 * this component interface.
	 */
	private CompInterfaceDiscoveryAgent getComponentInterfaceAgent(DiscoveryObject targetObj) throws MediatorException {
		String name = targetObj.getName();
		//need to get psagent from connection.
		String conName = getRContrib().getSelectedConnection().getName();
		PeoplesoftDiscoveryAgent agent = (PeoplesoftDiscoveryAgent) DiscoveryAgentsManager
				.getInstance().getAgentForConnection(conName);
		return agent.getCompInterfaceDiscoveryAgent(name);
	}
	
	protected IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent() {
		return new PSComponentInterfaceDiscoveryAgent();
	}
	
	/**
	 * this is for all 3 cases. First it's the create key properties, then it's
	 * the find key properties, finally it is the get key properties.
	 */
	protected List getFilterFieldsForBusinessObject(DiscoveryObject targetBusinessObject)
			throws MediatorException {
		// Action 1 takes precedence even for a data list. Otherwise the data-list flag alone
		// chooses find keys over get keys.
		if (getRContrib().getAction() == 1) {
			return getComponentInterfaceAgent(targetBusinessObject)
					.getCreateKeyProperties();
		}
		else if (getRContrib().isForDataList()) {
			return getComponentInterfaceAgent(targetBusinessObject)
					.getFindKeyProperties();
		}
		return getComponentInterfaceAgent(targetBusinessObject)
				.getGetKeyProperties();
	}
	
	protected void checkExistingBusinessFields(CheckboxTreeViewer treeViewer) {
		// Nothing is checked when there is no prior metadata or it has no component-interface
		// metadata.
		PeoplesoftMediatorMetaData md = (PeoplesoftMediatorMetaData) ((RegionDataContrib)getRContrib()).getMediatorMetaData();
		if (md != null) {
			ComponentInterfaceMetaData cInterfacemd = md.getComponentInterfaceMetaData();
			if (cInterfacemd != null) {
				List activeFields = getActiveFields(cInterfacemd.getProperties());
				Object selection = null;
				// Batch mode wraps the replayed check events, and validation runs once after all
				// of them.
				setInBatchMode(true);
				TreeItem [] fields = treeViewer.getTree().getItems();
			    for(int i=0; i<fields.length; i++){
			        selection = ((DiscoveryObject)fields[i].getData());
			    	for(int k=0; k<activeFields.size(); k++){
			    		if(((PropertyMetaData)activeFields.get(k)).getName().equals(((DiscoveryObject)selection).getName())){
				    		// The synthetic event lets the page's own check handling record the
				    		// field before the item is visibly checked. Only top-level items are
				    		// matched.
				    		checkStateChanged(new CheckStateChangedEvent(treeViewer, selection, true));
				    		treeViewer.setChecked(selection, true);
				    		break;
				    	}
			    	}
				} 
			    setInBatchMode(false);	    
			    setPageComplete(validatePage());
			}
		}
	}

	/**
	 * Keeps input order; returns an empty list when no property is active.
	 */
	private List getActiveFields(List fields){
		List activeFields = new ArrayList(0);
		int len = fields.size();
		PropertyMetaData pmd = null;
		for(int i = 0; i<len; i++){
			pmd = (PropertyMetaData)fields.get(i);
			if(pmd.isActive()){
				activeFields.add(pmd);
			}
		}
		return activeFields;
	}
	
	protected SearchExpression parseSearchExpression() {
		//there are no search expression beans on the peoplesoft mediator at the present time
		return null;
	}
	
	protected SearchExpressionDialog createFilterConfigurationDialog(List properties, String msg){
		// Data lists get find-key operators; every other case gets get-key operators.
		if(getRContrib().isForDataList()){
			return new SearchExpressionDialog(getShell(), msg, properties, false, IPSConstants.SEARCH__FINDKEY_OPERATORS);
		}
		else{
			return new SearchExpressionDialog(getShell(), msg, properties, false, IPSConstants.SEARCH__GETKEY_OPERATORS);
		}
	}	
	
	/**
	 * The button is always made visible when it exists. Its label reads "create keys" for action 1
	 * and the generic criteria label otherwise, and the parent is laid out again because the text
	 * width can change.
	 */
	protected void hideOrShowFilterButton() {
		if (filterButton != null) {
			filterButton.setVisible(true);
			if (getRContrib().getAction() == 1) {
				filterButton
						.setText(UIResourceHandler
								.getString("FieldSelectionPage.UI_create_keys"));
			} else {
				filterButton
						.setText(com.ibm.etools.webtools.eis.nls.UIResourceHandler
								.getString("EISBusinessObjectFieldSelectionPage.UI_criteria"));
			}
			filterButton.getParent().layout();
		}
	}	
	
	public void performPreFinish(IProgressMonitor monitor)
			throws InterruptedException {
		super.performPreFinish(monitor);
	}

	
}
