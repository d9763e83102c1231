// Stand-in for the page designer's HTMLGraphicalViewerImpl (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts;

import org.eclipse.draw2d.geometry.Rectangle;

public abstract class HTMLGraphicalViewerImpl implements HTMLGraphicalViewer {
  public abstract Rectangle getClientArea();

  public abstract void setActiveDocumentEditPart(DocumentEditPart part);
}
