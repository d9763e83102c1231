/*
 * Edits the data source at the page's selected server data source index, under the selected JDBC
 * provider. That index counts DataSource entries first, and WAS40DataSource entries begin at
 * dataSourceV4TypeStartServerIndex. The first kind therefore uses the index as it is, and the
 * second shifts it down by that start. Each branch loads the entry, opens the data source wizard
 * prefilled with its info, and runs the matching edit command on OK.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditDataSourceCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditWAS40DataSourceCommand;
import com.ibm.etools.websphere.tools.v5.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v5.model.WAS40DataSourceInfo;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$20
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$20(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    // No selected row (an index below 0) means there is nothing to edit.
    if ((this.editorPage.updating) || (this.editorPage.selectedServerDataSourceIndex < 0)) return;
    this.editorPage.updating = true;
    
    // Any selection that is not a DataSource is handled as a WAS40DataSource in the else branch.
    if ((this.editorPage.selectedServerDataSource instanceof DataSource)) {
      DataSource ds = this.editorPage.config.getDataSource(this.editorPage.selectedServerDataSourceIndex, this.editorPage.selectedServerJDBCProvider);
      
      // Whether CMP uses this data source is stored in the old info that is handed to the wizard.
      boolean dataSourceUsed = this.editorPage.config.getConfigModel().getDataSourceIsUseInCmp(2, ds);
      DataSourceInfo oldDataSourceInfo = new DataSourceInfo(ds, dataSourceUsed);
      DataSourceWizard wizard = new DataSourceWizard(this.editorPage.getDataSourceNames(), this.editorPage.getDataSourceJndiNames(), oldDataSourceInfo, this.editorPage.getJaasAuthenticationAliases(), this.editorPage.isExpressServer, false);
      
      WizardDialog dialog = 
        new WizardDialog(this.editorPage.getSite().getShell(), wizard);
      dialog.open();
      if (dialog.getReturnCode() == 0) {
        EditDataSourceCommand cmd = 
          new EditDataSourceCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, this.editorPage.selectedServerDataSourceIndex, this.editorPage.selectedServerJDBCProvider, wizard
          .getDataSourceInfo());
        
        if (this.editorPage.commandManager != null) {
          this.editorPage.commandManager.executeCommand(cmd);
        }
      }
    } else {
      // Example: with dataSourceV4TypeStartServerIndex 3 and selected index 4, the WAS40 entry at
      // position 1 is fetched, and the same shifted index is given to the edit command.
      WAS40DataSource ds = this.editorPage.config.getWAS40DataSource(this.editorPage.selectedServerDataSourceIndex - this.editorPage.dataSourceV4TypeStartServerIndex, this.editorPage.selectedServerJDBCProvider);
      
      WAS40DataSourceInfo oldDataSourceInfo = new WAS40DataSourceInfo(ds);
      // The WAS40 form of the wizard constructor takes neither the JAAS aliases nor the express
      // flag.
      DataSourceWizard wizard = new DataSourceWizard(this.editorPage.getDataSourceNames(), this.editorPage.getDataSourceJndiNames(), oldDataSourceInfo, false);
      
      WizardDialog dialog = 
        new WizardDialog(this.editorPage.getSite().getShell(), wizard);
      dialog.open();
      if (dialog.getReturnCode() == 0) {
        EditWAS40DataSourceCommand cmd = 
          new EditWAS40DataSourceCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, this.editorPage.selectedServerDataSourceIndex - this.editorPage.dataSourceV4TypeStartServerIndex, this.editorPage.selectedServerJDBCProvider, wizard
          .getWAS40DataSourceInfo());
        
        if (this.editorPage.commandManager != null) {
          this.editorPage.commandManager.executeCommand(cmd);
        }
      }
    }
    this.editorPage.updating = false;
  }
}
