/*
 * Builds an SWT form for describing a JDBC data source (name, credentials, vendor, driver, class
 * location, URL), copies each edit into an SQLDomainSettings object, and lets the user open a
 * trial connection. The constructor lays out the widgets and fills databaseDomains, which maps
 * displayed vendor names to SQLVendor objects. Choosing a vendor refills the driver combo in
 * doChangeDatabaseType, which then calls doChangeDriver to derive the driver class, data source
 * class, class location and URL. Until init supplies settings, domainSettings is null and edits
 * change only the widgets. connect copies the field values into a new RDBConnection through
 * getRunnable, runs it, and then closes the connection.
 */
package com.ibm.wcm.resource.wizards.model.providers.sql;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.impl.RDBConnectionImpl;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.ConnectionUtil;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IDomainSettings;
import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.model.sql.SQLDomainSettings;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

public class SQLDomainProviderComposite extends AbstractDomainProviderComposite implements Listener {

	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

	/**
	 * Bundle from the plugin descriptor that supplies the prompts, button labels and URL
	 * placeholder strings.
	 */
	private final ResourceBundle messages;

	private Text dataSourceName;
	private Text userId;
	private Text password;
	private Combo databaseTypeCombo;

	private Combo localDrivers;
	private Text driverClassName;
	private Text dataSourceClassName;

	private Text driverClassLocation;
	private Button jarBrowseButton;
	private Text url;
	private Button connectPB;

	/**
	 * Keys are vendor names in the form SQLPrimitivesImpl.getRenderedDomainName gives, the same
	 * strings shown in databaseTypeCombo, so the combo text can be used directly as the lookup
	 * key.
	 */
	private Hashtable databaseDomains;
	/**
	 * Null until init assigns it; the event handlers write into it only when it is non-null.
	 */
	private SQLDomainSettings domainSettings;

	/**
	 * Filter patterns for the class location browse dialog in getFile.
	 */
	protected String[] fileExtensions = { "*.jar", "*.zip" }; //$NON-NLS-1$ //$NON-NLS-2$

	public SQLDomainProviderComposite(Composite parent, int style, boolean isTestPanel) {
		super(parent, style, isTestPanel);
		messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();
		setLayout(new GridLayout());
		createSQLSelectionUI();

		// The vendor map is built after the widgets exist; doChangeDatabaseType and getJdbcDriver
		// read it using the combo text.
		initializeDomains();
	}

