// Stand-in for the page designer's HTMLGraphicalViewer (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.w3c.dom.Node;

public interface HTMLGraphicalViewer extends EditPartViewer {
  DocumentEditPart getActiveDocumentEditPart();

  EditPart getActiveEditPartFor(Node node);

  List getEditPartsFor(Node node);

  /** The viewer's object of that type, such as its OptionSet, or null. */
  Object getAdapter(Class type);
}
