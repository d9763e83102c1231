/*
 * Adds a search area to the connection page so the user can search SAP remote function modules
 * either by group or by function name. All widget events pass through handleEvent, which first
 * lets the base page react and then routes search presses, typing and radio changes. A search
 * press resolves the connection and, when the input is non-empty, records the term in the combo's
 * history before handing off to the base page. getDiscoveryInput turns the radio state and typed
 * text into the discovery query, while the existing-data methods read the main function name from
 * the region's SAP mediator metadata to preselect or lock the search. The combo history persists
 * between wizard runs through the plugin's dialog settings.
 */
package com.ibm.etools.webtools.eis.sap.wizard.rfm;

import com.ibm.etools.webtools.eis.codebehind.model.NamingConventionForMethods;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.SAPEISDiscoveryAgent;
import com.ibm.etools.webtools.eis.sap.wizard.SAPTreeLabelProvider;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.EISConnectionSelectionPage;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.webtools.pagedataview.ui.internal.SingleObjectStructuredSelection;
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
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * RFM Connection selection page
 */
public class RFMConnectionSelectionPage extends EISConnectionSelectionPage {

	/**
	 * Radio pair choosing whether the input text is treated as a group pattern or a function name;
	 * both live in the same composite, so selecting one clears the other, with group selected at
	 * start.
	 */
	private Button     searchByName;
	private Button     searchByGroup;
	private Label      inputLabel;
	/**
	 * Editable combo holding the search text; its drop-down items are the search history saved and
	 * restored through dialog settings.
	 */
	private Combo      searchInput;
	private Button     search;


	public RFMConnectionSelectionPage(String pageName) {
		super(pageName);
	}

	public RFMConnectionSelectionPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
    
    public void createControl(Composite parent){
        super.createControl(parent);
        WorkbenchHelp.setHelp(getControl(),"com.ibm.etools.webtools.eis.sap.sapRfmConnectSelect");
    }

	/**
	 * Fixed preferred page size of 500 by 500 pixels.
	 */
	protected Point getPageDimension(){
		return new Point(500,500);
	}

	protected void createAreaAboveTree(Composite parent) {
		// The group is created in the parent's parent rather than in parent itself, and spans
		// three grid columns of that composite's layout.
		Group searchGroup = new Group(parent.getParent(), SWT.NONE);
		searchGroup.setLayout(new GridLayout(1, false));
		GridData searchGroupData = new GridData(GridData.FILL_HORIZONTAL);
		searchGroupData.horizontalSpan = 3;
		searchGroup.setLayoutData(searchGroupData);

		// create the composite with search by group|name
		Composite nameNodeComposite = new Composite(searchGroup, SWT.NULL);
		nameNodeComposite.setLayout(new GridLayout(3, false));

		searchByGroup = new Button(nameNodeComposite, SWT.RADIO);
		searchByGroup.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_group_search"));
		searchByGroup.addListener(SWT.Selection, this);
		// Group search is the initial mode, which matches the group label set on inputLabel below
		// and the group type chosen in getDiscoveryInput.
		searchByGroup.setSelection(true);

		// create the button that allows the user to search by the name
		// of a function.
		searchByName = new Button(nameNodeComposite, SWT.RADIO);
		searchByName.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_name_search"));
		searchByName.addListener(SWT.Selection, this);

		Composite mainSearchPattern = new Composite(searchGroup, SWT.NONE);
		mainSearchPattern.setLayout(new GridLayout(3, false));
		mainSearchPattern.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		inputLabel = new Label(mainSearchPattern, SWT.NONE);
		inputLabel.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_group"));

		searchInput = new Combo(mainSearchPattern, SWT.BORDER);
		searchInput.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		searchInput.addListener(SWT.Modify, this);

		search = new Button(mainSearchPattern, SWT.PUSH);
		search.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_search"));
		search.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		search.addListener(SWT.Selection, this);
		// Search starts disabled because the combo starts empty; Modify events on the combo enable
		// it once text is typed.
		search.setEnabled(false);
	}

