/*
 * Collects the settings for a database connection and, when the wizard moves past the page, turns
 * them into an RDBConnection. The settings are credentials, vendor, JDBC driver, host, port,
 * server, driver class, jar location and URL. The constructor builds two lookup tables: vendors
 * keyed by rendered domain name, and catalog connections keyed by name. createControl builds the
 * widget groups and then applies defaults. Every widget event goes to handleEvent, which
 * re-enables and refills dependent fields, rebuilds the URL and revalidates. getNextPage then
 * either picks an existing connection (only with SHOWCONS_OPTION) or connects a new one through
 * getRunnable, storing the result in rdbConnection.
 */
package com.ibm.etools.xmltosql.ui.wizards;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBConnectionFilter;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.ConnectionUtil;
import com.ibm.etools.sqlmodel.providers.misc.RSCCatalogRoot;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * NewConnectionWizardPage is the WizardPage that allows the user to create connection profiles and 
 * choose connection profiles.  This class will return a RDBConnection object.
 */
public class NewConnectionWizardPage extends WizardPage implements Listener {
	public static final String copyright = "(c) Copyright Sample Vendor 2002."; //$NON-NLS-1$
	/**
	 * Bit flags for contentOptions: DEFAULT_OPTIONS sets none, and SHOWCONS_OPTION adds the
	 * reuse-existing-connection checkbox and list, tested by showExistingCons.
	 */
	public static final int DEFAULT_OPTIONS = 0x00;
	public static final int SHOWCONS_OPTION = 0x01;
	/**
	 * Bit set given to the three-argument constructor; only the SHOWCONS_OPTION bit is tested in
	 * this class.
	 */
	int contentOptions;

	/**
	 * Mirrors the last flag passed to setVisible; getNextPage picks or creates a connection only
	 * while this is true.
	 */
	private boolean isVisible = false;
	/**
	 * Gate for getNextPage: handleEvent clears it around setPageComplete, because that call can
	 * make the wizard container query getNextPage to update its buttons, and that query must not
	 * connect.
	 */
	private boolean canCreateConnection = false;
	/**
	 * Set by each getNextPage call that passes its checks; null until then, or when creation
	 * failed or the chosen name was not found.
	 */
	private RDBConnection rdbConnection = null;
	// Widgets
	Text connectionName, databaseName, userId, password, url, host, port, server, driverClassName,
		driverClassLocation;
	Combo databaseTypeCombo, localDrivers;
	/**
	 * Maps the rendered domain name shown in databaseTypeCombo to its SQLVendor; getVendor and
	 * getJdbcDriver look up the combo's current text here, so the combo text must be a key.
	 */
	Hashtable databaseDomains;
	Button jarBrowseButton, editFilterButton;
	/**
	 * Made in initialize with schema filtering on; getRunnable attaches it to each new connection.
	 */
	RDBConnectionFilter rdbConFilter;

	// Existing connections listbox
	Button oldConnectionButton;
	Combo connectionListBox;
	/**
	 * Maps connection name to RDBConnection for the catalog root's elements at construction time;
	 * its keys fill connectionListBox, and a repeated name keeps only the last connection.
	 */
	Hashtable existingConnections;

	/**
	 * Filter patterns offered by the file dialog opened in getFile.
	 */
	String[] fExtensions =
		{
			"*.jar", //$NON-NLS-1$
	"*.zip" //$NON-NLS-1$
	};
	
	/**
	 * Read by the runnable from getRunnable when it runs, not when it is built, so setLoadMetadata
	 * takes effect until doConnect is called.
	 */
	private boolean loadMetadata;
	ProgressMonitorPart progressMonitor;
	
	/**
	 * Create the wizard page.
	 */
	public NewConnectionWizardPage(String pageName) {
		// Defaults to loading catalog metadata when the connection is made.
		this(pageName, true);
	}
	/**
	 * Create the wizard page.
	 */
	public NewConnectionWizardPage(String pageName, boolean loadMetadata) {
		// No content options, so the existing-connection checkbox and list are not built.
		this(pageName, loadMetadata, DEFAULT_OPTIONS);
	}
	
