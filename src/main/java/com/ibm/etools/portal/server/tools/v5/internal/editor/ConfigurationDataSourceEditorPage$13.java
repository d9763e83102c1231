/*
 * Removes the resource property selected on the page from the selected data source. It builds a
 * remove command for that data source's model type and runs it through the page's command manager,
 * with no confirmation prompt. It then re-reads the table selection so the page's stored index
 * matches what the table shows afterwards.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigurationCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveResourcePropertyCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveWAS40ResourcePropertyCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$13
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$13(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    // Without a selected row (an index below 0), the handler does nothing.
    if ((this.editorPage.updating) || (this.editorPage.selectedResourcePropertyIndex < 0)) return;
    this.editorPage.updating = true;
    
    ConfigurationCommand cmd = null;
    if ((this.editorPage.selectedDataSource instanceof DataSource)) {
      cmd = new RemoveResourcePropertyCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 1, this.editorPage.selectedResourcePropertyIndex, (DataSource)this.editorPage.selectedDataSource);
    } else if ((this.editorPage.selectedDataSource instanceof WAS40DataSource)) {
      cmd = new RemoveWAS40ResourcePropertyCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 1, this.editorPage.selectedResourcePropertyIndex, (WAS40DataSource)this.editorPage.selectedDataSource);
    }
    if (this.editorPage.commandManager != null) {
      this.editorPage.commandManager.executeCommand(cmd);
    }
    // After a removal the stored index may point past the remaining rows. getSelectionIndex
    // returns -1 when nothing is selected, which makes the edit and remove handlers return early
    // until a row is chosen again.
    this.editorPage.selectedResourcePropertyIndex = this.editorPage.resourcePropertyTable.getSelectionIndex();
    this.editorPage.updating = false;
  }
}
