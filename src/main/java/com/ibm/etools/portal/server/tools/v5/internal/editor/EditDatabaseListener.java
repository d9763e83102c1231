/*
 * Handles the edit database button. It looks up the JDBC provider at the selected row of the
 * page's JDBC driver table and shows it in a JDBCProviderWizard, together with the configuration
 * model's provider resources. On OK it runs an edit command for that row through the page's
 * command manager. If no provider is found, the failure is only logged. The wizard opens even on a
 * read-only page; read-only only stops the change from being applied.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditDatabaseCommand;
import com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo;

import java.util.Vector;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for edit database button
 */
class EditDatabaseListener extends SelectionAdapter
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	EditDatabaseListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent event)
	{		
		if (editorPage.updating)
			return;

		// A negative index means no row is selected, so the click does nothing.
		if (editorPage.selectedJdbcDriverIndex >= 0)
		{
			editorPage.updating = true;
			
			JDBCProvider provider = editorPage.config.getJDBCProvider(1,editorPage.selectedJdbcDriverIndex);
			DatabaseInfo info = new DatabaseInfo(provider);
			if (provider != null)
			{
				Vector providerResources = editorPage.config.getConfigModel().getJDBCProviderResources(1);			
				JDBCProviderWizard wizard = new JDBCProviderWizard(providerResources,info);
				WizardDialog dialog = new WizardDialog(editorPage.getSite().getShell(),wizard);
				dialog.open();
				// Read-only is checked after the dialog, so a read-only page still lets the user
				// view the provider's details.
				if (dialog.getReturnCode() == Window.OK && !editorPage.readOnly)
				{
					EditDatabaseCommand command = new EditDatabaseCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,editorPage.selectedJdbcDriverIndex,wizard.getDatabaseInfo());
					if (editorPage.commandManager != null)
						editorPage.commandManager.executeCommand(command);
				}
			}
			else 
			{
				// The missing entry is only written to the log, and no message is shown to the
				// user.
				Logger.println(2,this,"createNodeArea()","Error: cannot find the data source entry");
			}
						
			// Cleared on every path that set it, including the one where no provider was found.
			editorPage.updating = false;
		}		
	}
}
