// Stand-in for GEF's LayerManager (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.IFigure;

public interface LayerManager {
  Object ID = LayerManager.class;

  IFigure getLayer(Object key);
}
