/*
 * Adds a business-object-type search area to the pre/post function selection page and loads
 * matching discovery results into the inherited tree. The Search button is enabled only while the
 * combo holds text. Pressing it records the typed type in the combo history and runs discovery on
 * the connection already stored in the region data, with a wait cursor shown meanwhile. On the
 * first display while existing data is reused or reconfigured, the object type of the stored
 * pre-function is filled in and searched at once, or the post-function's type when the
 * pre-function has none. The type history is saved in its own dialog settings section, separate
 * from the connection page's.
 */
package com.ibm.etools.webtools.eis.sap.wizard.bapi;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.PrePostFunctionSelectionPage;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

public class BAPIPrePostFunctionSelectionPage extends PrePostFunctionSelectionPage {
	
	/**
	 * Guards the one-time prefill in setVisible, so returning to the page neither overwrites the
	 * user's type nor reruns discovery.
	 */
	private boolean firstTimeVisible = true;
	
	private Combo boType;
	private Button search;
	
	public BAPIPrePostFunctionSelectionPage(String pageName) {
		super(pageName);
	}

	public BAPIPrePostFunctionSelectionPage(String pageName,
			String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	protected void createPrePostSearchArea(Composite parent) {
		// A three-column grid without side margins holds the label, combo and button, and spans
		// two columns of the parent layout.
		Composite searchArea = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout(3, false);
		gl.marginWidth = 0;
		searchArea.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		searchArea.setLayoutData(gd);
		
		Label l = new Label(searchArea, SWT.NONE);
		l.setText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_object_type"));	//$NON-NLS-1$
		
		boType = new Combo(searchArea, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		boType.setLayoutData(gd);
		boType.addListener(SWT.Modify, this);

		search = new Button(searchArea, SWT.PUSH);
		search
				.setText(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_prepost_search")); //$NON-NLS-1$
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
		search.setLayoutData(gd);
		search.addListener(SWT.Selection, this);
		search.setEnabled(false);
	}
	
	public void handleEvent(Event event) {
		// Base-class events are handled first; this page then reacts only to its own combo and
		// button.
		super.handleEvent(event);
		if (event.widget == boType){
			handlePrePostBOTypeModified();
		} else if (event.widget == search){
			handleSearchPrePostBO(true);
		} 
	}	
	
	protected void handlePrePostBOTypeModified(){
		String typedText = boType.getText();
		if (typedText != null && !typedText.equals("")) {//$NON-NLS-1$
			search.setEnabled(true);
		} else {
			search.setEnabled(false);
		}
	}
	
	/**
	 * isSearchInput is true for a button press, which shows a wait cursor, and false for the
	 * automatic search from setVisible, which runs discovery without changing the cursor. An empty
	 * combo does nothing. The history update works as on the connection page: a type already
	 * listed is not added again.
	 */
	protected void handleSearchPrePostBO(boolean isSearchInput){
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
			
			if (isSearchInput){
				Cursor cursor = new Cursor(getShell().getDisplay(),
						SWT.CURSOR_WAIT);
				getShell().setCursor(cursor);
				
				// The finally block restores the default cursor and disposes the created cursor
				// even if discovery throws.
				try {
					this.internalSearchPrePost();
				} finally {
					getShell().setCursor(null);
					cursor.dispose();
				}
			} else {
				internalSearchPrePost();	
			}			
		}
	}
	
	/**
	 * Uses the connection stored in the region data contributor instead of asking the user, so it
	 * depends on a connection chosen earlier. Without one, the page shows an error message and
	 * does not search.
	 */
	private void internalSearchPrePost(){
		Connection con = ((RegionDataContrib)getRContrib()).getSelectedConnection();
		if (con != null){
			SAPDiscoveryInput input = new SAPDiscoveryInput(con);
			input.setType("discovery.bapi.busObj"); //$NON-NLS-1$
			input.setSearchInfo(boType.getText());	
			tree.setInput(input);

		} else {
			setErrorMessage(UIResourceHandler.getString("BAPIConnectionSelectionPage.UI_E_connection"));
		}		
	}
	
	private SAPRegionDataContrib getRContrib(){
		return (SAPRegionDataContrib)getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();		
		
	}
	
	
	/**
	 * The history is stored under the prePostBOType section so it stays separate from the main
	 * type history kept by the connection page.
	 */
	public void saveWidgetValues() {
		super.saveWidgetValues();
		IDialogSettings settings = getPluginSpecificDialogSettings();
        if (settings != null){
        	String mainBOSection = "prePostBOType";//$NON-NLS-1$
            IDialogSettings s = settings.getSection(mainBOSection);
            if (s == null) {
                s = settings.addNewSection(mainBOSection);
            }
            
            s.put("boType", boType.getItems());//$NON-NLS-1$
	    }
	}
	
	/**
	 * As on the connection page, an absent or empty saved array leaves the combo items unchanged.
	 */
	public void restoreWidgetValues() {
		super.restoreWidgetValues();
		IDialogSettings settings = getPluginSpecificDialogSettings();
        if (settings != null){    	
        	String mainBOSection = "prePostBOType";//$NON-NLS-1$
        	if (settings.getSection(mainBOSection) != null){
				String[] items = settings.getSection(mainBOSection).getArray("boType");
	        	if (items != null && items.length > 0){
	        		boType.setItems(items);
	        	}
        	}
        }
	}
	
    /**
     * The flag is cleared before the metadata is read, so the prefill is tried at most once, even
     * when no mediator metadata exists.
     */
    public void setVisible(boolean b) {
    	if (b){
	    	EISRegionData rData = (EISRegionData)getRegionData();
	        if ((rData.isUseExistingFile() || rData.isConfigureExistingData()) && firstTimeVisible) {
	        	firstTimeVisible = false; 
				SAPMediatorMetaData mediatorMetaData = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
				if (mediatorMetaData != null){
					SAPCommandMetaData command = mediatorMetaData.getSAPCommandMetaData();
					String existingBOType = null;
					FunctionMetaData prefmd = command.getPreFunctionMetaData();
					if (prefmd != null){
						existingBOType = prefmd.getObjectType();
					}
					
					// The post-function is consulted only when the pre-function is absent or has
					// no object type. If neither source gives a non-empty type, the prefill is
					// skipped.
					if (existingBOType == null){
						FunctionMetaData postfmd = command.getPostFunctionMetaData();
						if (postfmd != null){
							existingBOType = postfmd.getObjectType();							
						}
					}
					
					if (existingBOType != null && !existingBOType.equals("")){
						boType.setText(existingBOType);
						handleSearchPrePostBO(false);
					}
				}				
	        }
    	}
    	
        // The base class is told about the visibility change only after the prefill, so the page
        // is shown with the searched type already set.
        super.setVisible(b);
    }
}
