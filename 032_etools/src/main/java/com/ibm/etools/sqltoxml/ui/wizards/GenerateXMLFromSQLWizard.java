package com.ibm.etools.sqltoxml.ui.wizards;

import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

public class GenerateXMLFromSQLWizard extends Wizard {

	// copyright string
	public static final String copyright = "(c) Copyright Sample Vendor Inc. 2000, 2002.";

	XMLFromSQLPage parmPage;
	String containerName;
	SQLQuery sqlQuery;
	RDBDatabase database;
	static Class pluginClass;

	public GenerateXMLFromSQLWizard(SQLQuery sqlQuery, RDBConnection rdbConnect, RDBDatabase database) {

		setWindowTitle(SQLToXMLPlugin.getString("_UI_WIZARD_XML_FROM_SQL_TITLE"));
		// The plugin class is looked up by name once and cached in a static field shared by all
		// instances. It anchors the banner image path.
		Class c = pluginClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.sqltoxml.ui.SQLToXMLPlugin");
			}
			catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			pluginClass = c;
		}
		setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(c, "icons/wizban/sqltoxml_wiz.gif"));
		setNeedsProgressMonitor(true);

		this.sqlQuery = sqlQuery;
		this.database = database;
		// Create the page that collects the generation parameters
		parmPage = new XMLFromSQLPage(sqlQuery, rdbConnect, database);
		// This single page collects every parameter and also performs the generation.
		addPage(parmPage);

	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {

		// Remember the container
		containerName = parmPage.getContainerName();

		// generate the artifacts.
		return parmPage.generate();

	}

	/**
	 * @return the container name on which the artifacts were saved.
	 */
	public String getContainerName() {
		// Null until performFinish has run.
		return containerName;
	}

	/**
	 * Returns the dialog settings for this wizard. The settings are retrieved from the generic plugin settings.
	 * 
	 * @return a dialog settings object
	 */
	public IDialogSettings getDialogSettings() {
		// Settings are shared with the whole plugin rather than kept per wizard.
		return SQLToXMLPlugin.getInstance().getDialogSettings();
	}

}
