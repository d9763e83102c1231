/*
 * Adds a search area to the pre/post function selection page for finding SAP remote function
 * modules by group or by name and loading the results into the page's tree. As on the connection
 * page, handleEvent lets the base page react first and then routes this page's own widgets. A
 * search press records the term in the combo history, builds a discovery input from the region's
 * selected connection and sets it as the tree input under a wait cursor. When the wizard edits
 * existing data, the first showing of the page prefills and runs a name search with the stored pre
 * and post function names. The combo history persists through the plugin's dialog settings.
 */
package com.ibm.etools.webtools.eis.sap.wizard.rfm;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.sap.wizard.PrePostFunctionSelectionPage;
import com.ibm.etools.webtools.eis.sap.wizard.discovery.SAPDiscoveryInput;
import com.ibm.etools.webtools.eis.sap.wizard.model.SAPRegionDataContrib;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * RFM Pre Post functions selection page
 */
public class RFMPrePostFunctionSelectionPage extends PrePostFunctionSelectionPage {

	private Button searchPrePostByName;
	private Button searchPrePostByGroup;
	private Label prePostLabel;
	private Combo prePostSearchInput;
	private Button searchPrePost;
	/**
	 * Cleared on the first qualifying showing, so the prefilled search in setVisible runs at most
	 * once per page instance.
	 */
	private boolean firstTimeVisible = true;

	public RFMPrePostFunctionSelectionPage(String pageName) {
		super(pageName);
	}

	public RFMPrePostFunctionSelectionPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		WorkbenchHelp.setHelp(getControl(), "com.ibm.etools.webtools.eis.sap.sapRfmConnectSelect");
	}

	protected void createPrePostSearchArea(Composite parent) {

		Composite searchPrePostComposite = new Composite(parent, SWT.NONE);
		GridLayout glayout1 = new GridLayout();
		glayout1.numColumns = 2;
		glayout1.marginWidth = 0;
		searchPrePostComposite.setLayout(glayout1);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		searchPrePostComposite.setLayoutData(gd);

		searchPrePostByGroup = new Button(searchPrePostComposite, SWT.RADIO);
		searchPrePostByGroup.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_group_search"));
		gd = new GridData();
		searchPrePostByGroup.setLayoutData(gd);
		searchPrePostByGroup.setSelection(true);
		searchPrePostByGroup.addListener(SWT.Selection, this);

		searchPrePostByName = new Button(searchPrePostComposite, SWT.RADIO);
		searchPrePostByName.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_name_search"));
		gd = new GridData();
		searchPrePostByName.setLayoutData(gd);
		searchPrePostByName.addListener(SWT.Selection, this);

		// The text row spans both columns beneath the two radio buttons and lays out the label,
		// combo and search button in three columns.
		Composite prePostPattern = new Composite(searchPrePostComposite, SWT.NONE);
		prePostPattern.setLayout(new GridLayout(3, false));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		prePostPattern.setLayoutData(gd);

		prePostLabel = new Label(prePostPattern, SWT.NONE);
		prePostLabel.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_group"));

		prePostSearchInput = new Combo(prePostPattern, SWT.BORDER);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		prePostSearchInput.setLayoutData(gd);
		prePostSearchInput.addListener(SWT.Modify, this);

		searchPrePost = new Button(prePostPattern, SWT.PUSH);
		searchPrePost.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_search"));
		gd = new GridData(3);
		searchPrePost.setLayoutData(gd);
		searchPrePost.addListener(SWT.Selection, this);
		// Disabled until text is entered; handlePrePostSearchInputModified keeps it in step with
		// the combo text.
		searchPrePost.setEnabled(false);
	}

	public void handleEvent(Event event) {
		super.handleEvent(event);
		if (event.widget == prePostSearchInput) {
			handlePrePostSearchInputModified();
		} else if (event.widget == searchPrePost) {
			handleSearchPrePost();
		} else if (event.widget == searchPrePostByGroup) {
			handleSearchPrePostByGroup();
		} else if (event.widget == searchPrePostByName) {
			handleSearchPrePostByName();
		}
	}

	protected void handlePrePostSearchInputModified() {
		if (prePostSearchInput.getText() == null || prePostSearchInput.getText().equals(""))
			searchPrePost.setEnabled(false);
		else
			searchPrePost.setEnabled(true);
	}

	/**
	 * Runs a discovery for the typed text; empty text returns before the cursor is changed, so
	 * nothing needs restoring.
	 */
	protected void handleSearchPrePost() {
		if (prePostSearchInput.getText() == null || prePostSearchInput.getText().equals(""))
			return;

		// The wait cursor is an operating-system resource; the finally block resets the shell
		// cursor before disposing it, so the shell never keeps a disposed cursor.
		Cursor cursor = new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT);
		getShell().setCursor(cursor);

		if (prePostSearchInput.getText() != null && !prePostSearchInput.getText().equals("")) {
			String[] funcHistory = prePostSearchInput.getItems();
			String newFuncName = prePostSearchInput.getText();
			// History support
			if (funcHistory == null || funcHistory.length == 0) {
				prePostSearchInput.add(newFuncName);
			} else {
				int i = 0;
				// Same history rule as the connection page: the term is appended only when the
				// scan reaches the last item without finding it, so repeated searches add no
				// duplicates.
				while (i < funcHistory.length && !funcHistory[i].equals(newFuncName)) {
					if (i == funcHistory.length - 1) {
						prePostSearchInput.add(newFuncName);
					}
					i++;
				}
			}
		}

		try {
			// The connection is taken from the region contribution, not from a widget on this
			// page; without one, an error message is shown and the tree keeps its current input.
			Connection con = getRContrib().getSelectedConnection();
			if (con != null) {
				SAPDiscoveryInput input = new SAPDiscoveryInput(con);
				// If neither radio is selected, the input carries only the connection, with no
				// search text or type.
				if (searchPrePostByGroup.getSelection()) {
					input.setSearchInfo(prePostSearchInput.getText());
					input.setType("discovery.rfm.group");
				} else if (searchPrePostByName.getSelection()) {
					input.setSearchInfo(prePostSearchInput.getText());
					input.setType("discovery.rfm.function");
				}
				tree.setInput(input);
			} else {
				setErrorMessage(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_E_connection"));
			}
		} finally {
			getShell().setCursor(null);
			cursor.dispose();
		}

	}

	public void handleSearchPrePostByGroup() {
		prePostLabel.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_group"));
	}

	public void handleSearchPrePostByName() {
		prePostLabel.setText(UIResourceHandler.getString("RFMConnectionSelectionPage.UI_name"));
	}

	/**
	 * Adds no checks of its own; the result is exactly the base page's validation.
	 */
	protected boolean validatePage() {
		if (super.validatePage()) {
			return true;
		}
		return false;
	}

	private SAPRegionDataContrib getRContrib() {
		return (SAPRegionDataContrib) getRegionData().getCurrentCodeGenModel().getRegion_data_contrib();
	}

	public void saveWidgetValues() {
		super.saveWidgetValues();

		// save dialog settings for this page.
		IDialogSettings s = getPluginSpecificDialogSettings();
		if (s != null) {
			// Stored under section prePostBOType, key prePostSearchInput, apart from the
			// connection page's section; restoreWidgetValues must use the same names.
			IDialogSettings section = s.getSection("prePostBOType");
			if (section == null)
				section = s.addNewSection("prePostBOType");
			section.put("prePostSearchInput", prePostSearchInput.getItems());
		}

	}

	public void restoreWidgetValues() {
		super.restoreWidgetValues();

		// restore dialog settings for this page.
		IDialogSettings s = getPluginSpecificDialogSettings();
		if (s != null) {
			if (s.getSection("prePostBOType") != null) {
				String[] searchText = s.getSection("prePostBOType").getArray("prePostSearchInput");
				// A missing or empty saved array leaves the combo's current items unchanged.
				if (searchText != null && searchText.length > 0)
					prePostSearchInput.setItems(searchText);
			}
		}

	}

	public void setVisible(boolean visible) {
		if (visible) {
			EISRegionData regionData = (EISRegionData) getRegionData();
			// Prefill happens only when editing an existing file or existing data, and only on the
			// first such showing; the flag is cleared before the metadata is read, so absent
			// metadata is not retried.
			if ((regionData.isUseExistingFile() || regionData.isConfigureExistingData()) && firstTimeVisible) {
				firstTimeVisible = false;
				SAPMediatorMetaData metaData = (SAPMediatorMetaData) getRContrib().getMediatorMetaData();
				if (metaData != null) {
					SAPCommandMetaData cmdMeta = metaData.getSAPCommandMetaData();
					// Builds a comma-separated name list: pre Z1 and post Z2 give "Z1, Z2", only
					// pre gives "Z1, " with a trailing separator, only post gives "Z2", and
					// neither leaves it empty, so no search runs.
					StringBuffer funcStr = new StringBuffer();
					FunctionMetaData preFun = cmdMeta.getPreFunctionMetaData();
					if (null != preFun && preFun.getFunctionName() != null) {
						funcStr.append(preFun.getFunctionName());
						funcStr.append(", ");
					}
					FunctionMetaData postFun = cmdMeta.getPostFunctionMetaData();
					if (null != postFun && postFun.getFunctionName() != null) {
						funcStr.append(postFun.getFunctionName());
					}
					if (funcStr.toString() != null && !funcStr.toString().equals("")) {
						searchPrePostByGroup.setSelection(false);
						searchPrePostByName.setSelection(true);
						// The radios are set in code, which fires no Selection event, so the label
						// handler is called directly before the search runs on the built text.
						handleSearchPrePostByName();
						prePostSearchInput.setText(funcStr.toString());
						handleSearchPrePost();
					}

				}
			}
		}
		// Reached for both showing and hiding, after any prefill search has run.
		super.setVisible(visible);

	}

}
