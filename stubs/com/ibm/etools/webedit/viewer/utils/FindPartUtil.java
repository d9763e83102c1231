// Stand-in for the page designer's FindPartUtil (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.viewer.utils;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

public class FindPartUtil {
  /** The innermost graphical part under the point, from the given part down; null if none. */
  public static EditPart findEditPartAt(Point point, EditPart part) {
    for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
      EditPart found = findEditPartAt(point, (EditPart) i.next());
      if (found != null) return found;
    }
    return part instanceof GraphicalEditPart && ((GraphicalEditPart) part).getFigure() != null
        && ((GraphicalEditPart) part).getFigure().getBounds().contains(point) ? part : null;
  }
}
