/*
 * Wizard page where the user picks a connection and a component interface from a discovery tree,
 * then checks that the interface supports the chosen action. A Verify button asks the discovery
 * agent for the interface's create, find and get key properties. It records, per interface name,
 * whether each kind of key exists in three lazily created maps, and shows the result in a dialog.
 * validatePage reads the map that matches the current action. Changes to the "eis.action" property
 * re-run validation.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard;

import com.ibm.etools.webtools.eis.EISToolsPlugin;
import com.ibm.etools.webtools.eis.codebehind.model.NamingConventionForEntities;
import com.ibm.etools.webtools.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.eis.peoplesoft.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.peoplesoft.ui.AvailableActionsConfirmation;
import com.ibm.etools.webtools.eis.peoplesoft.wizard.model.PSRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.pagedataview.ui.internal.SingleObjectStructuredSelection;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOData;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Wizard page to select the PeopleSoft connection and component interface.
 */
public class ConnectionSelectionPage extends EISConnectionSelectionPage
		implements PropertyChangeListener {

	/**
	 * Set by selectExistingTargetObject from the name stored in the metadata;
	 * isExistingTargetObject compares later selections against it.
	 */
	private DiscoveryObject existingTarget;
	private Button verify;

	/**
	 * Per component-interface name: Boolean.TRUE if Verify found at least one create key property,
	 * FALSE if it found none. Names never verified have no entry, which validateActionSupport
	 * treats as unknown.
	 */
	private Map ciWithCreateKeys;
	/**
	 * Same per-name record for find key properties, used when action 2 builds a data list.
	 */
	private Map ciWithFindKeys;
	/**
	 * Same per-name record for get key properties, used for single-record actions.
	 */
	private Map ciWithGetKeys;

	
	public ConnectionSelectionPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public ConnectionSelectionPage(String pageName) {
		super(pageName);
	}

	protected IEISDiscoveryAgent getEISDiscoveryAgent() {
		return new PSEISDiscoveryAgent();
	}

	protected ILabelProvider getTreeLabelProvider() {
		return new PSTreeLabelProvider();
	}

	/**
	 * Override to use the plugin instance specific to this module.
	 * 
	 */
	protected IDialogSettings getPluginSpecificDialogSettings() {
		return PeoplesoftPlugin.getDefault().getDialogSettings();
	}
	
	/**
	 * Re-read from the current code generation model on every call rather than cached.
	 */
	private PSRegionDataContrib getRContrib() {
		return (PSRegionDataContrib) getRegionData().getCurrentCodeGenModel()
			.getRegion_data_contrib();
	}
	
	/*
	 * used to get the dialog size
	 */
	protected Point getPageDimension() {
		return new Point(500, 500);
	}
	/*
	 * Selects the component interface already named in the metadata
	 * rather than the first object in the list by default
	 */
	protected boolean selectExistingTargetObject(TreeViewer treeViewer) {
		// Only top-level tree items are compared by name. When no item matches, or the tree is
		// empty, the method returns false and existingTarget keeps its previous value.
		String name = ((PeoplesoftMediatorMetaData) getRContrib()
				.getMediatorMetaData()).getComponentInterfaceName();
		TreeItem items[] = treeViewer.getTree().getItems();
		if (items != null && items.length > 0) {
			TreeItem item = null;
			for (int i = 0; i < items.length; i++) {
				if ((((DiscoveryObject) items[i].getData())).getName().equals(
						name)) {
					item = items[i];
					break;
				}
			}
			if (item != null) {
				treeViewer
						.setSelection(new SingleObjectStructuredSelection(item
								.getData()));
				existingTarget = (DiscoveryObject) item.getData();
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Only selections of type "discovery.object" are checked; any other type passes as valid and
	 * leaves the error message as it is.
	 */
	protected boolean isExistingTargetObject(DiscoveryObject selection){
		boolean valid=true;
		if (selection.getType().equals("discovery.object")) { //$NON-NLS-1$
			if (!existingTarget.getName().equals(selection.getName())) {
				setErrorMessage(UIResourceHandler
						.getString("ConnectionSelectionPage.UI_E_wrongBusinessObject")); //$NON-NLS-1$
				valid = false;
			}
			else
				setErrorMessage(null);
		}
		return valid;
	} 

	protected String getMediatorGetterName(String name) {
		return new NamingConventionForEntities(name).mediatorGetterName();
	}
	
	/*
	 * Overrides EISConnectionSelectionPage.
	 * Adds a Verify button.
	 */
	protected void createAreaBelowTree(Composite parent) {
		super.createAreaBelowTree(parent);
		
	    // Selection events reach this page's handleEvent, which runs the verification before the
	    // parent's handling.
	    verify = new Button(parent, SWT.NONE);		
		verify.setText(UIResourceHandler.getString("ConnectionSelectionPage.UI_Verify"));		//$NON-NLS-1$
		GridData data = new GridData();
		verify.setLayoutData(data);
		verify.addListener(SWT.Selection, this);
	}
	
	/*
	 * Overrides EISConnectionSelectionPage.
	 * Registers for action property change events. 
	 */
	
	protected void createPageControl(Composite parent){
		super.createPageControl(parent);
		// The listener is added only when this instance is among the pages contributed by the
		// current code gen model.
		IWizardPage pages[] = getRegionData().getCurrentCodeGenModel().getWizard_page_contrib().getPages();
		for (int i = 0 ; i < pages.length ; i++) {
			if(pages[i] == this){
				getRContrib().addPropertyChangeListener("eis.action", this); //$NON-NLS-1$
			}
		} 		
	}
	
	/*
	 * Overrides EISConnectionSelectionPage
	 */
	public void handleEvent(Event event) {
		if (event.widget == verify) {
			handleVerifyActions();
		}
		// The parent still handles every event after the verification above, including Verify
		// clicks.
		super.handleEvent(event);
	}
	
	protected void handleVerifyActions() {
		try {
			// With no target object selected, Verify only re-validates the page.
			DiscoveryObject dObj = getRContrib().getTargetBusinessObject();
			if (dObj != null) {
				String pci = dObj.getName();
				CompInterfaceDiscoveryAgent cida = ((PSEISDiscoveryAgent) getRContrib().getEISDiscoveryAgent())
						.getAgent().getCompInterfaceDiscoveryAgent(dObj.getName());
				// Create, find and get flags in that order, passed to the dialog. For example, an
				// interface with only find keys gives {false, true, false} and stores FALSE, TRUE,
				// FALSE in the three maps.
				boolean[] keyInfo = new boolean[] { false, false, false };
				List createKeys = cida.getCreateKeyProperties();
				// A null or empty list counts as no support and is stored as FALSE, so validation
				// can tell "unsupported" apart from "not yet verified".
				if (createKeys != null && createKeys.size() > 0) {
					getCiWithCreateKeys().put(pci, Boolean.TRUE);
					keyInfo[0] = true;
				} else { 
					getCiWithCreateKeys().put(pci, Boolean.FALSE);
				}
				List findKeys = cida.getFindKeyProperties();
				if (findKeys != null && findKeys.size() > 0) {
					getCiWithFindKeys().put(pci, Boolean.TRUE);
					keyInfo[1] = true;
				} else { 
					getCiWithFindKeys().put(pci, Boolean.FALSE);
				}
				List getKeys = cida.getGetKeyProperties();
				if (getKeys != null && getKeys.size() > 0) {
					getCiWithGetKeys().put(pci, Boolean.TRUE);
					keyInfo[2] = true;
				} else { 
					getCiWithGetKeys().put(pci, Boolean.FALSE);
				}
				AvailableActionsConfirmation aac = new AvailableActionsConfirmation(
						getShell(), pci, keyInfo[0], keyInfo[1], keyInfo[2]);
				aac.open();
						
			}
		} catch (ConnectionException ce) {
			// If a later key query fails, entries already written for earlier kinds stay in their
			// maps, and the page is still re-validated below.
			EISToolsPlugin.handleException(ce);
		} catch (MediatorException me) {
			EISToolsPlugin.handleException(me);
		} 
		// Runs after both success and failure, so fresh map entries immediately decide whether the
		// page is complete.
		setPageComplete(validatePage());
	}	
	
	/**
	 * Overridden to check that the selected component interface supports
	 * the chosen action.
	 */
	protected boolean validatePage() {
		boolean result = super.validatePage();
		if (result) {
			// Reusing an existing file skips the action check entirely.
			if (((ISDOData) getRegionData()).isUseExistingFile()){
				return result; 
			}
			Map ciWithKeysForAction = null;
			String errorMessage = null;
			// Action 1 uses create keys; 2 for a data list uses find keys; 2 otherwise, or 3
			// outside a data list, uses get keys. Any other combination leaves the map null and
			// the parent's result stands.
			short action = getRContrib().getAction();
			if (action == 1) {
				ciWithKeysForAction = getCiWithCreateKeys();
				errorMessage = UIResourceHandler.getString("ConnectionSelectionPage.UI_Create_Not_Supported");				
			} else if (action == 2 && getRContrib().isForDataList()) {
				ciWithKeysForAction = getCiWithFindKeys();
				errorMessage = UIResourceHandler.getString("ConnectionSelectionPage.UI_List_Not_Supported");				
			} else if (action == 2 || (action == 3 && !getRContrib().isForDataList())) {
				ciWithKeysForAction = getCiWithGetKeys();
				errorMessage = UIResourceHandler.getString("ConnectionSelectionPage.UI_Record_Not_Supported");				
			}
			if (ciWithKeysForAction != null) {
				result = validateActionSupport(ciWithKeysForAction,errorMessage);
			}
		}
		return result;
	}
	
	/**
	 * An interface that was never verified has no entry: an information message replaces the error
	 * and the result is false, so the page stays incomplete. FALSE shows the given error. TRUE
	 * clears the error and is the only case that returns true.
	 */
	private boolean validateActionSupport(Map ciWithKeysForAction, String errorMessage) {
		boolean hasKeys = false;
		Object support = ciWithKeysForAction.get(getRContrib().getTargetBusinessObject().getName());
		if (support == null) {
			setErrorMessage(null);
			setMessage(
					UIResourceHandler.getString("ConnectionSelectionPage.UI_info_message"),
					IMessageProvider.INFORMATION);
		} else if (support.equals(Boolean.FALSE)) {
			setErrorMessage(errorMessage);
		} else {
			setErrorMessage(null);
			hasKeys = true;
		}
		return hasKeys;
	}	

	/**
	 * The maps live as long as the page, so results persist across repeated Verify clicks and
	 * target changes.
	 */
	private Map getCiWithCreateKeys() {
		if (ciWithCreateKeys == null){
			ciWithCreateKeys = new HashMap();
		}
		return ciWithCreateKeys;
	}
	
	private Map getCiWithFindKeys() {
		if (ciWithFindKeys == null){
			ciWithFindKeys = new HashMap();
		}
		return ciWithFindKeys;
	}
	
	private Map getCiWithGetKeys() {
		if (ciWithGetKeys == null){
			ciWithGetKeys = new HashMap();
		}
		return ciWithGetKeys;
	}
    
	public void propertyChange(PropertyChangeEvent evt) {
		// Other property names are ignored.
		if (evt.getPropertyName().equals("eis.action")){ //$NON-NLS-1$
            setPageComplete(validatePage());
		}
	}
}
