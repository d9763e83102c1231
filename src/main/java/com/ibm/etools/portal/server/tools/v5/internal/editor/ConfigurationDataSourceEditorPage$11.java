/*
 * Adds a resource property to the data source currently selected on the page. It opens an empty
 * property dialog and, when the user confirms, builds an add command for that data source's model
 * type and runs it through the page's command manager. The page's updating flag stays set for the
 * whole handler, so selection events raised while the dialog or the command changes the page are
 * ignored.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.AddWAS40ResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigurationCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$11
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$11(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    if (this.editorPage.updating) return;
    this.editorPage.updating = true;
    
    ResourcePropertyDialog dialog = new ResourcePropertyDialog(this.editorPage.getEditorSite().getShell());
    dialog.open();
    // 0 is the JFace OK return code, so a cancelled dialog leaves the configuration untouched.
    if (dialog.getReturnCode() == 0) {
      ConfigurationCommand cmd = null;
      // The two data source model types need different command classes, and the WAS40 type is only
      // checked after the plain DataSource type.
      if ((this.editorPage.selectedDataSource instanceof DataSource)) {
        cmd = new AddResourcePropertyCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 1, (DataSource)this.editorPage.selectedDataSource, dialog.getResourcePropertyInfo());
      } else if ((this.editorPage.selectedDataSource instanceof WAS40DataSource)) {
        cmd = new AddWAS40ResourcePropertyCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 1, (WAS40DataSource)this.editorPage.selectedDataSource, dialog.getResourcePropertyInfo());
      }
      if (this.editorPage.commandManager != null) {
        this.editorPage.commandManager.executeCommand(cmd);
      }
    }
    this.editorPage.updating = false;
  }
}
