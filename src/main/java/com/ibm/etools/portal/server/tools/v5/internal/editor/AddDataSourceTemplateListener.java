/*
 * Opens a data source template wizard for the JDBC provider currently selected on the data source
 * editor page. When the user finishes it with OK, the resulting data source is added to the server
 * configuration through the page's command manager. The wizard is seeded with the page's existing
 * data source names, JNDI names and JAAS authentication aliases, and with the page's
 * Express-server flag. The page's shared updating flag is held for the whole exchange, so other
 * listeners on the page ignore events until it is cleared.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddDataSourceTemplateCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddWAS40DataSourceTemplateCommand;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for add data source from template
 */
class AddDataSourceTemplateListener extends SelectionAdapter
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	AddDataSourceTemplateListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent event)
	{
		// Return if another handler on the page is already mid-update; this also blocks a second
		// click while the modal dialog is open.
		if (editorPage.updating)
			return;

		editorPage.updating = true;

		DataSourceTemplateWizard wizard = new DataSourceTemplateWizard(editorPage.selectedJDBCProvider,editorPage.getDataSourceNames(),editorPage.getDataSourceJndiNames(),editorPage.getJaasAuthenticationAliases(),editorPage.isExpressServer);
		WizardDialog dialog = new WizardDialog(editorPage.getSite().getShell(),wizard);
		// open() blocks until the dialog closes, so the return code read next reflects the user's
		// choice.
		dialog.open();
		if (dialog.getReturnCode() == Window.OK)
		{
			// The wizard decides which data source kind was built, and each kind has its own info
			// type and add command.
			if (wizard.isV5DataSource())
			{
				AddDataSourceTemplateCommand command = new AddDataSourceTemplateCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,editorPage.selectedJDBCProvider,wizard.getDataSourceInfo(),wizard.getResourcePropertyInfos());
				// With no command manager the wizard's result is dropped without any change.
				if (editorPage.commandManager != null)
					editorPage.commandManager.executeCommand(command);
			}
			else 
			{
				AddWAS40DataSourceTemplateCommand command = new AddWAS40DataSourceTemplateCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,editorPage.selectedJDBCProvider,wizard.getWAS40DataSourceInfo(),wizard.getResourcePropertyInfos());
				if (editorPage.commandManager != null)
					editorPage.commandManager.executeCommand(command);				
			}
		}
		
		// Cleared on both the OK and the cancel paths.
		editorPage.updating = false;
	}
}
