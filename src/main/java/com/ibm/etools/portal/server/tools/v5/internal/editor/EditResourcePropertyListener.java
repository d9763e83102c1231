/*
 * Handles the edit button for resource properties of the data source selected in the server table.
 * It fetches the property at the selected row from the configuration and shows it in a
 * ResourcePropertyDialog. On OK, unless the page is read-only, the property is replaced by a
 * command matching the data source kind: EditResourcePropertyCommand for a DataSource, or
 * EditWAS40ResourcePropertyCommand for a WAS40DataSource. The shared updating flag covers the
 * lookup, the dialog and the command.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigurationCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditWAS40ResourcePropertyCommand;
import com.ibm.etools.websphere.tools.v5.internal.util.ResourcePropertyInfo;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for the edit server resource property button
 */
class EditResourcePropertyListener extends SelectionAdapter
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;
	
	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	EditResourcePropertyListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent event)
	{
		if (editorPage.updating)
			return;

		// A negative index means no property row is selected.
		if (editorPage.selectedServerResourcePropertyIndex >= 0)
		{
			editorPage.updating = true;

			// The property is looked up by the selected server data source and the row index.
			J2EEResourceProperty property = editorPage.config.getResourceProperty(editorPage.selectedServerDataSource,editorPage.selectedServerResourcePropertyIndex);
			ResourcePropertyInfo info = new ResourcePropertyInfo(property);
			if (property != null)
			{
				ResourcePropertyDialog dialog = new ResourcePropertyDialog(editorPage.getEditorSite().getShell(),info);
				dialog.open();
				// As with database editing, a read-only page still lets the user view the property
				// but not save changes.
				if (dialog.getReturnCode() == Window.OK && !editorPage.readOnly)
				{
					// Uses the common type so either branch can fill it before the single execute
					// call.
					ConfigurationCommand command = null;

					if (editorPage.selectedServerDataSource instanceof DataSource)
						command = new EditResourcePropertyCommand((WPServerConfigurationWorkingCopy)editorPage.config,2,editorPage.selectedServerResourcePropertyIndex,(DataSource)editorPage.selectedServerDataSource,dialog.getResourcePropertyInfo());
					else if (editorPage.selectedServerDataSource instanceof WAS40DataSource)
						command = new EditWAS40ResourcePropertyCommand((WPServerConfigurationWorkingCopy)editorPage.config,2,editorPage.selectedServerResourcePropertyIndex,(WAS40DataSource)editorPage.selectedServerDataSource,dialog.getResourcePropertyInfo());
					
					if (editorPage.commandManager != null)
						editorPage.commandManager.executeCommand(command);
				}
			}			
			else 
			{
				// The message is written only when the Logger reports that logging is enabled.
				if (Logger.isLog())
					Logger.println(2,this,"createNodeArea()","Error: cannot find the resource property entry");
			}				
			// Cleared on both the found and the not-found paths.
			editorPage.updating = false;			
		}
	}
}
