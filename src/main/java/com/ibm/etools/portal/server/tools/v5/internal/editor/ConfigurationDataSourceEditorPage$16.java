/*
 * Edits the JDBC provider at the page's selected server driver index. It fetches that provider,
 * then opens the JDBC provider wizard prefilled with its database info, alongside all existing
 * providers. On OK in a writable configuration, it runs an edit database command for that same
 * index. If no provider is found, it logs an error instead.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.EditDatabaseCommand;
import com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo;

import java.util.Vector;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$16
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$16(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    // A negative index means no driver row is selected, so there is nothing to edit.
    if ((this.editorPage.updating) || (this.editorPage.selectedServerJdbcDriverIndex < 0)) return;
    this.editorPage.updating = true;
    
    JDBCProvider jdbc = this.editorPage.config.getJDBCProvider(2, this.editorPage.selectedServerJdbcDriverIndex);
    DatabaseInfo dbInfo = new DatabaseInfo(jdbc);
    // Unlike the resource property edit handler, this one logs the not-found error without first
    // checking Logger.isLog().
    if (jdbc != null) {
      Vector oldJDBCProviders = this.editorPage.config.getConfigModel().getJDBCProviderResources(2);
      
      JDBCProviderWizard wizard = new JDBCProviderWizard(oldJDBCProviders, dbInfo);
      WizardDialog dialog = 
        new WizardDialog(this.editorPage.getSite().getShell(), wizard);
      dialog.open();
      // A read-only configuration still shows the wizard; only the command is skipped.
      if ((dialog.getReturnCode() == 0) && (!this.editorPage.readOnly)) {
        EditDatabaseCommand cmd = 
          new EditDatabaseCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, this.editorPage.selectedServerJdbcDriverIndex, wizard.getDatabaseInfo());
        if (this.editorPage.commandManager != null) {
          this.editorPage.commandManager.executeCommand(cmd);
        }
      }
    } else
      Logger.println(2, this, 
        "createNodeArea()", "Error: cannot find the data source entry");
    this.editorPage.updating = false;
  }
}
