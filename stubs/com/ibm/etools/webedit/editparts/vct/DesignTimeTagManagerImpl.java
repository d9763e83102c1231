// Stand-in for the page designer's DesignTimeTagManagerImpl (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts.vct;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;

/** Shows the design-time view of custom tags in a viewer. */
public class DesignTimeTagManagerImpl {
  public DesignTimeTagManagerImpl(HTMLGraphicalViewer viewer) {}
}
