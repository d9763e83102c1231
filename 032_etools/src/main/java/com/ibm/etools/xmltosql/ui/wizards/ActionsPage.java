/*
 * Wizard page that shows the target database, lets the user pick a schema and an UPDATE, INSERT or
 * DELETE action, and shows the table name read from the XML file. Setting a connection fills the
 * database field, lists the non-system schemas and selects the first one that holds the table. The
 * page is complete only when the XML yields a non-empty table name that exists in the selected
 * schema, and each schema change repeats that check. The chosen action is saved to the dialog
 * settings and restored from them.
 */
package com.ibm.etools.xmltosql.ui.wizards;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.impl.RDBConnectionImpl;
import com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin;
import com.ibm.etools.xmltosql.XMLToSQL;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The "Actions" page defines the properties (e.g. actions, etc) used to update the DB.
 */
public class ActionsPage extends WizardPage implements Listener 
{
public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";
	// widgets
	private Text dbText;
	private Combo schemaCombo;
	private Text tableText;
	private Combo actionsCombo;	
	
	// table name
	private String tableName;
	
	// xml file
	private IFile xmlFile;		
	// rdb connection
	private RDBConnection rdbConnection;
	
	// dialog settings
	private final String ACTIONS_COMBO_ID = "ActionsPage.ACTIONS_COMBO_ID"; //$NON-NLS-1$	
	
public  ActionsPage() 
{
	super("com.ibm.etools.xmltosql.ui.wizards.ActionsPage");
	setTitle(SQLToXMLPlugin.getString("_UI_WIZARD_XML_TO_SQL_HEADING"));
	setDescription(SQLToXMLPlugin.getString("_UI_WIZARD_XML_TO_SQL_DESC"));
}

public ActionsPage(IFile xml) 
{
	super("com.ibm.etools.xmltosql.ui.wizards.ActionsPage");
	setTitle(SQLToXMLPlugin.getString("_UI_WIZARD_XML_TO_SQL_HEADING"));
	setDescription(SQLToXMLPlugin.getString("_UI_WIZARD_XML_TO_SQL_DESC"));
	
	xmlFile = xml;
}

/**
 * A null connection, or the one already held, is ignored, so the schema list is not rebuilt for
 * nothing. The runnable writes to dbText and schemaCombo, so createControl must already have run;
 * BusyIndicator runs it at once on the current display thread.
 */
public void setRDBConnection(RDBConnection rdbConn) 
{
	if (rdbConn == null || rdbConn == rdbConnection)
		return;
	
	rdbConnection = rdbConn;
	Runnable r = new Runnable() 
	{
		public void run()
		{
			dbText.setText(getDatabaseName());
			populateSchemaCombo();
			setPageComplete(determinePageCompletion());
		}
	};
	BusyIndicator.showWhile(Display.getCurrent(), r);
}

public RDBConnection getRDBConnection()
{
	return rdbConnection;
}

/**
 * A null file is ignored; if the parsed name is null the table field is shown empty.
 */
public void setXMLFile(IFile xml) 
{
	if (xml == null)
		return;
	
	xmlFile = xml;
	Runnable r = new Runnable() 
	{
		public void run() 
		{
			String tableName = getTableName();
			if (tableName == null) {
				tableName = "";
			}
			tableText.setText(tableName);
		}
	};
	BusyIndicator.showWhile(Display.getCurrent(), r);
}

public IFile getXMLFile() 
{
	return xmlFile;
}

private String getDatabaseName()
{
	return rdbConnection.getDbName();
}


/**
 * Parses the XML file again on every call instead of reusing the stored name.
 */
public String getTableName()
{
	tableName = parseXML();
	return tableName;
}

public void setVisible(boolean value)
{
	super.setVisible(value);
	// Hiding the page clears the stored table name.
	if (!value) {
		tableName = null;
	}
}

public void createControl(Composite parent) 
{
	// main composite container
	Composite composite = new Composite(parent, SWT.NONE);
	// Two columns: each row is a label followed by its widget.
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	composite.setLayout(layout);
	
	GridData gridData = new GridData(GridData.FILL_BOTH);
	
	composite.setLayoutData(gridData);
	
	Label dblabel = new Label(composite, SWT.NONE);
	dblabel.setText(SQLToXMLPlugin.getString("_UI_COMBO_DATABASE"));
	
	// database name
	dbText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);	
	GridData grid = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
	dbText.setLayoutData(grid);
	
