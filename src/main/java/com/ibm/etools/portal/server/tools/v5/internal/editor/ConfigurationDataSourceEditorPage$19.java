/*
 * Adds a data source to the JDBC provider selected on the page. The data source template wizard is
 * seeded with that provider, the existing data source names and JNDI names, the JAAS
 * authentication aliases and the express server flag. On OK, the model kind chosen in the wizard
 * decides which add command is built and run. Both commands also carry the resource property infos
 * collected by the wizard.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddDataSourceTemplateCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddWAS40DataSourceTemplateCommand;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$19
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$19(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    if (this.editorPage.updating) return;
    this.editorPage.updating = true;
    
    DataSourceTemplateWizard wizard = new DataSourceTemplateWizard(this.editorPage.selectedServerJDBCProvider, this.editorPage.getDataSourceNames(), this.editorPage.getDataSourceJndiNames(), this.editorPage.getJaasAuthenticationAliases(), this.editorPage.isExpressServer);
    WizardDialog dialog = 
      new WizardDialog(this.editorPage.getSite().getShell(), wizard);
    dialog.open();
    // 0 is the JFace OK return code; on cancel nothing is added.
    if (dialog.getReturnCode() == 0) {
      // isV5DataSource decides between the DataSource info and the WAS40 info, and only the getter
      // that matches that answer is read from the wizard.
      if (wizard.isV5DataSource()) {
        AddDataSourceTemplateCommand cmd = 
          new AddDataSourceTemplateCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, this.editorPage.selectedServerJDBCProvider, wizard.getDataSourceInfo(), 
          wizard.getResourcePropertyInfos());
        
        if (this.editorPage.commandManager != null) {
          this.editorPage.commandManager.executeCommand(cmd);
        }
      } else {
        AddWAS40DataSourceTemplateCommand cmd = 
          new AddWAS40DataSourceTemplateCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, this.editorPage.selectedServerJDBCProvider, wizard.getWAS40DataSourceInfo(), 
          wizard.getResourcePropertyInfos());
        
        if (this.editorPage.commandManager != null) {
          this.editorPage.commandManager.executeCommand(cmd);
        }
      }
    }
    this.editorPage.updating = false;
  }
}
