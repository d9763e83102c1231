/*
 * Handles the remove database button. It removes the JDBC provider at the selected row of the JDBC
 * driver table through a RemoveDatabaseCommand run by the page's command manager, with no prompt.
 * It then re-reads the table's selection, and the shared updating flag keeps other listeners quiet
 * during the change.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveDatabaseCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for remove database button
 */
class RemoveDatabaseListener extends SelectionAdapter 
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	RemoveDatabaseListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent e)
	{		
		if (editorPage.updating)
			return;

		if (editorPage.selectedJdbcDriverIndex >= 0)
		{
			editorPage.updating = true;
			RemoveDatabaseCommand command = new RemoveDatabaseCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,editorPage.selectedJdbcDriverIndex);
			if (editorPage.commandManager != null)
				editorPage.commandManager.executeCommand(command);
			
			// Resyncs the stored index with the table; SWT reports -1 when no row remains
			// selected, which stops a second click from removing another provider.
			editorPage.selectedJdbcDriverIndex = editorPage.jdbcDriverTable.getSelectionIndex();
			editorPage.updating = false;
		}
	}
}