	Label schemaLabel = new Label(composite, SWT.NONE);
	schemaLabel.setText(SQLToXMLPlugin.getString("_UI_COMBO_SCHEMA"));

	schemaCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);	
	schemaCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
	
	// Every schema change re-runs page validation through handleEvent.
	schemaCombo.addListener(SWT.Modify, this);
	
	Label tablelabel = new Label(composite, SWT.NONE);
	tablelabel.setText(SQLToXMLPlugin.getString("_UI_TEXT_TABLE"));
	
	tableText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);	
	grid = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
	tableText.setLayoutData(grid);
	
	if (xmlFile != null) {
		String tableName = getTableName();
		if (tableName == null) {
			tableName = "";
		}
		tableText.setText(tableName);
	}
	
	Label actionLabel = new Label(composite, SWT.NONE);
	actionLabel.setText(SQLToXMLPlugin.getString("_UI_COMBO_ACTION"));
	
	actionsCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);	
	actionsCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
	actionsCombo.add("UPDATE");
	actionsCombo.add("INSERT");
	actionsCombo.add("DELETE");
	// UPDATE is the default until restoreWidgetValues puts back a saved choice, which is why that
	// call comes after the items are added.
	actionsCombo.setText("UPDATE");

	restoreWidgetValues();
	setControl(composite);
}

private String parseXML()
{
	String tableName = "";
	
	// The thread's context class loader is switched to the plug-in's loader while XMLToSQL parses,
	// and the old loader is put back before returning.
	ClassLoader oldContextClassLoader = Thread.currentThread().getContextClassLoader();
	Thread.currentThread().setContextClassLoader(com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin.class.getClassLoader());
	
	InputStream is = null;
	// Any exception leaves the empty string, which determinePageCompletion reports as a missing
	// table name.
	try 
	{
		XMLToSQL xml2sql = new XMLToSQL(null);
		IPath ipath = xmlFile.getLocation();
		// getLocation is null when the file has no local file-system path; the contents are then
		// streamed, and the stream is closed in finally.
		if (ipath != null) {
			String fname = ipath.toOSString();
			tableName = xml2sql.getTableName(fname);				
		}
		else {
			is = xmlFile.getContents();
			tableName = xml2sql.getTableName(is);
		}
	}
	catch (Exception e) {
	} 
	finally 
	{
		try 
		{
			if(is != null) is.close();
		} catch (Exception e) {
		}	
	}
	Thread.currentThread().setContextClassLoader(oldContextClassLoader);
	return tableName;
}

/**
 * Checks run in order: first a non-empty table name, then the table's presence in the selected
 * schema. The first failure sets the error message; success clears it. For example, table ORDERS
 * missing from schema APP gives the not-found text with ORDERS between its two halves.
 */
private boolean determinePageCompletion()
{
	String table = getTableName();
	if (table == null || table.length() == 0) {
		setErrorMessage(SQLToXMLPlugin.getString("_UI_LABEL_FAILED_XML_TABLE_NAME"));
		return false;
	}
	else if (!ValidationHelper.containsTable(rdbConnection, getSchemaName(), table)) {
		setErrorMessage(SQLToXMLPlugin.getString("_UI_LABEL_TABLE_NOT_FOUND_1") + " " +table + " " + SQLToXMLPlugin.getString("_UI_LABEL_TABLE_NOT_FOUND_2"));
		return false;
	}
	else {
		setErrorMessage(null);
		return true;
	}
}

