/*
 * Handles removal of the data source selected in the page's data source table. A DataSource is
 * removed by RemoveDataSourceCommand with the row index as-is, and a WAS40DataSource by
 * RemoveWAS40DataSourceCommand with the row index minus dataSourceV4TypeStartIndex. The command
 * runs through the page's command manager without any confirmation. Afterwards the table's
 * selection is re-read, so the page's stored index matches what the table shows after the removal.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigurationCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveDataSourceCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveWAS40DataSourceCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for remove of a data source
 */
class RemoveDataSourceListener extends SelectionAdapter 
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	RemoveDataSourceListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		if (editorPage.updating)
			return;

		if (editorPage.selectedDataSourceIndex >= 0)
		{
			editorPage.updating = true;
			
			ConfigurationCommand command = null;							
			if (editorPage.selectedDataSource instanceof DataSource)
				command = new RemoveDataSourceCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,editorPage.selectedDataSourceIndex,editorPage.selectedJDBCProvider);
			else if (editorPage.selectedDataSource instanceof WAS40DataSource)
				command = new RemoveWAS40DataSourceCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,editorPage.selectedDataSourceIndex-editorPage.dataSourceV4TypeStartIndex,editorPage.selectedJDBCProvider);
			if (editorPage.commandManager != null)
				editorPage.commandManager.executeCommand(command);
			
			// The table may now have fewer rows or no selection; SWT returns -1 when nothing is
			// selected, which makes the edit and remove handlers ignore clicks until a new row is
			// picked.
			editorPage.selectedDataSourceIndex = editorPage.dataSourceTable.getSelectionIndex();
			editorPage.updating = false;
		}
	}
}
