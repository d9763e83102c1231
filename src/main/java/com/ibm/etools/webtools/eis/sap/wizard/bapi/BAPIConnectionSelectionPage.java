/*
 * Specializes the generic connection selection page so that discovery is driven by a business
 * object type typed into a combo box, with a Search button that runs discovery against the chosen
 * connection. Typing enables or disables Search. Pressing it resolves the connection and passes it
 * to the base class, which builds the request through getDiscoveryInput. When existing generated
 * data is reconfigured, the main function stored in the region's mediator metadata fills the combo
 * and selects the matching tree node. Typed types collect in the combo's item list, which is kept
 * in the plugin's dialog settings between runs.
 */
package com.ibm.etools.webtools.eis.sap.wizard.bapi;

import com.ibm.etools.webtools.eis.codebehind.model.NamingConventionForMethods;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.SAPUtil;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.SAPEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.sap.wizard.SAPTreeLabelProvider;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.help.WorkbenchHelp;

public class BAPIConnectionSelectionPage extends EISConnectionSelectionPage {

	private Combo boType;
	private Button search;

	public BAPIConnectionSelectionPage(String pageName) {
		super(pageName);
	}

	public BAPIConnectionSelectionPage(String pageName,
			String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	protected Point getPageDimension(){
		return new Point(500, 500);
	}
	
	public void createControl(Composite parent) {
        super.createControl(parent);
		// The help context is attached to the control the base class has just built, so this call
		// must stay after super.createControl.
		WorkbenchHelp.setHelp(this.getControl(),
				"com.ibm.etools.webtools.eis.sap.sapBapiConnectSelect");
    }
	
	/**
	 * Each discovery request carries the fixed business-object discovery type plus the current
	 * combo text as search info, so one connection yields different results for different typed
	 * types.
	 */
	protected DiscoveryInput getDiscoveryInput(Connection con){
		SAPDiscoveryInput input = new SAPDiscoveryInput(con);
		input.setType("discovery.bapi.busObj"); //$NON-NLS-1$
		input.setSearchInfo(boType.getText());
		return input;
	}

	protected void createAreaAboveTree(Composite parent) {
		Label l = new Label(parent, SWT.NONE);
		l
				.setText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_type")); //$NON-NLS-1$

		// The page itself listens for both the combo's Modify event and the button's Selection
		// event; handleEvent tells them apart by widget.
		boType = new Combo(parent, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		boType.setLayoutData(gd);
		boType.addListener(SWT.Modify, this);

		search = new Button(parent, SWT.PUSH);
		search
				.setText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_search"));		 //$NON-NLS-1$
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		search.setLayoutData(gd);
		search.addListener(SWT.Selection, this);
		// Search starts disabled because the combo starts empty; handleBOTypeModified enables it
		// once text is present and disables it again when the text is cleared.
		search.setEnabled(false);
	}

	protected ILabelProvider getTreeLabelProvider() {
		return new SAPTreeLabelProvider();
	}
	
	protected IDialogSettings getPluginSpecificDialogSettings(){
		 return SAPPlugin.getDefault().getDialogSettings();
	}
    
	protected IEISDiscoveryAgent getEISDiscoveryAgent(){
		return new SAPEISDiscoveryAgent();	
	}

	public void handleEvent(Event event) {
		// The base class handles its own widgets first; the checks below act only on the two
		// widgets this page adds.
		super.handleEvent(event);
		
		if (event.widget == search) {
			Connection con = retrieveConnection();
			if (con == null) {
				handleMissingConnection();
			} else {
				handleConnectionSelection(con);
			}
		} else if (event.widget == boType) {
			handleBOTypeModified();
		}
	}
	
	/**
	 * Nothing happens when the combo is empty, because the base class is reached only with a
	 * non-empty type. Before that call, the typed type is appended to the combo history unless it
	 * is already listed. With items A and B, typing B breaks out at index 1 and adds nothing,
	 * while typing C reaches the last index without a match and is added once.
	 */
	protected void handleConnectionSelection(Connection connection) {
		String typedText = boType.getText();
		if (typedText != null && !typedText.equals("")) {//$NON-NLS-1$
			String[] items = boType.getItems();
			String newType = boType.getText();
			if (items == null || items.length == 0) {
				boType.add(newType);
			} else {
				for (int i = 0; i < items.length; i++) {
					if (items[i].equals(newType)) {
						break;
					}

					if (i == items.length - 1) {
						boType.add(newType);
					}
				}
			}
			
			super.handleConnectionSelection(connection);
		} 
	}

	protected void handleBOTypeModified(){
		String typedText = boType.getText();
		if (typedText != null && !typedText.equals("")) {//$NON-NLS-1$
			search.setEnabled(true);
		} else {
			search.setEnabled(false);
		}
	}
	
	private SAPRegionDataContrib getRContrib() {
		return (SAPRegionDataContrib) getRegionData().getCurrentCodeGenModel()
				.getRegion_data_contrib();
	}
	/**
	 * Uses the object name and method name of the stored main function to find and select the
	 * matching tree node, and returns true only when a node was found.
	 */
	protected boolean selectExistingTargetObject(TreeViewer treeviewer){
		// do initial selection thru the existing SAP function objects
		FunctionMetaData func = getExistingMainFunction();			
        Object result = SAPUtil.selectFunctionInTree(treeviewer, func.getObjectName(), func.getMethodName());
        
		if (result != null){
			return true;
		} 
			
		return false;
	}
	
	protected String getMediatorGetterName(String methodName){
		NamingConventionForMethods mg = new NamingConventionForMethods(
				methodName);
		return mg.mediatorGetterName();
	}
	
	/**
	 * A discovery node counts as the existing target unless its name differs from the stored
	 * object name (for business-object nodes) or from the stored method name (for function nodes).
	 * Nodes of any other type always count as matching.
	 */
	protected boolean isExistingTargetObject(DiscoveryObject obj){
		boolean isTargetObj = true;
		FunctionMetaData func = getExistingMainFunction();			
		String type = obj.getType();
		
		if (type.equals("discovery.bapi.busObj")){ //$NON-NLS-1$
			if (!obj.getName().equals(func.getObjectName())){
				isTargetObj = false;
			} 								
		}  else if (type.equals("discovery.bapi.function")){ //$NON-NLS-1$
			if (!obj.getName().equals(func.getMethodName())){
				isTargetObj = false;
			}  
		} 
		return isTargetObj;
	}

	/**
	 * Reaches the main function through the region data's code-gen model: its region data
	 * contributor, then the mediator metadata cast to SAPMediatorMetaData, then its command
	 * metadata.
	 */
	private FunctionMetaData getExistingMainFunction() {
		SAPMediatorMetaData mediatorMetaData = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
		SAPCommandMetaData command = mediatorMetaData.getSAPCommandMetaData();
		return command.getMainFunctionMetaData();
	}
	
    /**
     * Prefills the combo with the object type of the stored main function, so the next search
     * starts from the type already in use.
     */
    protected void initSearchFieldsFromExistingData() {
		FunctionMetaData func = getExistingMainFunction();
		boType.setText(func.getObjectType());	
    }
    
	/**
	 * The whole combo history is stored, not just the current text. It goes under key boType in
	 * the mainBOType section, which is created on the first save.
	 */
	public void saveWidgetValues() {
		super.saveWidgetValues();
		IDialogSettings settings = getPluginSpecificDialogSettings();
        if (settings != null){
	    	String mainBOSection = "mainBOType";//$NON-NLS-1$
	        IDialogSettings s = settings.getSection(mainBOSection);
	        if (s == null) {
	            s = settings.addNewSection(mainBOSection);
	        }
	        
	        s.put("boType", boType.getItems());//$NON-NLS-1$
	        
        }
	}

	/**
	 * A saved history replaces the combo items only when it holds at least one entry; otherwise
	 * the combo keeps the items it already has.
	 */
	public void restoreWidgetValues() {
		super.restoreWidgetValues();
		IDialogSettings settings = getPluginSpecificDialogSettings();
        if (settings != null){
        	String mainBOSection = "mainBOType";//$NON-NLS-1$
        	if (settings.getSection(mainBOSection) != null){
				String[] items = settings.getSection(mainBOSection).getArray("boType");
	        	if (items != null && items.length > 0){
	        		boType.setItems(items);
	        	}
        	}
        }
	}
}