	/**
	 * Create the wizard page.
	 */
	public NewConnectionWizardPage(String pageName, boolean loadMetadata, int options) {
		super(pageName);
		setTitle(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_NEWCONNECTION_TITLE_UI_")); //$NON-NLS-1$
		setDescription(
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_NEWCONNECTION_DESCRIPTION_UI_")); //$NON-NLS-1$
		this.loadMetadata = loadMetadata;
		this.contentOptions = options;
		// Must run here, before createControl, because the widget handlers read databaseDomains
		// and existingConnections.
		initialize();
	}
	/**
	* initialize
	*/
	private void initialize() {
		this.databaseDomains = new Hashtable();
		// One entry per vendor domain; createCatalogGroup walks the same list to fill the combo,
		// so every combo item is a key here.
		Iterator vendors = RDBSchemaFactoryImpl.getVendorDomains().iterator();
		while (vendors.hasNext()) {
			EEnumLiteral rel = (EEnumLiteral) vendors.next();
			String renderedDomainName = SQLPrimitivesImpl.getRenderedDomainName(rel);
			databaseDomains.put(renderedDomainName, RDBSchemaFactoryImpl.getVendorFor(rel));
		}
		RDBConnectionAPI.getInstance().getConnections();
		rdbConFilter = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().createRDBConnectionFilter();
		rdbConFilter.setSchemaFilter(new Boolean(true));
		existingConnections = new Hashtable();
		// Existing connections come from the catalog root, while name checks elsewhere use
		// RDBConnectionAPI's connection list.
		Iterator connections = RSCCatalogRoot.instance().getElements().iterator();
		while (connections.hasNext()) {
			RDBConnection con = (RDBConnection) connections.next();
			existingConnections.put(con.getName(), con);
		}

	}
	/**
	 * Create contents of the wizard page.
	 */
	public void createControl(Composite parent) {
		// Two-column grid: each label takes column one and its field column two, and separators
		// span both columns.
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.rsc.conn0001"); //$NON-NLS-1$

		createGeneralGroup(composite);
		createCatalogGroup(composite);
		createURLGroup(composite);
		// The checkbox and list exist only with SHOWCONS_OPTION; every other use of them is behind
		// showExistingCons or a check that the event came from them.
		if (showExistingCons())
			createConsGroup(composite);
		// Defaults are set only after all groups exist, because setting text on a listened widget
		// runs handleEvent, which reads the other fields.
		setPageDefaults();
		// Validates once, so the wizard buttons match the defaults before the user types anything.
		setPageComplete(determinePageCompletion());
		setControl(composite);

	}
	/**
	 * User id and password get no Modify listener, so editing them neither revalidates the page
	 * nor rebuilds the URL; the password is shown masked.
	 */
	void createGeneralGroup(Composite composite) {

		Label temp = null;
		GridData tempGrid = null;

		//////////////////////////////////////////////////////////////////////
		//                                                                  //
		// Create General Section (Top)                                     //
		//                                                                  //
		//////////////////////////////////////////////////////////////////////

		// Database Name
		temp = new Label(composite, SWT.NULL);
		temp.setText(
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DATABASE_LBL_UI_")); //$NON-NLS-1$
		databaseName = new Text(composite, SWT.BORDER);
		databaseName.addListener(SWT.Modify, this);
		databaseName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(databaseName, "com.ibm.etools.rsc.conn0002"); //$NON-NLS-1$
		// UserID
		temp = new Label(composite, SWT.NULL);
		temp.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_USERID_LBL_UI_")); //$NON-NLS-1$
		userId = new Text(composite, SWT.BORDER);
		userId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(userId, "com.ibm.etools.rsc.conn0003"); //$NON-NLS-1$

		// Password    	
		temp = new Label(composite, SWT.NULL);
		temp.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_PASSWORD_LBL_UI_")); //$NON-NLS-1$
		password = new Text(composite, SWT.BORDER);
		password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		password.setEchoChar('*');
		WorkbenchHelp.setHelp(password, "com.ibm.etools.rsc.conn0004"); //$NON-NLS-1$

		// Separator    	
		temp = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		tempGrid = new GridData(GridData.FILL_HORIZONTAL);
		tempGrid.horizontalSpan = 2;
		temp.setLayoutData(tempGrid);

	}

	/**
	 * Builds the vendor and driver combos, host, port, server, driver class, and class location
	 * fields. The class location text and browse button share the right-hand column through a
	 * nested two-column composite.
	 */
	void createCatalogGroup(Composite composite) {
		Label temp = null;
		GridData tempGrid = null;
		//////////////////////////////////////////////////////////////////////
		//                                                                  //
		// Create Catalog Section (Middle)                                  //
		//                                                                  //
		//////////////////////////////////////////////////////////////////////

		temp = new Label(composite, SWT.NULL);
		temp.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VENDOR_LBL_UI_")); //$NON-NLS-1$
		databaseTypeCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		databaseTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Iterator vendors = RDBSchemaFactoryImpl.getVendorDomains().iterator();
		while (vendors.hasNext()) {
			databaseTypeCombo.add(SQLPrimitivesImpl.getRenderedDomainName((EEnumLiteral) vendors.next()));
		}
		// A vendor change runs handleEvent, which rebuilds the driver list for that vendor.
		databaseTypeCombo.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(databaseTypeCombo, "com.ibm.etools.rsc.datb0006"); //$NON-NLS-1$

		temp = new Label(composite, SWT.NULL);
		temp.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_JDBCDRV_LBL_UI_")); //$NON-NLS-1$
		localDrivers = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		localDrivers.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		localDrivers.addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(localDrivers, "com.ibm.etools.rsc.conn0005"); //$NON-NLS-1$

		//Host Name
		temp = new Label(composite, SWT.NULL);
		temp.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_HOST_LBL_UI_")); //$NON-NLS-1$
		host = new Text(composite, SWT.BORDER);
		host.addListener(SWT.Modify, this);
		host.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(host, "com.ibm.etools.rsc.conn0007"); //$NON-NLS-1$

		temp = new Label(composite, SWT.NULL);
		temp.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_PORTNR_LBL_UI_")); //$NON-NLS-1$
		port = new Text(composite, SWT.BORDER);
		port.addListener(SWT.Modify, this);
		port.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		temp = new Label(composite, SWT.NULL);
		temp.setText(
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_SERVER_LBL_UI_")); //$NON-NLS-1$
		server = new Text(composite, SWT.BORDER);
		server.addListener(SWT.Modify, this);
		server.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		temp = new Label(composite, SWT.NULL);
		temp.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_JDBCDRIVERCLS_LBL_UI_")); //$NON-NLS-1$
		driverClassName = new Text(composite, SWT.BORDER);
		driverClassName.addListener(SWT.Modify, this);
		driverClassName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(driverClassName, "com.ibm.etools.rsc.conn0008"); //$NON-NLS-1$

		temp = new Label(composite, SWT.NULL);
		temp.setText(
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_JDBCCLSLOCATION_LBL_UI_")); //$NON-NLS-1$
		Composite classGroup = new Composite(composite, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		classGroup.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		classGroup.setLayoutData(gd);

		driverClassLocation = new Text(classGroup, SWT.BORDER);
		driverClassLocation.addListener(SWT.Modify, this);
		driverClassLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(driverClassLocation, "com.ibm.etools.rsc.conn0009"); //$NON-NLS-1$

		jarBrowseButton = new Button(classGroup, SWT.PUSH);
		jarBrowseButton.setText(
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_JARBROWSEBTN_STR_UI_")); //$NON-NLS-1$
		jarBrowseButton.addListener(SWT.Selection, this);

		// Separator    	
		temp = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		tempGrid = new GridData(GridData.FILL_HORIZONTAL);
		tempGrid.horizontalSpan = 2;
		temp.setLayoutData(tempGrid);

	}
	/**
	 * The URL text sits alone in a nested two-column composite in the right-hand column.
	 */
	void createURLGroup(Composite composite) {
		GridData gd;
		Composite urlGroup;
		GridLayout layout2;
		//////////////////////////////////////////////////////////////////////
		//                                                                  //
		// Create URL Section (Middle)                                      //
		//                                                                  //
		//////////////////////////////////////////////////////////////////////
		Label temp = new Label(composite, SWT.NULL);
		temp.setText(
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_CONNECTIONURL_LBL_UI_")); //$NON-NLS-1$

		urlGroup = new Composite(composite, SWT.NULL);
		layout2 = new GridLayout();
		layout2.numColumns = 2;
		gd = new GridData(GridData.FILL_HORIZONTAL);
		urlGroup.setLayout(layout2);
		urlGroup.setLayoutData(gd);

		url = new Text(urlGroup, SWT.BORDER);
		url.addListener(SWT.Modify, this);
		url.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	}
	/**
	 * Builds a filter-edit button; handleEvent has no branch for it, so a click only revalidates
	 * the page.
	 */
	void createFilter(Composite parent) {
		editFilterButton = new Button(parent, SWT.PUSH);
		editFilterButton.setText(
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_EDITFILTER_LBL_UI_")); //$NON-NLS-1$
		editFilterButton.addListener(SWT.Selection, this);
	}
	/**
	 * The blank label takes the first cell of a row; the two-column separator cannot fit beside it
	 * and wraps, leaving a blank spacer row above the checkbox and list.
	 */
	void createConsGroup(Composite composite) {
		Label temp = new Label(composite, SWT.NULL);
		temp.setText(""); //$NON-NLS-1$

		// Separator    	
		temp = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData tempGrid = new GridData(GridData.FILL_HORIZONTAL);
		tempGrid.horizontalSpan = 2;
		temp.setLayoutData(tempGrid);

		oldConnectionButton = new Button(composite, SWT.CHECK);
		oldConnectionButton.setText(RSCCoreUIPlugin.getString("NewConnectionWizard.useExistingConnection")); //$NON-NLS-1$
		oldConnectionButton.addListener(SWT.Selection, this);

		connectionListBox = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		connectionListBox.setLayoutData(data);
		// While the checkbox is on, picking another item copies that connection's URL.
		connectionListBox.addListener(SWT.Modify, this);

	}
	void setPageDefaults() {
		getWizard();

		databaseName.setText(
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DEFDBNAME_UI_")); //$NON-NLS-1$

		// start out as the default vendor
		RSCCoreUIPlugin.setComboText(databaseTypeCombo, SQLPrimitivesImpl.getRenderedDomainName(17));

		if (showExistingCons()) {
			RSCCatalogRoot.instance().getElements().iterator();
			// Hashtable key order is unspecified, so the list order and the item picked by
			// select(0) are not sorted; the list stays disabled until the checkbox is ticked.
			Enumeration e = this.existingConnections.keys();
			while (e.hasMoreElements())
				connectionListBox.add(e.nextElement().toString());
			if (connectionListBox.getItemCount() > 0)
				connectionListBox.select(0);
			connectionListBox.setEnabled(false);
		}
	}

	/**
	 * Counts up from the number of known connections plus one until a name is free. Example: with
	 * three connections and default prefix P, it tries P4; if P4 exists, it tries P5 and returns
	 * the first free name.
	 */
	String formUniqueConnectionName() {
		String chk = ""; //$NON-NLS-1$
		int conIndex = 1 + RDBConnectionAPI.getInstance().getConnections().length;
		do {
			chk =
				new StringBuffer(
					RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_DEFCONNECTIONNAME_UI_")) //$NON-NLS-1$
		.append(
					conIndex)
					.toString();
			conIndex++;
		} while (connectionExists(chk));
		return chk;
	}

	/**
	 * Comparison ignores case, so names differing only in case count as taken.
	 */
	boolean connectionExists(String check) {
		int length = RDBConnectionAPI.getInstance().getConnections().length;
		for (int i = 0; i < length; i++) {
			if (RDBConnectionAPI.getInstance().getConnections()[i].getName().equalsIgnoreCase(check))
				return true;
		}
		return false;
	}
	/**
	 * Clears any earlier message first, so it does not linger once all checks pass; each failing
	 * check sets its own message.
	 */
	protected boolean determinePageCompletion() {
		setErrorMessage(null);
		return validatePage();
	}
	/**
	 * With an existing connection chosen, only the list and the subclass hook are checked.
	 * Otherwise the database name, driver fields and URL are checked in that order; && stops at
	 * the first failure, so only its message shows.
	 */
	protected boolean validatePage() {
		if (showExistingCons() && oldConnectionButton.getSelection()) {
			if (validateExistingCon() && validatePage_())
				return true;
			else
				return false;
		} else {
			if (validateDatabaseName() && validateDriver() && validateURL() && validatePage_())
				return true;
			else
				return false;
		}
	}
	// additional checking dependent upon subclass
	protected boolean validatePage_() {
		// Hook for subclasses; by default it adds no condition.
		return true;
	}
	/**
	 * Sets no error message, so an empty list blocks completion silently.
	 */
	boolean validateExistingCon() {
		if (oldConnectionButton.getSelection()) {
			if (connectionListBox.getText().length() == 0)
				return false;
			else
				return true;
		}
		return true;
	}
	/**
	 * Host and server count only while enabled, which handleEvent ties to the driver: host is off
	 * for local or "other" drivers, and server is on only for the one driver name tested there.
	 */
	boolean validateDriver() {
		if (driverClassName.getText().length() < 1) {
			setErrorMessage(
				RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG1_UI_")); //$NON-NLS-1$
			return false;
		}
		if (driverClassLocation.getText().length() < 1) {
			setErrorMessage(
				RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG2_UI_")); //$NON-NLS-1$
			return false;
		}
		if (host.isEnabled() && host.getText().length() < 1) {
			setErrorMessage(
				RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG3_UI_")); //$NON-NLS-1$
			return false;
		}
		if (server.isEnabled() && server.getText().length() < 1) {
			setErrorMessage(
				RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VALIDATEDRIVER_MSG4_UI_")); //$NON-NLS-1$
			return false;
		}
		return true;
	}
	/**
	 * Fails on an empty name or one equal to an existing connection's name ignoring case; the
	 * message appends the name in single quotes, as in MSG 'Con1'.
	 */
	boolean validateConnectionName() {
		if (connectionName.getText().length() <= 0) {
			setErrorMessage(
				RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VALIDATECONNM_MSG1_UI_")); //$NON-NLS-1$
			return false;
		}

		for (int i = 0; i < RDBConnectionAPI.getInstance().getConnections().length; i++) {
			if (RDBConnectionAPI.getInstance()
				.getConnections()[i]
				.getName()
				.equalsIgnoreCase(connectionName.getText().toString()))
				{
				setErrorMessage(
					new StringBuffer(
						RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VALIDATECONNM_MSG2_UI_")) //$NON-NLS-1$
					.append(
						" '") //$NON-NLS-1$
		.append(
						connectionName.getText())
						.append(
						"'") //$NON-NLS-1$
		.toString());
				return false;
			}
		}
		return true;
	}
	boolean validateDatabaseName() {
		// The null check lets this run before createControl builds the field, and it passes then.
		if (databaseName != null && databaseName.getText().length() <= 0) {
			setErrorMessage(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_NEWCONWIZVALIDATEDB_MSG_UI_")); //$NON-NLS-1$
			return false;
		}
		return true;
	}
	boolean validateURL() {
		// Passes when the field does not exist yet; otherwise an empty URL fails.
		if (url != null && url.getText().length() < 1) {
			setErrorMessage(
				RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_VALIDATEURL_MSG_UI_")); //$NON-NLS-1$
			return false;
		}
		return true;
	}
	String formURL() {
		// Server text is passed as an extra argument only while its field is enabled; otherwise
		// the array is empty. Host, port and database name go in as typed, and the driver formats
		// the URL.
		String[] otherArgs = (server.isEnabled()) ? new String[] { server.getText()} : new String[0];
		return getJdbcDriver().formURL(authority(), port.getText(), getDatabaseName(), otherArgs);
	}
	public void handleEvent(Event e) {
		// One listener serves every widget; each branch below tests the source, and every event
		// that gets past the early return ends with revalidation.
		Widget source = e.widget;
		if (source == localDrivers) {
			JDBCDriver drv = getJdbcDriver();
			// If no driver matches the combo texts, the handler returns before revalidating.
			if (drv == null)
				return;
			// "Other" drivers take a typed URL and class name; known drivers supply the class
			// name, and formURL builds the URL.
			if (drv.isOtherDriver()) {
				url.setEnabled(true);
				host.setEnabled(false);
				port.setEnabled(false);
				server.setEnabled(false);
				driverClassName.setEnabled(true);
			} else {
				url.setEnabled(false);
				host.setEnabled(!drv.getIsLocal());
				port.setEnabled(!drv.getIsLocal());
				// Only the driver with this exact name uses the server field, which is preset with
				// the prefix "ol_" below.
				server.setEnabled(drv.getName().equals("INFORMIX JDBC NET DRIVER")); //$NON-NLS-1$
				driverClassName.setEnabled(false);
			}
			if (drv.getIsLocal() || drv.isOtherDriver())
				host.setText(""); //$NON-NLS-1$
			if (drv.hasDefaultPortNumber())
				port.setText(drv.getDefaultPortNumber());
			else
				port.setText(""); //$NON-NLS-1$
			if (server.isEnabled())
				server.setText("ol_"); //$NON-NLS-1$
			else
				server.setText(""); //$NON-NLS-1$
			if (drv.hasDriverClassName())
				driverClassName.setText(drv.getDriverClassName());
			else
				driverClassName.setText(""); //$NON-NLS-1$
			// A driver registered with the connection API brings its stored jar location;
			// otherwise the field is emptied for the user to fill.
			if (RDBConnectionAPI.getInstance().isRegisteredDriver(drv))
				driverClassLocation.setText(RDBConnectionAPI.getInstance().getClassLocation(drv));
			else
				driverClassLocation.setText(""); //$NON-NLS-1$
			// Rebuilt last, after host, port and server are refreshed, because formURL reads them;
			// this also overwrites the URL for "other" drivers.
			url.setText(formURL());
		}
		if (source == jarBrowseButton) {
			File f = getFile();
			if (f != null)
				driverClassLocation.setText(f.toString());
		}
		if (source == databaseTypeCombo) {
			SQLVendor dom = getVendor();
			if (dom != null) {
				// The listener is detached while the list is cleared and refilled, so the driver
				// branch does not run on a half-built list; it is reattached before select.
				localDrivers.removeListener(SWT.Modify, this);
				localDrivers.removeAll();
				Iterator drvrs = dom.getDrivers().iterator();
				int idx = -1;
				int drvIdx = -1;
				while (drvrs.hasNext()) {
					JDBCDriver drv = (JDBCDriver) drvrs.next();
					localDrivers.add(drv.getName());
					drvIdx++;
					// idx ends on the first driver that is not "other"; index 0 is selected if
					// none do. Example: [other, A, B] gives 1.
					if (!(drv.isOtherDriver()) && (idx == -1))
						idx = drvIdx;
				}
				localDrivers.addListener(SWT.Modify, this);
				localDrivers.select(idx < 0 ? 0 : idx);
			}
		}
		// When ticked with a non-empty list, the chosen connection's URL is copied, the list is
		// enabled and all other fields are disabled. When unticked, the URL is rebuilt, everything
		// is re-enabled, and then the driver's enable rules are applied again.
		if (source == oldConnectionButton) {
			if (oldConnectionButton.getSelection() == true) {
				if (connectionListBox.getItemCount() != 0) {
					fillFromConnection((RDBConnection) existingConnections.get(connectionListBox.getText()));
					connectionListBox.setEnabled(true);
					enableAll(false);
				}
			} else {
				url.setText(formURL());
				connectionListBox.setEnabled(false);
				enableAll(true);
				JDBCDriver drv = getJdbcDriver();
				if (!drv.isOtherDriver()) {
					url.setEnabled(false);
					host.setEnabled(!drv.getIsLocal());
					port.setEnabled(!drv.getIsLocal());
					server.setEnabled(drv.getName().equals("INFORMIX JDBC NET DRIVER")); //$NON-NLS-1$
					driverClassName.setEnabled(false);
				} else {
					host.setEnabled(false);
					port.setEnabled(false);
					server.setEnabled(false);
				}
			}
		}
		if (source == connectionListBox) {
			if (oldConnectionButton.getSelection() == true) {
				fillFromConnection((RDBConnection) existingConnections.get(connectionListBox.getText()));
			}
		}
		// The URL follows the fields only while it is disabled, meaning a known driver is chosen;
		// server edits count only while that field is enabled. Example: editing the port with a
		// known driver rewrites the URL at once.
		if ((!url.isEnabled())
			&& (source == databaseName
				|| source == host
				|| source == port
				|| (server.isEnabled() && source == server))) {
			url.setText(formURL());
		}
		// Cleared only while page completion is recomputed, so a getNextPage call triggered by it
		// cannot connect.
		canCreateConnection = false;
		setPageComplete(determinePageCompletion());
		canCreateConnection = true;
	}
	/**
	 * getVendor
	 */
	private SQLVendor getVendor() {
		// Returns null once the combo is disposed, and also when its text is not a key in
		// databaseDomains.
		return databaseTypeCombo.isDisposed()
			? null
			: (SQLVendor) this.databaseDomains.get(databaseTypeCombo.getText());
	}
	/**
	 * getFile
	 */
	private File getFile() {
		// A cancelled dialog or a blank path returns null, leaving the class location field
		// unchanged; the path is trimmed first.
		FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
		if (fExtensions != null)
			dialog.setFilterExtensions(fExtensions);
		String file = dialog.open();
		if (file != null) {
			file = file.trim();
			if (file.length() > 0)
				return new File(file);
		}
		return null;
	}
	
	/**
	 * @return ProgressMonitorPart
	 */
	public ProgressMonitorPart getProgressMonitor() {
		return progressMonitor;
	}

	/**
	 * getConnectionName
	 */
	public String getConnectionName() {
		// Fixed name regardless of input; getRunnable gives it to every connection this page
		// creates.
		return "XMLToSQLConnection";	//$NON-NLS-1$
	}
	/**
	 * getDatabaseName
	 */
	public String getDatabaseName() {
		return databaseName.getText();
	}
	/**
	 * getUserId
	 */
	public String getUserId() {
		return userId.getText();
	}
	/**
	 * getPassword
	 */
	public String getPassword() {
		return password.getText();
	}
	/**
	 * authority
	 */
	public String authority() {
		// Host text as typed; formURL uses it as the authority, and getRunnable stores it as the
		// connection host.
		return host.getText();
	}
	/**
	 * getUrl
	 */
	public String getUrl() {
		return url.getText();
	}
	/**
	 * getDriver
	 */
	public String getDriver() {
		return driverClassName.getText();
	}
	/**
	 * getJdbcDriver
	 */
	public JDBCDriver getJdbcDriver() {
		// Resolves the vendor from the vendor combo text, then the driver by the name shown in the
		// driver combo.
		return ((SQLVendor) this.databaseDomains.get(databaseTypeCombo.getText())).findJdbcDriver(localDrivers.getText());
	}
	/**
	 * getClassLocation
	 */
	public String getClassLocation() {
		return driverClassLocation.getText();
	}
	/**
	 * getFilter
	 */
	public RDBConnectionFilter getFilter() {
		return rdbConFilter;
	}
	
	/**
	 * getLoadMetadata
	 * @return true if load catalog metadata
	 */
	public boolean getLoadMetadata() {
		return this.loadMetadata;
	}
	
	/**
	 * @param loadMetadata - true if metadata is to be loaded
	 */
	public void setLoadMetadata(boolean loadMetadata) {
		this.loadMetadata = loadMetadata;
	}
	
	/**
	 * getRunnable
	 * @return the runnable used to create a connection
	 */
	public IRunnableWithProgress getRunnable(final RDBConnection connection, final boolean newCon) {

		// Configure the connection properties

		connection.setName(getConnectionName());
		// Values are read from the widgets when getRunnable is called, on the UI thread, not when
		// the runnable runs; the driver class name is stored both as driver and as other driver.
		connection.setDbName(getDatabaseName());
		connection.setUserid(getUserId());
		connection.setPassword(getPassword());
		connection.setUrl(getUrl());
		connection.setHost(authority());
		connection.setDriver(getDriver());
		connection.setOtherDriver(getDriver());
		connection.setClassLocation(getClassLocation());
		connection.setFilter(getFilter());	
		connection.setJdbcDriver(getJdbcDriver());

		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor)
				throws InvocationTargetException, InterruptedException {

				// Provide some monitor for busy cursor
				if (monitor == null)
					monitor = new NullProgressMonitor();

				// Six units are declared; doConnect gets three through the sub-monitor, and done()
				// closes the task.
				monitor.beginTask("", 6); //$NON-NLS-1$

				// Start creating the connection        	
				try {
					ConnectionUtil.doConnect(
						new SubProgressMonitor(monitor, 3),
						connection,
						RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString(
							"CUI_CREATECONNECTION_UI_"), //$NON-NLS-1$
						false,
						loadMetadata);
				} catch (Exception e) {
					// Any failure is wrapped with its own message, so the error dialog in
					// getNewConnection shows the original text after the container rethrows it.
					throw new InvocationTargetException(e, e.getMessage());
				}
				monitor.setTaskName(
					RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_CREATECONDONE_UI_")); //$NON-NLS-1$

				monitor.done();
			}
		};
	}
	
	/**
	 * showExistingCons
	 * Method that consolidates all of the valid control options
	 */
	private boolean showExistingCons() {
		// Mask test: options 0x01 or 0x03 show the controls, while 0x00 or 0x02 do not.
		if ((contentOptions & SHOWCONS_OPTION) == SHOWCONS_OPTION) {
			return true;
		}
		return false;
	}
	/**
	 * enableAll
	 * If enable is true, all topmost controls and controls dependent upon
	 * connectionListBox are enabled     
	 */
	private void enableAll(boolean enable) {
		// Toggles every field and button in the upper groups but not the checkbox or list; after
		// enabling, handleEvent applies the driver rules again.
		databaseName.setEnabled(enable);
		userId.setEnabled(enable);
		password.setEnabled(enable);
		url.setEnabled(enable);
		databaseTypeCombo.setEnabled(enable);
		localDrivers.setEnabled(enable);
		host.setEnabled(enable);
		port.setEnabled(enable);
		server.setEnabled(enable);
		driverClassName.setEnabled(enable);
		driverClassLocation.setEnabled(enable);
		jarBrowseButton.setEnabled(enable);
	}
	private void fillFromConnection(RDBConnection connection) {
		// Only the URL is copied; the name, credential and driver fields keep what they held.
		url.setText(connection.getUrl());
	}

	public RDBConnection getExistingConnection() {
		// Null when the option is off or the box is unticked, and also when the list text is not a
		// key.
		if (showExistingCons() && oldConnectionButton.getSelection())
			return (RDBConnection) existingConnections.get(connectionListBox.getText());
		else
			return null;
	}
	public RDBConnection getNewConnection() {
		RDBConnection rdbc = null;
		rdbc = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().createRDBConnection();
		try {
			// fork false runs the connect on the UI thread, and true makes it cancelable. On
			// failure an error dialog shows the message and null is returned, so rdbConnection
			// becomes null.
			getWizard().getContainer().run(false, true, getRunnable(rdbc, true));

		} catch (Exception e) {
			MessageDialog.openError(
				getShell(),
				RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_WIZARD_ERRTITLE_UI_"), //$NON-NLS-1$
				e.getMessage());
			return null;
		}
		return rdbc;
	}
	public void removeRDBConnection(RDBConnection rdbc) {
		// Returns early when an existing connection was chosen, so only connections this page
		// created are removed; failures during removal are ignored.
		if (showExistingCons() && oldConnectionButton.getSelection())
			return;
		try {
			RDBConnectionAPI.getInstance().removeConnection(rdbc);
		} catch (Exception e) {
		}
	}

	public RDBConnection getRDBConnection() {
		return rdbConnection;
	}


    /**
     * The first getNextPage call only arms the flags and never connects; later calls may connect.
     */
    private boolean initialized = false;
	public IWizardPage getNextPage() {
		// Each call that passes these checks picks or creates a connection again and replaces
		// rdbConnection, so a new connection is made per qualifying call.
		if (isVisible && canCreateConnection && initialized) {
			if (showExistingCons() && oldConnectionButton.getSelection())
				rdbConnection = getExistingConnection();
			else
				rdbConnection = getNewConnection();
		} else {
			if (!initialized) {
				initialized = true;
				canCreateConnection = true;
			}
		}

		return super.getNextPage();
	}
	public void setVisible(boolean flag) {
		super.setVisible(flag);
		// Recorded so getNextPage acts only while the page is shown.
		isVisible = flag;
	}
}
