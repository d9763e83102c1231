/*
 * Edits the resource property selected on the page. It looks up the property by the page's
 * selected data source and property index, then opens the property dialog prefilled from it. On
 * confirmation in a writable configuration, it runs an edit command of the kind that matches the
 * data source's model type. If no property exists at that index, it only logs an error, and only
 * when logging is on.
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

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$12
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$12(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    // A negative index means no property row is selected, so there is nothing to edit; returning
    // here also skips setting the updating flag.
    if ((this.editorPage.updating) || (this.editorPage.selectedResourcePropertyIndex < 0)) return;
    this.editorPage.updating = true;
    
    J2EEResourceProperty property = this.editorPage.config.getResourceProperty(this.editorPage.selectedDataSource, this.editorPage.selectedResourcePropertyIndex);
    ResourcePropertyInfo rpInfo = new ResourcePropertyInfo(property);
    if (property != null) {
      ResourcePropertyDialog dialog = new ResourcePropertyDialog(this.editorPage.getEditorSite().getShell(), rpInfo);
      dialog.open();
      // In a read-only configuration the dialog still opens so the property can be viewed, but its
      // result is discarded.
      if ((dialog.getReturnCode() == 0) && (!this.editorPage.readOnly)) {
        ConfigurationCommand cmd = null;
        if ((this.editorPage.selectedDataSource instanceof DataSource)) {
          // The same index used for the lookup is passed on, together with the edited info read
          // back from the dialog.
          cmd = new EditResourcePropertyCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 1, this.editorPage.selectedResourcePropertyIndex, (DataSource)this.editorPage.selectedDataSource, dialog.getResourcePropertyInfo());
        } else if ((this.editorPage.selectedDataSource instanceof WAS40DataSource)) {
          cmd = new EditWAS40ResourcePropertyCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 1, this.editorPage.selectedResourcePropertyIndex, (WAS40DataSource)this.editorPage.selectedDataSource, dialog.getResourcePropertyInfo());
        }
        if (this.editorPage.commandManager != null) {
          this.editorPage.commandManager.executeCommand(cmd);
        }
      }
    } else if (Logger.isLog())
      Logger.println(2, this, 
        "createNodeArea()", "Error: cannot find the resource property entry");
    // This is cleared on every path that got past the early return, including the branch where the
    // property was not found.
    this.editorPage.updating = false;
  }
}
