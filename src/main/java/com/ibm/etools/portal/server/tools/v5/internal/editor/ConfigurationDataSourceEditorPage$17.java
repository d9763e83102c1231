/*
 * Removes the JDBC provider at the page's selected server driver index by running a remove
 * database command, without a confirmation prompt. It then refreshes the stored index from the
 * driver table.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.command.RemoveDatabaseCommand;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$17
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$17(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    if ((this.editorPage.updating) || (this.editorPage.selectedServerJdbcDriverIndex < 0)) return;
    this.editorPage.updating = true;
    
    RemoveDatabaseCommand cmd = 
      new RemoveDatabaseCommand((WPServerConfigurationWorkingCopy)this.editorPage.config, 2, this.editorPage.selectedServerJdbcDriverIndex);
    if (this.editorPage.commandManager != null) {
      this.editorPage.commandManager.executeCommand(cmd);
    }
    // getSelectionIndex gives -1 when the removal leaves no row selected, which makes the driver
    // edit and remove handlers return early.
    this.editorPage.selectedServerJdbcDriverIndex = this.editorPage.jdbcDriverServerTable.getSelectionIndex();
    this.editorPage.updating = false;
  }
}