	/**
	 * Two-column grid: each label sits in the left column and its input control in the right one.
	 */
	private void createSQLSelectionUI() {
		Composite comp = new Composite(this, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.numColumns = 2;
		comp.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 500;
		comp.setLayoutData(data);

		createGeneralGroup(comp);
		createCatalogGroup(comp);
		createURLGroup(comp);
	}

	void createGeneralGroup(Composite comp) {

		Label label = new Label(comp, SWT.NONE);
		label.setText(messages.getString("DATASOURCE_PROMPT")); //$NON-NLS-1$
		dataSourceName = new Text(comp, SWT.BORDER);
		// Every input widget registers this object as its Modify listener, so handleEvent can copy
		// the new text into domainSettings.
		dataSourceName.addListener(SWT.Modify, this);
		dataSourceName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(comp, SWT.NONE);
		label.setText(messages.getString("USER_ID_PROMPT")); //$NON-NLS-1$
		userId = new Text(comp, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		userId.setLayoutData(data);
		userId.addListener(SWT.Modify, this);

		label = new Label(comp, SWT.NONE);
		label.setText(messages.getString("PASSWORD_PROMPT")); //$NON-NLS-1$
		password = new Text(comp, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		password.setLayoutData(data2);
		password.setEchoChar('*');
		password.addListener(SWT.Modify, this);
	}

	void createCatalogGroup(final Composite comp) {
		Label label = new Label(comp, SWT.NONE);
		label.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VENDOR_LBL_UI_")); //$NON-NLS-1$
		databaseTypeCombo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
		databaseTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Lists every vendor domain under the same rendered name that initializeDomains uses as a
		// key, so a combo selection always matches a map entry built from the same list.
		for (Iterator i = RDBSchemaFactoryImpl.getVendorDomains().iterator(); i.hasNext();) {
			databaseTypeCombo.add(SQLPrimitivesImpl.getRenderedDomainName(((EEnumLiteral) i.next()).getValue()));
		}

		databaseTypeCombo.addListener(SWT.Modify, this);

		label = new Label(comp, SWT.NONE);
		label.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_JDBCDRV_LBL_UI_")); //$NON-NLS-1$

		localDrivers = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
		localDrivers.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		localDrivers.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(localDrivers, "com.ibm.etools.rsc.conn0005");

		label = new Label(comp, SWT.NONE);
		label.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_JDBCDRIVERCLS_LBL_UI_")); //$NON-NLS-1$
		driverClassName = new Text(comp, SWT.BORDER);
		driverClassName.addListener(SWT.Modify, this);
		driverClassName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(driverClassName, "com.ibm.etools.rsc.conn0008");

		label = new Label(comp, SWT.NONE);
		label.setText(messages.getString("JDBC_DATASOURCE_CLASS_PROMPT")); //$NON-NLS-1$
		dataSourceClassName = new Text(comp, SWT.BORDER);
		dataSourceClassName.addListener(SWT.Modify, this);
		dataSourceClassName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(comp, SWT.NONE);
		label.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_JDBCCLSLOCATION_LBL_UI_")); //$NON-NLS-1$

		// Nested two-column panel that puts the location text and its browse button together in
		// the grid's right column.
		Composite panel = new Composite(comp, SWT.NONE);
		GridLayout temp = new GridLayout();
		temp.numColumns = 2;
		temp.marginHeight = 0;
		temp.marginWidth = 0;
		panel.setLayout(temp);
		GridData tempData = new GridData(GridData.FILL_HORIZONTAL);
		tempData.horizontalIndent = 0;
		panel.setLayoutData(tempData);

		driverClassLocation = new Text(panel, SWT.BORDER);
		driverClassLocation.addListener(SWT.Modify, this);
		driverClassLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(driverClassLocation, "com.ibm.etools.rsc.conn0009");

		jarBrowseButton = new Button(panel, SWT.PUSH);
		jarBrowseButton.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_JARBROWSEBTN_STR_UI_")); //$NON-NLS-1$
		jarBrowseButton.addListener(SWT.Selection, this);
	}

	void createURLGroup(Composite comp) {
		Label label = new Label(comp, SWT.NONE);
		label.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_CONNECTIONURL_LBL_UI_")); //$NON-NLS-1$

		// Three-column panel holding the URL field, a blank label and the connect button.
		Composite panel = new Composite(comp, SWT.NONE);
		GridLayout temp = new GridLayout();
		temp.numColumns = 3;
		temp.marginHeight = 0;
		temp.marginWidth = 0;

		GridData tempData = new GridData(GridData.FILL_HORIZONTAL);
		tempData.horizontalIndent = 0;

		panel.setLayout(temp);
		panel.setLayoutData(tempData);

		url = new Text(panel, SWT.BORDER);
		url.addListener(SWT.Modify, this);
		url.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createConnectButton(panel);
	}

	void createConnectButton(Composite parent) {
		createLabel(parent, ""); //$NON-NLS-1$
		connectPB = new Button(parent, SWT.PUSH);
		// The same button is labelled as a connection test when the composite is a test panel, and
		// as a plain connect otherwise.
		connectPB.setText(isTestPanel() ? messages.getString("TEST_CONNECTION_PB") : messages.getString("CONNECT_PB")); //$NON-NLS-2$ //$NON-NLS-1$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		connectPB.setLayoutData(data);
		connectPB.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				connect();
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}

	/**
	 * Dispatches on the widget that fired the event. Text edits update the matching settings
	 * property only when settings are attached, while the vendor and driver combos always
	 * recompute the dependent fields.
	 */
	public void handleEvent(Event event) {
		try {
			Widget source = event.widget;
			if (source == dataSourceName && domainSettings != null) {
				domainSettings.setDataSourceName(dataSourceName.getText());
			}
			else if (source == userId && domainSettings != null) {
				domainSettings.setUserId(userId.getText());
			}
			else if (source == password && domainSettings != null) {
				domainSettings.setPassword(password.getText());
			}
			else if (source == localDrivers) {
				doChangeDriver();
			}
			else if (source == jarBrowseButton) {
				String dir = getFile();
				if (dir != null && dir.length() > 0) {
					driverClassLocation.setText(dir);
				}
			}
			else if (source == databaseTypeCombo) {
				doChangeDatabaseType();
			}
			else if (source == driverClassName && domainSettings != null) {
				domainSettings.setDriverClassName(driverClassName.getText());
			}
			else if (source == url && domainSettings != null) {
				domainSettings.setUrl(url.getText());
			}
			else if (source == dataSourceClassName && domainSettings != null) {
				domainSettings.setDataSourceClassName(dataSourceClassName.getText());
			}
			// Runs after every handled event, so whenever the settings report that no data source
			// name is set, the field is overwritten with the value the settings return.
			if (domainSettings != null && !domainSettings.isSetDataSourceName()) {
				// avoid reentrant changes to the domain settings caused
				// by dataSourceName.setText()
				dataSourceName.removeListener(SWT.Modify, this);
				dataSourceName.setText(domainSettings.getDataSourceName());
				dataSourceName.addListener(SWT.Modify, this);
			}
		}
		catch (Exception e) {
			// The exception is printed and swallowed, so a failure in one update does not
			// propagate out of the SWT listener.
			e.printStackTrace();
		}
	}

	/**
	 * Fills the driver-dependent fields from the driver selected in localDrivers and then pushes
	 * the class names into the settings.
	 */
	private void doChangeDriver() {
		JDBCDriver JDBCDriver = getJdbcDriver();
		if (JDBCDriver != null) {
			// Only the generic "other" driver lets the user type a class name, because named
			// drivers supply their own.
			driverClassName.setEditable(JDBCDriver.isOtherDriver());
			if (JDBCDriver.hasDriverClassName()) {
				driverClassName.setText(JDBCDriver.getDriverClassName());
				// dynamically determine the data source class name
				String dataSourceClassNameString = (String) SQLDomainSettings.driverDataSourceClassMap.get(JDBCDriver.getDriverClassName());
				dataSourceClassName.setText(dataSourceClassNameString == null ? "" : dataSourceClassNameString); //$NON-NLS-1$
				// A mapped, non-empty data source class is filled in and locked; an unmapped
				// driver leaves the field blank and editable.
				dataSourceClassName.setEditable(dataSourceClassNameString == null || dataSourceClassNameString.length() == 0);
			}
			else {
				dataSourceClassName.setEditable(true);
			}
			if (RDBConnectionAPI.getInstance().isRegisteredDriver(JDBCDriver.getDriverClassName())) {
				// use the class location registered for the driver
				driverClassLocation.setText(RDBConnectionAPI.getInstance().getClassLocation(JDBCDriver.getDriverClassName()));
			}
			else {
				// otherwise blank it out
				driverClassLocation.setText(""); //$NON-NLS-1$
			}
			if (!JDBCDriver.isOtherDriver()) {
				// A URL template is generated only for named drivers; with an "other" driver the
				// user's URL stays as it is.
				url.setText(formURL());
			}
		}
		else {
			// No driver was resolved, so the class name is unlocked and any stale class location
			// is cleared.
			driverClassName.setEditable(true);
			driverClassLocation.setText(""); //$NON-NLS-1$
		}
		if (domainSettings != null) {
			// Copied explicitly because the setText calls above may run while settings are
			// detached or the listener is removed.
			domainSettings.setDriverClassName(driverClassName.getText());
			domainSettings.setDataSourceClassName(dataSourceClassName.getText());
		}
	}

	private void doChangeDatabaseType() {
		if (localDrivers != null) {
			// The listener is removed so that removeAll, add and select do not each trigger
			// doChangeDriver; it is called once explicitly after the list is rebuilt.
			localDrivers.removeListener(SWT.Modify, this);
			localDrivers.removeAll();
			SQLVendor sqlVendor = (SQLVendor) databaseDomains.get(databaseTypeCombo.getText());
			int defaultDriver = -1;
			if (sqlVendor == null) {
				// On a lookup miss the map is rebuilt once and the lookup retried; if it still
				// fails, only a trace is written.
				initializeDomains();
				sqlVendor = (SQLVendor) databaseDomains.get(databaseTypeCombo.getText());
			}
			if (sqlVendor != null) {
				int driver = -1;
				for (Iterator i = sqlVendor.getDrivers().iterator(); i.hasNext();) {
					JDBCDriver JDBCDriver = (JDBCDriver) i.next();
					localDrivers.add(JDBCDriver.getName());
					// driver holds the index of the item just added, matching its position in the
					// combo.
					driver++;
					// defaultDriver stays -1 when the vendor has no non-other driver, and index 0
					// is selected. Domain type and vendor id are recorded only when such a driver is seen.
					if (!JDBCDriver.isOtherDriver() && defaultDriver == -1) {
						// Example: the drivers Other, A, B get indexes 0, 1, 2; A is the first
						// named driver, so defaultDriver becomes 1 and A is selected.
						defaultDriver = driver;
						if (domainSettings != null) {
							domainSettings.setLiteralDomainType(new Integer(JDBCDriver.getVendor().getDomainType().getValue()));
							domainSettings.setVendorId(databaseTypeCombo.getText());
						}
					}
				}
				localDrivers.select(defaultDriver < 0 ? 0 : defaultDriver);
				doChangeDriver();
			}
			else {
				com.ibm.wcm.resource.wizards.WizardEnvironment.trace("error: SQLVendor is null");
			}
			// The listener is re-attached on both the found and the not-found path.
			localDrivers.addListener(SWT.Modify, this);
		}
	}

	/**
	 * Restores the widgets from stored settings. domainSettings is cleared first so the setText
	 * calls during the restore do not write back through handleEvent, and it is attached only at
	 * the end.
	 */
	public void init(IDomainSettings settings) {
		SQLDomainSettings init = (SQLDomainSettings) settings;
		domainSettings = null;
		if (init != null) {
			Integer selectedType = init.getLiteralDomainType();
			if (selectedType != null) {
				int index = databaseTypeCombo.indexOf(SQLPrimitivesImpl.getRenderedDomainName(selectedType));
				databaseTypeCombo.select(index);
				// Set databaseTypeCombo's text here so the subsequent doChangeDatabaseType() call
				// will have the correct database type.
				databaseTypeCombo.setText(init.getVendorId());
				doChangeDatabaseType();

				String driverClassNameString = init.getDriverClassName();
				// Selects the driver whose class name matches the stored one; if none matches, the
				// default chosen by doChangeDatabaseType stays selected.
				for (Iterator i = ((SQLVendor) databaseDomains.get(databaseTypeCombo.getText())).getDrivers().iterator(); i.hasNext();) {
					JDBCDriver JDBCDriver = (JDBCDriver) i.next();
					String itemDriverClassNameString = JDBCDriver.getDriverClassName();
					if (itemDriverClassNameString != null && itemDriverClassNameString.equals(driverClassNameString)) {
						localDrivers.setText(JDBCDriver.getName());
						break;
					}
				}
				// Derived values are recomputed here, and the stored values set below then
				// overwrite them, so saved settings take precedence over derived ones.
				doChangeDriver();
			}
			// Null stored values leave the corresponding widget unchanged.
			if (init.getDataSourceName() != null)
				dataSourceName.setText(init.getDataSourceName());
			if (init.getUserId() != null)
				userId.setText(init.getUserId());
			if (init.getPassword() != null)
				password.setText(init.getPassword());
			if (init.getDriverClassName() != null)
				driverClassName.setText(init.getDriverClassName());
			if (init.getDataSourceClassName() != null)
				dataSourceClassName.setText(init.getDataSourceClassName());
			if (init.getUrl() != null)
				url.setText(init.getUrl());
			domainSettings = init;
		}
	}

	/**
	 * Replaces the map with a fresh one keyed by rendered vendor name, holding the SQLVendor for
	 * each vendor domain.
	 */
	private void initializeDomains() {
		databaseDomains = new Hashtable();
		for (Iterator i = RDBSchemaFactoryImpl.getVendorDomains().iterator(); i.hasNext();) {
			EEnumLiteral eEnumLiteral = (EEnumLiteral) i.next();
			String vendor = SQLPrimitivesImpl.getRenderedDomainName(eEnumLiteral.getValue());
			SQLVendor sqlVendor = RDBSchemaFactoryImpl.getVendorFor(eEnumLiteral.getValue());
			databaseDomains.put(vendor, sqlVendor);
		}
	}

	public String getDomainSettingsKey() {
		// Settings are keyed by the SQLDomainSettings class name.
		return SQLDomainSettings.class.getName();
	}

	/**
	 * Multi-select file dialog that joins the chosen files into one class path string. Example: in
	 * /lib, choosing a.jar and b.zip yields "/lib/a.jar:/lib/b.zip" on a system that uses ':' as
	 * its path separator. An empty result leaves the location field untouched in handleEvent.
	 */
	private String getFile() {
		String text = "";
		FileDialog dlg = new FileDialog(getShell(), SWT.MULTI);
		if (fileExtensions != null)
			dlg.setFilterExtensions(fileExtensions);
		dlg.open();
		String currentPath = dlg.getFilterPath();
		String[] files = dlg.getFileNames();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				text += ((text.length() < 1) ? "" : File.pathSeparator) + currentPath + File.separator + files[i];
			}
		}
		return text;
	}

	private String formURL() {
		JDBCDriver driver = (JDBCDriver) getJdbcDriver();
		// Local drivers get empty host and port, so only the database and server placeholders
		// appear in the generated URL.
		boolean suppressHost = driver.isIsLocal();
		return driver.formURL(suppressHost ? "" : messages.getString("BRACKETED_HOST"), suppressHost ? "" : messages.getString("BRACKETED_PORT"), messages
				.getString("BRACKETED_DATABASE"), new String[] { messages.getString("BRACKETED_SERVER") });
	}

	public String getUserId() {
		return userId.getText();
	}

	public String getPassword() {
		return password.getText();
	}

	public String getUrl() {
		return url.getText();
	}

	public String getDriver() {
		return driverClassName.getText();
	}

	/**
	 * Looks up the vendor by the combo's displayed text, then finds the driver by the name shown
	 * in localDrivers.
	 */
	public JDBCDriver getJdbcDriver() {
		return ((SQLVendor) databaseDomains.get(databaseTypeCombo.getText())).findJdbcDriver(localDrivers.getText());
	}

	public String getClassLocation() {
		return driverClassLocation.getText();
	}

	/**
	 * Runs the connection synchronously with a NullProgressMonitor. On success it shows a
	 * confirmation and removes the connection from the registry; on failure it reports the
	 * exception message in an error dialog.
	 */
	protected void connect() {
		RDBConnection connection = null;
		try {
			connection = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().createRDBConnection();
			IRunnableWithProgress r = getRunnable(connection);
			r.run(new NullProgressMonitor());
			showTestConnectionSuccess();
			// Remove connection before return from test connection
			RDBConnectionAPI.getInstance().removeConnection(connection);
		}
		catch (Exception e) {
			WizardEnvironment.handleThrowable(e);
			MessageDialog.openError((Shell) null, RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZARD_ERRTITLE_UI_"), //$NON-NLS-1$
					e.getMessage());
		}
		finally {
			try {
				// Runs on both paths: it closes the RDB connection and then closes the underlying
				// java.sql Connection, clearing the reference to it.
				RDBConnectionAPI.getInstance().closeConnection(connection);
			}
			catch (Exception e) {
				WizardEnvironment.handleThrowable(e);
			}
			Connection sqlConnection = ((RDBConnectionImpl) connection).getSQLConnection();
			try {
				if (sqlConnection != null) {
					sqlConnection.close();
					((RDBConnectionImpl) connection).setSQLConnection(null);
				}
			}
			catch (SQLException sqlexc) {
				WizardEnvironment.handleThrowable(sqlexc);
			}
		}
	}

	public IRunnableWithProgress getRunnable(final RDBConnection connection) {
		// The properties are copied from the widgets when this method is called, not when the
		// returned runnable runs.
		connection.setName(formUniqueConnectionName());
		connection.setUserid(getUserId());
		connection.setPassword(getPassword());
		connection.setUrl(getUrl());
		connection.setDriver(getDriver());
		// The same text field supplies both the driver and the other-driver class name.
		connection.setOtherDriver(getDriver());
		connection.setClassLocation(getClassLocation());
		connection.setJdbcDriver(getJdbcDriver());
		return new IRunnableWithProgress() { // runnable with progress
			public void run(IProgressMonitor progressMonitor) throws InvocationTargetException, InterruptedException {
				if (progressMonitor == null) {
					progressMonitor = new NullProgressMonitor();
				}
				// Six work units in total, three of which go to the connect step.
				progressMonitor.beginTask("", 6); //$NON-NLS-1$
				try {
					// give three counts to the connection
					ConnectionUtil.doConnect(new SubProgressMonitor(progressMonitor, 3), connection, RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle()
							.getString("CUI_CREATECONNECTION_UI_"), false, false); //$NON-NLS-1$
				}
				catch (Exception e) {
					// Any connect failure is wrapped, as IRunnableWithProgress allows only these
					// checked exceptions.
					throw new InvocationTargetException(e, e.getMessage());
				}
				progressMonitor.setTaskName(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_CREATECONDONE_UI_")); //$NON-NLS-1$
				progressMonitor.done();
			}
		};
	}

	// ensure that the new connection name is not identical one of the existing
	// connections
	protected String formUniqueConnectionName() {
		String name = ""; //$NON-NLS-1$
		// Starts at the connection count plus one and counts up until the name is unused. Example:
		// with two connections and one already named with suffix 3, the loop tries 3 and then
		// returns suffix 4.
		int i = RDBConnectionAPI.getInstance().getConnections().length + 1;
		while (true) {
			name = RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DEFCONNECTIONNAME_UI_") + i; //$NON-NLS-1$
			if (!connectionExists(name)) {
				break;
			}
			i++;
		}
		return name;
	}

	/**
	 * The comparison ignores case, so names differing only in letter case count as taken.
	 */
	protected boolean connectionExists(String name) {
		for (int i = 0, limit = RDBConnectionAPI.getInstance().getConnections().length; i < limit; i++) {
			if (RDBConnectionAPI.getInstance().getConnections()[i].getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	public IDomainSettings createDomainSettings() {
		// Returns new, empty settings that are not yet attached; init attaches them.
		return new SQLDomainSettings();
	}

}
