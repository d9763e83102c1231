/*
 * Builds a JFace wizard page that edits the fields of a WAS40DataSourceInfo, either a new one or
 * one passed in for editing. createControl lays out one labelled text field per setting, then
 * calls initialize, which copies the info's values into the fields while the updating flag is set.
 * After that, each field's modify listener writes the user's edits straight back into the same
 * info object, which the wizard reads through getWAS40DataSourceInfo. Only the name and JNDI name
 * fields are validated: their listeners check for emptiness and for clashes with the supplied name
 * lists, store messages in the four-slot valid array, and let validatePage and isPageComplete
 * drive the error line and wizard buttons. The static getDataSourceInfo builds such an info object
 * from a WAS40DataSource model.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.WAS40ConnectionPool;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A wizard page to edit the settings of a WebSphere 4.0 data source.
 */
public class DataSourceV4WizardPage extends WizardPage {
	/**
	 * The object every listener writes into. If the constructor received null, initialize replaces
	 * it with a fresh instance, so it is non-null once the controls exist.
	 */
	protected WAS40DataSourceInfo dataSourceInfo;
	/**
	 * Names already in use, used for the duplicate check in validateName. When null, validateName
	 * returns at once and sets no error for the name.
	 */
	protected List names;
	/**
	 * JNDI names already in use, used the same way by validateJNDIName. When null, JNDI validation
	 * is skipped.
	 */
	protected List jndiNames;

	// updating is set to true while updating the text fields of the wizard page controls from the ds object
	protected boolean updating = false;
	/**
	 * Captured in the constructor so that, while editing, keeping the data source's own name is
	 * not reported as a duplicate of itself in names.
	 */
	protected String initialName = null;
	protected String initialJndiName = null;
	/**
	 * Error messages by slot: 0 is an empty name, 1 a duplicate name, 2 an empty JNDI name and 3 a
	 * duplicate JNDI name. Null means that check passes, and the page is complete only when all
	 * four slots are null.
	 */
	protected String[] valid = new String[4];

	// dataSource field controls
	protected Text dsNameText;
	protected Text dsJndiNameText;
	protected Text dsDescriptionText;
	protected Text dsCategoryText;
	protected Text dsDatabaseNameText;
	protected Text dsDefaultUserIdText;
	protected Text dsDefaultUserPasswdText;
	
	protected Text dsMinPoolSizeText;
	protected Text dsMaxPoolSizeText;
	protected Text dsConnectTimeoutText;
	protected Text dsIdleTimeoutText;
	protected Text dsOrphanTimeoutText;
	protected Text dsStatementCacheSizeText;
	protected Button dsDisableAutoConnectionCleanupCheckbox;

	/**
	 * Created in createButtonBar, so it stays null until createControl runs. setStatusMessage
	 * checks for that.
	 */
	private Label fStatusLine;


	//-----------------------------------------------------------------------------------
	public DataSourceV4WizardPage(List names, List jndiNames, WAS40DataSourceInfo dataSourceInfo, boolean addMethod) {
		super("dataSourceWiz");
		if (addMethod){
			setTitle(WebSpherePluginV5.getResourceStr("L-AddDataSourceWizardTitle"));
			setDescription(WebSpherePluginV5.getResourceStr("L-AddDataSourceWizardDescription"));
		} else {
			setTitle(WebSpherePluginV5.getResourceStr("L-DataSourceWizardTitle"));
			setDescription(WebSpherePluginV5.getResourceStr("L-DataSourceWizardDescription"));
		}
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("jdbc_driver_wiz"));

