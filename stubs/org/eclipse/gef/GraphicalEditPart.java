// Stand-in for GEF's GraphicalEditPart (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

import org.eclipse.draw2d.IFigure;

public interface GraphicalEditPart extends EditPart {
  IFigure getFigure();
}