public void handleEvent(Event e) 
{
	// re-validate the page when the schema selection changes
	Runnable r = new Runnable() 
	{
		public void run()
		{
			setPageComplete(determinePageCompletion());
		}
	};
	BusyIndicator.showWhile(Display.getCurrent(), r);
}

private void saveWidgetValues() 
{
	IDialogSettings store = getDialogSettings();
	if (store == null) return;

	// The action is stored only here, which means only when getAction is called.
	store.put(ACTIONS_COMBO_ID, actionsCombo.getText());
}

private void restoreWidgetValues() 
{
	IDialogSettings store = getDialogSettings();
	if (store == null) return;

	// The combo keeps UPDATE when nothing has been saved yet.
	if (store.get(ACTIONS_COMBO_ID) != null)
		actionsCombo.setText(store.get(ACTIONS_COMBO_ID));
}

public String getSchemaName() 
{
	return schemaCombo.getText();
}

public String getAction()
{
	// Reading the action also persists it for the next time the wizard opens.
	saveWidgetValues();
	return actionsCombo.getText();
}

private void populateSchemaCombo()
{
	schemaCombo.removeAll();

	RDBConnectionAPI api = RDBConnectionAPI.getInstance();
	// alive is set to false only when this method opens the connection itself. finally then closes
	// it again, and a connection the caller already had open stays open.
	boolean alive = true;
	try 
	{
		if (rdbConnection.isLive() == false) {
			alive = false;
			api.openConnection(rdbConnection);
		}
		
		Connection jdbc = getJDBCConnection(rdbConnection);
		Vector schemaNames = getSchemaNames(jdbc);
		for (int i = 0; i < schemaNames.size(); i++) {
			schemaCombo.add((String)schemaNames.elementAt(i));
		}

		boolean tableFound = false;
		// Each containsTable call parses the XML again through getTableName.
		for (int i = 0; i < schemaNames.size(); i++) {
			String schemaName = (String)schemaNames.elementAt(i);
			// select the first schema that contains the table
			if (ValidationHelper.containsTable(rdbConnection, schemaName, getTableName())) {
				schemaCombo.setText(schemaName);
				tableFound = true;
				break;
			}
		}
		// With no schemas at all the combo stays empty.
		if (!tableFound && schemaNames.size() != 0) {
			// if we get here, the table wasn't found, so we just select the first schema
			schemaCombo.setText((String)schemaNames.elementAt(0));
		}
	}		
	catch (SQLException e) {
		e.printStackTrace();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	finally
	{
		try 
		{
			if(alive == false)
				api.closeConnection(rdbConnection);
		}
		catch(Exception e) {
		}
	}	
}

private Connection getJDBCConnection(RDBConnection rdbc) 
{
	// The cast requires an RDBConnectionImpl; in populateSchemaCombo any other type ends in the
	// general catch and leaves the combo empty.
	Connection jdbcConnection = ((RDBConnectionImpl)rdbc).getSQLConnection();
	return jdbcConnection;
}

private Vector getSchemaNames(Connection conn) throws SQLException 
{
	Vector userSchemas = new Vector();
	ResultSet schemas = conn.getMetaData().getSchemas();
	try {
	while (schemas.next()) 
	{
		String schemaName = schemas.getString(1);
		// A schema whose first three letters are SYS, in any case, counts as a system schema and
		// is skipped, and names shorter than three characters are kept. For example, sysibm is
		// dropped, while SY and APP are kept.
		if (schemaName.length() >= 3)
		{
			if(schemaName.substring(0, 3).toUpperCase().equals("SYS") == false)
				userSchemas.addElement(schemaName);
		}
		else 
			userSchemas.addElement(schemaName);
	}
	}
	finally {
		// The result set is closed even if reading a row throws.
		schemas.close();
	}
	return userSchemas;
}
}