		this.dataSourceInfo = dataSourceInfo;
		this.names = names;
		this.jndiNames = jndiNames;
		// The initial names are left null for an add with no info, so nameIsEqual in the
		// validators stays false and every match in the lists counts as a duplicate.
		if (dataSourceInfo != null) {
			initialName = dataSourceInfo.getDsName();
			initialJndiName = dataSourceInfo.getDsJndiName();
		}
	}
	//-----------------------------------------------------------------------------------
	public static WAS40DataSourceInfo getDataSourceInfo(WAS40DataSource ds) {
		// An empty info is returned for a null model, so callers always get a usable object
		// carrying the class defaults.
		WAS40DataSourceInfo dsInfo = new WAS40DataSourceInfo();
		if (ds == null)
			return dsInfo;
			
		// cleanString turns each null model string into "" and collapses runs of spaces, so the
		// text fields never receive null.
		dsInfo.setDsName(cleanString(ds.getName()));
		dsInfo.setDsJndiName(cleanString(ds.getJndiName()));
		dsInfo.setDsDescription(cleanString(ds.getDescription()));
		dsInfo.setDsCategory(cleanString(ds.getCategory()));
		dsInfo.setDsDatabaseName(cleanString(ds.getDatabaseName()));
		dsInfo.setDsDefaultUserId(cleanString(ds.getDefaultUser()));
		dsInfo.setDsDefaultUserPasswd(cleanString(ds.getDefaultPassword()));
		
		// Pool settings are copied only when a pool exists. Otherwise the info keeps its own
		// default values for them.
		if (ds.getConnectionPool() != null) {
			WAS40ConnectionPool pool = ds.getConnectionPool();
			dsInfo.setDsMaximumPoolSize(pool.getMaximumPoolSize());
			dsInfo.setDsMinimumPoolSize(pool.getMinimumPoolSize());
			dsInfo.setDsConnectionTimeout(pool.getConnectionTimeout());
			dsInfo.setDsIdleTimeout(pool.getIdleTimeout());
			dsInfo.setDsOrphanTimeout(pool.getOrphanTimeout());
			dsInfo.setDsStatementCacheSize(pool.getStatementCacheSize());
			dsInfo.setDsDisableAutoConnectionCleanup(pool.isDisableAutoConnectionCleanup());
		}
		
		return dsInfo;
	}
	//-----------------------------------------------------------------------------------
	protected IWizardContainer getContainer() {
		return super.getContainer();
	}
	//-----------------------------------------------------------------------------------
	public void createControl(Composite parent) {
		// Must come before the convert...DLUsToPixels calls below, which need the dialog font
		// metrics it records.
		initializeDialogUnits(parent);
		Composite pageTop = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Two columns give each row a label on the left and its field filling the rest of the
		// width.
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);

		pageTop.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		pageTop.setLayoutData(gd);
		pageTop.setFont(parent.getFont());
		org.eclipse.ui.help.WorkbenchHelp.setHelp(pageTop, "com.ibm.etools.websphere.tools.v5.common.dsdg0000");

		// *Name field
		Label label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsNameLabel") + " *");
		dsNameText = createTextField(pageTop);
		dsNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// initialize sets the text programmatically, which fires this listener. The guard
				// keeps that population from writing back and validating before the user has typed
				// anything.
				if (updating)  return;
				// The name is stored trimmed, so validateName sees the same trimmed value it
				// compares against names.
				dataSourceInfo.setDsName(dsNameText.getText().trim());
				// This runs before validateName updates valid, but validatePage calls
				// updateButtons again afterwards, so the buttons end up matching the new error
				// state.
				getContainer().updateButtons();
				validateName();
				// The boolean result is not used. The call only refreshes the red status line
				// under the fields.
				isPageValid();
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsNameText, "com.ibm.etools.websphere.tools.v5.common.dsdg0001");
		
		// *JNDI Name field
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsJndiNameLabel") + " *");
		dsJndiNameText = createTextField(pageTop);
		dsJndiNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)  return;
				// Unlike the name, the JNDI name is stored untrimmed. validateJNDIName trims its
				// own copy for the empty and duplicate checks.
				dataSourceInfo.setDsJndiName(dsJndiNameText.getText());
				getContainer().updateButtons();
				validateJNDIName();
				isPageValid();
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsJndiNameText, "com.ibm.etools.websphere.tools.v5.common.dsdg0002");
		
		// Description field
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsDescriptionLabel"));
		dsDescriptionText = createTextField(pageTop);
		dsDescriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// This listener and the other plain-text ones below have no updating guard. They
				// copy the field text into the info whenever a modify event fires, including
				// during initialize.
				dataSourceInfo.setDsDescription(dsDescriptionText.getText());
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsDescriptionText, "com.ibm.etools.websphere.tools.v5.common.dsdg0003");

		// Category field
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsCategoryLabel"));
		dsCategoryText = createTextField(pageTop);
		dsCategoryText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsCategory(dsCategoryText.getText());
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsCategoryText, "com.ibm.etools.websphere.tools.v5.common.dsdg0004");

		// DB Name field
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsDatabaseNameLabel"));
		dsDatabaseNameText = createTextField(pageTop);
		dsDatabaseNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsDatabaseName(dsDatabaseNameText.getText());
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsDatabaseNameText, "com.ibm.etools.websphere.tools.v5.common.dsdg0006");

		// Default User ID field
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsDefaultUserIdLabel"));
		dsDefaultUserIdText = createTextField(pageTop);
		dsDefaultUserIdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsDefaultUserId(dsDefaultUserIdText.getText());
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsDefaultUserIdText, "com.ibm.etools.websphere.tools.v5.common.dsdg0012");

		// Default User Password field
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsDefaultUserPasswdLabel"));
		dsDefaultUserPasswdText = createTextField(pageTop);
		dsDefaultUserPasswdText.setEchoChar('*');
		dsDefaultUserPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsDefaultUserPasswd(dsDefaultUserPasswdText.getText());
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsDefaultUserPasswdText, "com.ibm.etools.websphere.tools.v5.common.dsdg0013");
		
		// Minimum Pool Size field
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsMinPoolSizeLabel"));
		dsMinPoolSizeText = createTextField(pageTop);
		dsMinPoolSizeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Text that is not a valid int, including an empty field, is swallowed. The info
				// keeps its last parsed value, and no error message is set.
				try {
					dataSourceInfo.setDsMinimumPoolSize(Integer.parseInt(dsMinPoolSizeText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsMinPoolSizeText, "com.ibm.etools.websphere.tools.v5.common.dsdg0007");

		// Maximum Pool Size field
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsMaxPoolSizeLabel"));
		dsMaxPoolSizeText = createTextField(pageTop);
		dsMaxPoolSizeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsMaximumPoolSize(Integer.parseInt(dsMaxPoolSizeText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsMaxPoolSizeText, "com.ibm.etools.websphere.tools.v5.common.dsdg0008");
		
		// Connection Timeout
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsConnectTimeoutLabel"));
		dsConnectTimeoutText = createTextField(pageTop);
		dsConnectTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsConnectionTimeout(Integer.parseInt(dsConnectTimeoutText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsConnectTimeoutText, "com.ibm.etools.websphere.tools.v5.common.dsdg0009");

		// Idle Timeout
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsIdleTimeoutLabel"));
		dsIdleTimeoutText = createTextField(pageTop);
		dsIdleTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsIdleTimeout(Integer.parseInt(dsIdleTimeoutText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsIdleTimeoutText, "com.ibm.etools.websphere.tools.v5.common.dsdg0010");

		// Orphan Timeout
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsOrphanTimeoutLabel"));
		dsOrphanTimeoutText = createTextField(pageTop);
		dsOrphanTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsOrphanTimeout(Integer.parseInt(dsOrphanTimeoutText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsOrphanTimeoutText, "com.ibm.etools.websphere.tools.v5.common.dsdg0011");

		// Statement Cache Size
		label = new Label(pageTop, SWT.NONE);
		label.setText(WebSpherePlugin.getResourceStr("L-DsStatementCacheSizeLabel"));
		dsStatementCacheSizeText = createTextField(pageTop);
		dsStatementCacheSizeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsStatementCacheSize(Integer.parseInt(dsStatementCacheSizeText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsStatementCacheSizeText, "com.ibm.etools.websphere.tools.v5.common.dsdg0014");

		// Disable Auto Connection Cleanup checkbox
		dsDisableAutoConnectionCleanupCheckbox = createCheckbox(pageTop);
		dsDisableAutoConnectionCleanupCheckbox.setText(WebSpherePlugin.getResourceStr("L-DsDisableAutoConnectionCleanupLabel"));
		// createCheckbox has already attached a GridData. Taking it back and spanning two columns
		// makes the checkbox fill a whole row instead of sitting in the label column.
		GridData gd2 = (GridData) dsDisableAutoConnectionCleanupCheckbox.getLayoutData();
		gd2.horizontalSpan = 2;
		dsDisableAutoConnectionCleanupCheckbox.setLayoutData(gd2);
		dsDisableAutoConnectionCleanupCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				dataSourceInfo.setDsDisableAutoConnectionCleanup(dsDisableAutoConnectionCleanupCheckbox.getSelection());
			}
		});
		org.eclipse.ui.help.WorkbenchHelp.setHelp(dsDisableAutoConnectionCleanupCheckbox, "com.ibm.etools.websphere.tools.v5.common.dsdg0015");

 		// Adds the required-field note and the status line below the fields. fStatusLine exists
 		// only after this call.
 		createButtonBar(pageTop);
		// Runs after every field and listener is created, since it writes into every control. It
		// does not call the validators, so valid stays all null and the page reports complete
		// until the name or JNDI field is edited.
		initialize();
		dsNameText.setFocus();

		// Applies the dialog font to every child created above.
		Dialog.applyDialogFont(pageTop);
		setControl(pageTop);
	}
	//-----------------------------------------------------------------------------------
	protected void validateName() {
		// With no name list, both name slots are left as they were and no message is shown.
		if (names == null)  return;

		String dsName = dataSourceInfo.getDsName();
		// When the name is empty, only slot 0 is set and slot 1 keeps whatever value it had
		// before.
		if (dsName == null || dsName.length() == 0) {
			valid[0] = WebSpherePluginV5.getResourceStr("L-DataSourceError");
			validatePage(0);
			return;
		} else {
			valid[0] = null;
			String name = dsName.trim();
			boolean foundAMatch = false;
			// if the configuration name is the same as the initialName (the names of a dataSources being edited), then 
			// this is OK
			boolean nameIsEqual = (initialName != null) && initialName.equals(name);
			Iterator i = names.iterator();
			while(!foundAMatch && !nameIsEqual && i.hasNext()) {
				if (name.equals((String)i.next()))
					foundAMatch = true;
			}
			if (!foundAMatch)
				valid[1] = null;
			else
				valid[1] = WebSpherePlugin.getResourceStr("L-DuplicateDsName", name);
			// Shows slot 1's message if it is set. Otherwise it falls back to any remaining error,
			// such as an empty JNDI name.
			validatePage(1);
		}
	}
	//-----------------------------------------------------------------------------------
	protected void validateJNDIName() {
		if (jndiNames == null)  return;

		String dsJndiName = dataSourceInfo.getDsJndiName();
		// The emptiness test trims here because the stored JNDI value may carry surrounding
		// spaces.
		if (dsJndiName == null || dsJndiName.trim().length() == 0) {	
			valid[2] = WebSpherePluginV5.getResourceStr("L-DataSourceError");
			validatePage(2);
			return;
		} else {
			valid[2] = null;
			String name = dsJndiName.trim();
			boolean foundAMatch = false;
			// if the jndiName is the same as the initialJndiName (the names of a dataSources being edited), then 
			// this is OK
			boolean nameIsEqual = (initialJndiName != null) && initialJndiName.equals(name);
			// The loop stops at the first equal entry. Comparison is case sensitive, because it
			// uses String.equals.
			Iterator i = jndiNames.iterator();
			while(!foundAMatch && !nameIsEqual && i.hasNext())
				if (name.equals((String)i.next()))
					foundAMatch = true;
			if (!foundAMatch)
				valid[3] = null;
			else
				valid[3] = WebSpherePlugin.getResourceStr("L-DuplicateDsJndiName", name);
			validatePage(3);
		}
	}		
	//-----------------------------------------------------------------------------------
	protected void validatePage(int indexError) {

		// report the error if there is any 
		if (valid[indexError] != null) {
			setErrorMessage(valid[indexError]);
			// Each branch refreshes the buttons, which in turn query isPageComplete against the
			// updated valid array.
			getContainer().updateButtons();
			return;
		}
			
		// if another error - report it
		for (int i = 0; i < 4; i++) {
			if (valid[i] != null) {
				setErrorMessage(valid[i]);
				getContainer().updateButtons();
				return;
			}
		}

		// report the success
		setErrorMessage(null);
		getContainer().updateButtons();
	}

	//-----------------------------------------------------------------------------------
	private Text createTextField(Composite parent) {
		// Single-line bordered field that stretches to fill its grid cell.
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}
	//-----------------------------------------------------------------------------------
	private Button createCheckbox(Composite parent) {
		// The GridData set here fills horizontally. createControl retrieves it and widens the
		// span, which relies on this method having attached it.
		Button button = new Button(parent, SWT.CHECK);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.verticalAlignment = GridData.CENTER;
		gd.grabExcessVerticalSpace = false;
		button.setLayoutData(gd);
		return button;
	}
	//-----------------------------------------------------------------------------------
	private void initialize() {
		// The flag stays true throughout, so the guarded name and JNDI listeners ignore the
		// setText calls below.
		if (updating)  return;
		updating = true;
		if (dataSourceInfo != null) {		
			setTextFieldValue(dsNameText, dataSourceInfo.getDsName());
			setTextFieldValue(dsJndiNameText, dataSourceInfo.getDsJndiName());
			setTextFieldValue(dsDescriptionText, dataSourceInfo.getDsDescription());
			setTextFieldValue(dsCategoryText, dataSourceInfo.getDsCategory());
			setTextFieldValue(dsDatabaseNameText, dataSourceInfo.getDsDatabaseName());
			setTextFieldValue(dsDefaultUserIdText,dataSourceInfo.getDsDefaultUserId());
			setTextFieldValue(dsDefaultUserPasswdText,dataSourceInfo.getDsDefaultUserPasswd());
			
			setTextFieldValue(dsMinPoolSizeText, dataSourceInfo.getDsMinimumPoolSize());
			setTextFieldValue(dsMaxPoolSizeText, dataSourceInfo.getDsMaximumPoolSize());
			setTextFieldValue(dsConnectTimeoutText, dataSourceInfo.getDsConnectionTimeout());
			setTextFieldValue(dsIdleTimeoutText, dataSourceInfo.getDsIdleTimeout());
			setTextFieldValue(dsOrphanTimeoutText, dataSourceInfo.getDsOrphanTimeout());
			setTextFieldValue(dsStatementCacheSizeText, dataSourceInfo.getDsStatementCacheSize());
			dsDisableAutoConnectionCleanupCheckbox.setSelection(dataSourceInfo.isDsDisableAutoConnectionCleanup()); 
		} else {
			// Assigned before the setText calls. The unguarded listeners write into dataSourceInfo
			// if those calls fire them, and would otherwise find it null.
			dataSourceInfo = new WAS40DataSourceInfo();
			
			dsNameText.setText("");
			dsJndiNameText.setText("");
			dsDescriptionText.setText("");
			dsCategoryText.setText("");
			dsDatabaseNameText.setText("");
			dsDefaultUserIdText.setText("");
			dsDefaultUserPasswdText.setText("");
			dsMinPoolSizeText.setText("");
			dsMaxPoolSizeText.setText("");
			dsConnectTimeoutText.setText("");
			dsIdleTimeoutText.setText("");
			dsOrphanTimeoutText.setText("");
			dsStatementCacheSizeText.setText("");
			dsDisableAutoConnectionCleanupCheckbox.setSelection(false);
		}

		// Cleared only at the end, so user edits made afterwards reach the info object and the
		// validators.
		updating = false;
	}
	//-----------------------------------------------------------------------------------
	protected static String cleanString(String s) {
		if (s == null)
			return "";
			
		String replace = "  ";
		int index = s.indexOf(replace);
		while (index >= 0) {
			s = s.substring(0,index) + s.substring(index + 1);
			index = s.indexOf(replace);
		}
		return s;
	}
	//-----------------------------------------------------------------------------------
	private void setTextFieldValue(Text field, String s) {
		// A null field is ignored. A null string shows as an empty field rather than being passed
		// to setText.
		if (field != null) {
			if (s != null)
				field.setText(s);
			else
				field.setText("");
		}
	}
	//-----------------------------------------------------------------------------------
	private void setTextFieldValue(Text field, long v) {
		// Concatenation gives the decimal form, so a value of 0 shows as "0" rather than an empty
		// field.
		setTextFieldValue(field, v+"");
	}
	//-----------------------------------------------------------------------------------
	public WAS40DataSourceInfo getWAS40DataSourceInfo() {
		return dataSourceInfo;
	}
	//-----------------------------------------------------------------------------------
	public boolean isPageComplete() {
		// Called by the wizard container on updateButtons. It depends only on the valid slots, not
		// on the current field text.
		if (valid[0] == null && valid[1] == null && valid[2] == null && valid[3] == null)
			return true;
		return false;
	}
	//-----------------------------------------------------------------------------------
 	protected boolean isPageValid() {
		// Reads the raw field text rather than the info, trimming both values, and drives only the
		// status line. The error line is left to validatePage.
		String name = dsNameText.getText().trim();
		String jndiName = dsJndiNameText.getText().trim();
		
		if (name.length() == 0) {
			// An empty name is reported before the JNDI name is checked, so only one message shows
			// at a time.
			setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}
		
		if (jndiName.length() == 0) {
			setStatusMessage(WebSpherePlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}
		
		setStatusMessage("");
		return true;
	}
 	//-----------------------------------------------------------------------------------
 	public void setStatusMessage(String message) {
 		// Guards against calls made before createButtonBar has created the label.
 		if (fStatusLine != null)
 			fStatusLine.setText(message);		
 	}
 	//-----------------------------------------------------------------------------------
 	protected Control createButtonBar(Composite parent) {
 		// Add the required fields indicator
 		Label required = new Label(parent, SWT.NONE);
 		// This note fills its own row above the status line.
 		required.setText(WebSpherePlugin.getResourceStr("L-RequiredField"));
 		required.setAlignment(SWT.LEFT);
 			 		
 		GridData rf = new GridData(GridData.FILL_HORIZONTAL);
 		// Each label is given a three-column span in the two-column grid, so that it sits on its
 		// own row.
 		rf.horizontalSpan = 3;
 		required.setLayoutData(rf);
 				
 		fStatusLine = new Label(parent, SWT.NONE);
 		fStatusLine.setAlignment(SWT.LEFT);
 		// The color is a system color owned by the display, so the page does not dispose it.
 		fStatusLine.setForeground(getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
 		GridData data = new GridData(GridData.FILL_HORIZONTAL);
 		data.horizontalSpan = 3;
 		fStatusLine.setLayoutData(data);
 		
 		// Returns the composite it was given. createControl does not use the return value.
 		return parent;
 	}
}