	protected ILabelProvider getTreeLabelProvider() {
		return new SAPTreeLabelProvider();
	}

	/**
	 * Returns the dialog settings of the SAP plugin.
	 */
	protected IDialogSettings getPluginSpecificDialogSettings() {
		return SAPPlugin.getDefault().getDialogSettings();
	}

	protected IEISDiscoveryAgent getEISDiscoveryAgent() {
		return new SAPEISDiscoveryAgent();
	}

	/**
	 * @see Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) {
		// The base page handles its own widgets first; the branches below react only to the
		// widgets created in createAreaAboveTree.
		super.handleEvent(event);
		if (event.widget == search) {
			// A missing connection is reported through the base page's handler instead of running
			// a search.
			Connection con = retrieveConnection();
			if (con == null)
				handleMissingConnection();
			else
				handleConnectionSelection(con);
		} else if (event.widget == searchInput) {
			handleMainSearchInputModified();
		} else if (event.widget == searchByGroup) {
			handleSearchByGroup();
		} else if (event.widget == searchByName) {
			handleSearchByName();
		}
	}

	/**
	 * Records the search term in the combo history and only then delegates to the base page; with
	 * empty text nothing happens at all, so no discovery runs.
	 */
	protected void handleConnectionSelection(Connection con) {
		// History support
		if (searchInput.getText() != null && !searchInput.getText().equals("")) {
			String[] history = searchInput.getItems();
			String newName = searchInput.getText();
			if (history == null || history.length == 0)
				searchInput.add(newName);
			else {
				// Adds the term only when the scan reaches the last item without a match: for
				// history [A, B] and term C, i=0 misses, i=1 misses and equals length-1 so C is
				// appended, while term B stops the loop at i=1 and is not added again.
				int i = 0;
				while (i < history.length && !history[i].equals(newName)) {
					if (i == history.length - 1)
						searchInput.add(newName);
					i++;
				}
			}
			super.handleConnectionSelection(con);
		}
	}

	protected void handleMainSearchInputModified() {
		if (searchInput.getText() == null || searchInput.getText().equals(""))
			search.setEnabled(false);
		else
			search.setEnabled(true);
	}

	public void handleSearchByGroup() {
		inputLabel.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_group"));
	}

	public void handleSearchByName() {
		inputLabel.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_name"));
	}

