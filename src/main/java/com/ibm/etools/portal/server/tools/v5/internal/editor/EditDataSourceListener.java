/*
 * Handles editing the data source selected in the page's data source table. For a DataSource the
 * selected row index is used as-is, while for a WAS40DataSource the row index minus
 * dataSourceV4TypeStartIndex gives its position among the provider's WAS40 sources. In either case
 * the current entry is read from the configuration and wrapped in its info type. It is then shown
 * in a DataSourceWizard, and on OK it is replaced through an edit command run by the page's
 * command manager.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditDataSourceCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditWAS40DataSourceCommand;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for edit of a data source
 */
class EditDataSourceListener extends SelectionAdapter
{
	/** The editor page */
	private final ConfigurationDataSourceEditorPage editorPage;

	/**
	 * Constructor
	 * @param editorPage the editor page
	 */
	EditDataSourceListener(ConfigurationDataSourceEditorPage editorPage)
	{
		super();
		this.editorPage = editorPage;
	}

	public void widgetSelected(SelectionEvent event)
	{
		if (editorPage.updating)
			return;

		// A negative index means no row is selected, so nothing opens and the updating flag is
		// left untouched.
		if (editorPage.selectedDataSourceIndex >= 0)
		{
			editorPage.updating = true;

			// The branch depends on the type of selectedDataSource, but the entry being edited is
			// fetched again from the configuration by index and the selected JDBC provider.
			if (editorPage.selectedDataSource instanceof DataSource)
			{
				DataSource source = editorPage.config.getDataSource(editorPage.selectedDataSourceIndex,editorPage.selectedJDBCProvider);				
				// The CMP-use setting comes from the config model rather than from the DataSource,
				// and it is carried in the info so the wizard sees it.
				boolean isUseInCmp = editorPage.config.getConfigModel().getDataSourceIsUseInCmp(1,source);
                DataSourceInfo info = new DataSourceInfo(source,isUseInCmp);
				DataSourceWizard wizard = new DataSourceWizard(editorPage.getDataSourceNames(),editorPage.getDataSourceJndiNames(),info,editorPage.getJaasAuthenticationAliases(),editorPage.isExpressServer,false);
				WizardDialog dialog = new WizardDialog(editorPage.getSite().getShell(),wizard);
				dialog.open();
				if (dialog.getReturnCode() == Window.OK)
				{
					EditDataSourceCommand command = new EditDataSourceCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,editorPage.selectedDataSourceIndex,editorPage.selectedJDBCProvider,wizard.getDataSourceInfo());
					if (editorPage.commandManager != null)
						editorPage.commandManager.executeCommand(command);
				}
			}
			else 
			{
				// Example: with dataSourceV4TypeStartIndex 3 and row 5 selected, this reads WAS40
				// data source 2 of the selected provider.
				WAS40DataSource was40Source = editorPage.config.getWAS40DataSource(editorPage.selectedDataSourceIndex-editorPage.dataSourceV4TypeStartIndex,editorPage.selectedJDBCProvider);
				WAS40DataSourceInfo was40Info = new WAS40DataSourceInfo(was40Source);
				// The WAS40 form of the wizard is built without JAAS aliases or the Express-server
				// flag.
				DataSourceWizard wizard = new DataSourceWizard(editorPage.getDataSourceNames(),editorPage.getDataSourceJndiNames(),was40Info,false);
				WizardDialog dialog = new WizardDialog(editorPage.getSite().getShell(),wizard);
				dialog.open();
				if (dialog.getReturnCode() == Window.OK)
				{
					// The same shifted index is passed, so the command replaces the entry that was
					// shown in the wizard.
					EditWAS40DataSourceCommand command = new EditWAS40DataSourceCommand((WPServerConfigurationWorkingCopy)editorPage.config,1,editorPage.selectedDataSourceIndex-editorPage.dataSourceV4TypeStartIndex,editorPage.selectedJDBCProvider,wizard.getWAS40DataSourceInfo());
					if (editorPage.commandManager != null)
						editorPage.commandManager.executeCommand(command);					
				}
			}
			// Reached only inside the selection check, which is where the flag was set.
			editorPage.updating = false;
		}
	}
}
