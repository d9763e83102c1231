/*
 * Handles the remove button for resource properties of the data source selected in the server
 * table. The data source kind chooses the command: RemoveResourcePropertyCommand gets the row
 * index unchanged, while RemoveWAS40ResourcePropertyCommand gets the row index minus
 * dataSourceV4TypeStartServerIndex. The command runs through the page's command manager with no
 * confirmation. The stored index is then re-read from the resource property table.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigurationCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveWAS40ResourcePropertyCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for the remove server resource property button
 */
class RemoveResourcePropertyListener extends SelectionAdapter 
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;
	
	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	RemoveResourcePropertyListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent event)
	{
		if (editorPage.updating)
			return;

		if (editorPage.selectedServerResourcePropertyIndex >= 0)
		{
			editorPage.updating = true;

			ConfigurationCommand command = null;							
			if (editorPage.selectedServerDataSource instanceof DataSource)
				command = new RemoveResourcePropertyCommand((WPServerConfigurationWorkingCopy)editorPage.config,2,editorPage.selectedServerResourcePropertyIndex,(DataSource)editorPage.selectedServerDataSource);
			else if (editorPage.selectedServerDataSource instanceof WAS40DataSource)
				command = new RemoveWAS40ResourcePropertyCommand((WPServerConfigurationWorkingCopy)editorPage.config,2,editorPage.selectedServerResourcePropertyIndex-editorPage.dataSourceV4TypeStartServerIndex,(WAS40DataSource)editorPage.selectedServerDataSource);
			if (editorPage.commandManager != null)
				editorPage.commandManager.executeCommand(command);
			
			// Re-reading keeps the stored index in step with the table after the row disappears;
			// -1 means nothing is selected, and the edit and remove handlers ignore clicks until
			// the user picks again.
			editorPage.selectedServerResourcePropertyIndex = editorPage.resourcePropertyServerTable.getSelectionIndex();
			editorPage.updating = false;
		}
	}
}
