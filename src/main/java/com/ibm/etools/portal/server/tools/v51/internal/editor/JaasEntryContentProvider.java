/*
 * Feeds the JAAS authentication entries of a server configuration working copy to a structured
 * viewer. Any other input, or a configuration whose entry list is null, gives an empty array, so
 * the viewer shows no rows.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.BaseContentProvider;

import java.util.List;

/**
 * A content provider for jaas entry.
 */
public class JaasEntryContentProvider extends BaseContentProvider {
  public JaasEntryContentProvider() {
    super();
  }

  /*
   * @see IStructuredContentProvider#getElements(Object)
   */
  public Object[] getElements(Object inputElement) {
    if (inputElement instanceof WPServerConfigurationWorkingCopy) {
      WPServerConfigurationWorkingCopy  wc = (WPServerConfigurationWorkingCopy )inputElement;
      List res = wc.getConfigModel().getJaasAuthEntries();
      if (res==null) {
        return new Object[0];
      } else {
        return res.toArray();
      }
    } else {
      return new Object[0];
    }
  }
}