	/**
	 * Region contribution of the current code-generation model, cast to the SAP type; the
	 * existing-data methods read the mediator metadata from it.
	 */
	private SAPRegionDataContrib getRContrib() {
		return (SAPRegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
	}

	/**
	 * Selects the tree entry for the main function already stored in the mediator metadata and
	 * reports whether such an entry was found.
	 */
	protected boolean selectExistingTargetObject(TreeViewer viewer) {
		SAPMediatorMetaData metaData = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
		SAPCommandMetaData cmdMeta = metaData.getSAPCommandMetaData();
		FunctionMetaData funMeta = cmdMeta.getMainFunctionMetaData();
		SAPDiscoveryObject funcObj = selectFunctionInTree(viewer, funMeta.getFunctionName());
		return funcObj != null;
	}

	/**
	 * Selects the top-level tree item holding the RFM function with the given name.
	 * Returns its discovery object, or null if no such item exists.
	 */
	private SAPDiscoveryObject selectFunctionInTree(TreeViewer viewer, String functionName) {
		// Only top-level items are scanned, so a function nested under a group node is not found.
		TreeItem[] topLevelItems = viewer.getTree().getItems();
		TreeItem foundItem = null;
		if (topLevelItems == null || topLevelItems.length <= 0)
			return null;
		for (int i = 0; i < topLevelItems.length; i++) {

			SAPDiscoveryObject obj = (SAPDiscoveryObject) topLevelItems[i].getData();
			// A match needs both the function discovery type and an exact, case-sensitive name;
			// the first matching item wins.
			if (obj.getType().equals("discovery.rfm.function") && obj.getName().equals(functionName)) {
				foundItem = topLevelItems[i];
				break;
			}
		}
		if (foundItem != null) {
			// Selecting through the viewer rather than the TreeItem notifies the viewer's
			// selection listeners.
			SingleObjectStructuredSelection structSel = new SingleObjectStructuredSelection(foundItem.getData());
			viewer.setSelection(structSel);
			return (SAPDiscoveryObject) foundItem.getData();
		} else
			return null;
	}

	/**
	 * Returns the current input
	 */
	protected DiscoveryInput getDiscoveryInput(Connection con) {
		SAPDiscoveryInput input = new SAPDiscoveryInput(con);
		// The radio state picks the discovery type; if neither radio is selected, no type is set
		// and only the search text is passed.
		if (searchByGroup.getSelection())
			input.setType("discovery.rfm.group");
		else if (searchByName.getSelection())
			input.setType("discovery.rfm.function");
		input.setSearchInfo(searchInput.getText());
		return input;
	}

	protected void initSearchFieldsFromExistingData() {
		SAPMediatorMetaData metaData = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
		SAPCommandMetaData cmdMeta = metaData.getSAPCommandMetaData();
		FunctionMetaData funMeta = cmdMeta.getMainFunctionMetaData();
		String functionName = funMeta.getFunctionName();

		// Locks the page onto the stored function: group search is disabled, name search is
		// selected, and the combo is filled with the function name and disabled.
		searchByGroup.setEnabled(false);
		searchByGroup.setSelection(false);
		searchByName.setSelection(true);
		searchInput.setText(functionName);
		searchInput.setEnabled(false);
		// Setting a radio's selection in code fires no Selection event, so the label handler is
		// called directly.
		handleSearchByName();
	}

	protected String getMediatorGetterName(String varName) {
		NamingConventionForMethods conv = new NamingConventionForMethods(varName);
		return conv.mediatorGetterName();
	}

	/**
	 * True only for a SAP discovery object of the function type whose name equals the stored main
	 * function name; any other discovery object yields false.
	 */
	protected boolean isExistingTargetObject(DiscoveryObject discObject) {
		SAPMediatorMetaData metaData = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
		SAPCommandMetaData cmdMeta = metaData.getSAPCommandMetaData();
		FunctionMetaData funMeta = cmdMeta.getMainFunctionMetaData();
		if (discObject instanceof SAPDiscoveryObject
			&& ((SAPDiscoveryObject) discObject).getType().equals("discovery.rfm.function")
			&& ((SAPDiscoveryObject) discObject).getName().equals(funMeta.getFunctionName()))
			return true;
		else
			return false;

	}

	/**
	 * Save values in page
	 */
	public void saveWidgetValues() {
		super.saveWidgetValues();
		// save dialog settings for this page.
		IDialogSettings s = getPluginSpecificDialogSettings();
		if (s != null) {
			// Combo items are stored under section mainBOType, key searchInput;
			// restoreWidgetValues reads the same pair, so both names must change together.
			IDialogSettings section = s.getSection("mainBOType");
			if (section == null)
				section = s.addNewSection("mainBOType");
			section.put("searchInput", searchInput.getItems());
		}
	}

	public void restoreWidgetValues() {
		super.restoreWidgetValues();
		// restore dialog settings for this page.
		IDialogSettings s = getPluginSpecificDialogSettings();
		if (s != null) {
			if (s.getSection("mainBOType") != null) {
				String[] searchText = s.getSection("mainBOType").getArray("searchInput");
				// A missing or empty saved array leaves the combo's current items unchanged.
				if (searchText != null && searchText.length > 0)
					searchInput.setItems(searchText);
			}
		}
	}

}
