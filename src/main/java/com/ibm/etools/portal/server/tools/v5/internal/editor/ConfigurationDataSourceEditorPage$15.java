/*
 * Adds a JDBC provider. It opens the JDBC provider wizard seeded with the providers already in the
 * configuration and, when the wizard finishes with OK, runs an add database command built from the
 * wizard's database info.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddDatabaseCommand;

import java.util.Vector;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$15
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$15(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    // Unlike the edit handlers, this one does not even open the wizard when the configuration is
    // read-only.
    if ((this.editorPage.updating) || (this.editorPage.readOnly)) return;
    this.editorPage.updating = true;
    // The existing providers are fetched with the same scope argument, 2, that the add command
    // receives below.
    Vector oldJDBCProviders = this.editorPage.config.getConfigModel().getJDBCProviderResources(2);
    
    JDBCProviderWizard wizard = new JDBCProviderWizard(oldJDBCProviders);
    WizardDialog dialog = 
      new WizardDialog(this.editorPage.getSite().getShell(), wizard);
    dialog.open();
    if (dialog.getReturnCode() == 0) {
      AddDatabaseCommand cmd = 
        new AddDatabaseCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, wizard
        .getDatabaseInfo());
      if (this.editorPage.commandManager != null) {
        this.editorPage.commandManager.executeCommand(cmd);
      }
    }
    this.editorPage.updating = false;
  }
}
