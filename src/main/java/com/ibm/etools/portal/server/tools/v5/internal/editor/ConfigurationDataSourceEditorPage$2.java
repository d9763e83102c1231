/*
 * Responds to a selection on the widget it is attached to by calling the page's selectJdbcDriver,
 * holding the page's shared updating flag meanwhile so that events fired during that refresh
 * return early.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConfigurationDataSourceEditorPage$2
  extends SelectionAdapter
{
  private final ConfigurationDataSourceEditorPage editorPage;
  
  ConfigurationDataSourceEditorPage$2(ConfigurationDataSourceEditorPage editorPage) {
    this.editorPage = editorPage;
  }
  
  public void widgetSelected(SelectionEvent event) {
    if (this.editorPage.updating) return;
    this.editorPage.updating = true;
    this.editorPage.selectJdbcDriver();
    this.editorPage.updating = false;
  }
}
