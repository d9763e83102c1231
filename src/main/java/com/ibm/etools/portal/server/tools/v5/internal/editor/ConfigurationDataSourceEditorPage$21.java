/*
 * Removes the selected server data source from the selected JDBC provider, choosing the remove
 * command by the entry's model type. Afterwards it reloads the stored selection index from the
 * data source table.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.ConfigurationCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveDataSourceCommand;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveWAS40DataSourceCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$21
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$21(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    // A negative index means no data source row is selected, so nothing is removed.
    if ((this.editorPage.updating) || (this.editorPage.selectedServerDataSourceIndex < 0)) return;
    this.editorPage.updating = true;
    
    ConfigurationCommand cmd = null;
    if ((this.editorPage.selectedServerDataSource instanceof DataSource)) {
      cmd = new RemoveDataSourceCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, this.editorPage.selectedServerDataSourceIndex, this.editorPage.selectedServerJDBCProvider);
    } else if ((this.editorPage.selectedServerDataSource instanceof WAS40DataSource)) {
      // WAS40 entries follow the DataSource entries in the page index, so
      // dataSourceV4TypeStartServerIndex is subtracted. For example, with a start of 2, page index
      // 2 removes WAS40 entry 0, while DataSource entries use the page index unchanged.
      cmd = new RemoveWAS40DataSourceCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, this.editorPage.selectedServerDataSourceIndex - this.editorPage.dataSourceV4TypeStartServerIndex, this.editorPage.selectedServerJDBCProvider);
    }
    if (this.editorPage.commandManager != null) {
      this.editorPage.commandManager.executeCommand(cmd);
    }
    // Re-reading the table keeps the stored index in step once the row is gone; a result of -1
    // makes the edit and remove handlers return early.
    this.editorPage.selectedServerDataSourceIndex = this.editorPage.dataSourceServerTable.getSelectionIndex();
    this.editorPage.updating = false;
  }
}
