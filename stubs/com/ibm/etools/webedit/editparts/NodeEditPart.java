// Stand-in for the page designer's NodeEditPart (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts;

import org.eclipse.gef.GraphicalEditPart;
import org.w3c.dom.Node;

public interface NodeEditPart extends GraphicalEditPart {
  Node getNode();

  void updateVisual(boolean layout, boolean paint, boolean children, boolean parent);
}
