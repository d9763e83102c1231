/*
 * Handles the add resource property button by showing a resource property dialog and, on OK,
 * adding the entered property to the data source selected in the server table. The kind of that
 * data source picks the command: a DataSource gets AddResourcePropertyCommand and a
 * WAS40DataSource gets AddWAS40ResourcePropertyCommand. Both commands run through the page's
 * command manager, and the shared updating flag guards the whole exchange.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddWAS40ResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigurationCommand;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for the add resource property button
 */
class AddResourcePropertyListener extends SelectionAdapter
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	AddResourcePropertyListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent event)
	{
		if (editorPage.updating)
			return;
		editorPage.updating = true;

		// The dialog is parented on the editor site's shell, so it is modal to the editor window.
		ResourcePropertyDialog dialog = new ResourcePropertyDialog(editorPage.getEditorSite().getShell());
		dialog.open();
		if (dialog.getReturnCode() == Window.OK)
		{
			// Declared as the common ConfigurationCommand type so that either branch can fill it
			// before the single execute call below.
			ConfigurationCommand command = null;
			
			// The runtime type of the selected server data source, not the table row, decides
			// which property command is built.
			if (editorPage.selectedServerDataSource instanceof DataSource)
				command = new AddResourcePropertyCommand((WPServerConfigurationWorkingCopy)editorPage.config,2,(DataSource)editorPage.selectedServerDataSource,dialog.getResourcePropertyInfo());
			else if (editorPage.selectedServerDataSource instanceof WAS40DataSource)
				command = new AddWAS40ResourcePropertyCommand((WPServerConfigurationWorkingCopy)editorPage.config,2,(WAS40DataSource)editorPage.selectedServerDataSource,dialog.getResourcePropertyInfo());
			
			if (editorPage.commandManager != null)
				editorPage.commandManager.executeCommand(command);
		}
		
		// Reset after the dialog closes, whatever its outcome.
		editorPage.updating = false;
	}
}
