/*
 * Handles the add database button on the data source editor page. It offers the configuration
 * model's JDBC provider resources in a JDBC provider wizard. When the wizard finishes with OK, the
 * described database is added through an add command run by the page's command manager. Nothing
 * happens while the page is read-only or while another handler holds the shared updating flag.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddDatabaseCommand;

import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for add database button
 */
class AddDatabaseListener extends SelectionAdapter 
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	AddDatabaseListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent event)
	{		
		// Unlike the template and resource property listeners, this one also refuses to open while
		// the page is read-only.
		if (editorPage.updating || editorPage.readOnly)
			return;
		editorPage.updating = true;

		Vector providerResources = editorPage.config.getConfigModel().getJDBCProviderResources(1);
		JDBCProviderWizard wizard = new JDBCProviderWizard(providerResources);
		WizardDialog dialog = new WizardDialog(editorPage.getSite().getShell(),wizard);
		dialog.open();
		// Cancel leaves the configuration untouched.
		if (dialog.getReturnCode() == Window.OK)
		{
			AddDatabaseCommand command = new AddDatabaseCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,wizard.getDatabaseInfo());
			if (editorPage.commandManager != null)
				editorPage.commandManager.executeCommand(command);
		}
		
		editorPage.updating = false;
	}
}
