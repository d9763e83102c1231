/*
 * Supplies a viewer with the JAAS authentication entries from the configuration model of a server
 * configuration working copy, reading the list again on each getElements call.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.editor.j2c.BaseContentProvider;

import java.util.List;

public class JaasEntryContentProvider extends BaseContentProvider {

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
   */
  public Object[] getElements(Object inputElement) {
    // Null input, any other input type and a missing entry list all give an empty array rather
    // than null.
    if( inputElement != null && inputElement instanceof WPServerConfigurationWorkingCopy ){
      List elements = ((WPServerConfigurationWorkingCopy)inputElement).getConfigModel().getJaasAuthEntries();
      if( elements == null ){
        return new Object[0];
      }
      return elements.toArray();
    }

    return new Object[0];
  }

}
