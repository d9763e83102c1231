// Stand-in for draw2d's FigureListener (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

public interface FigureListener {
  void figureMoved(IFigure source);
}
