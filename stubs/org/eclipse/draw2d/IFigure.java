// Stand-in for draw2d's IFigure (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public interface IFigure {
  Rectangle getBounds();

  void setBounds(Rectangle rect);

  void setVisible(boolean visible);

  boolean isVisible();

  boolean isEnabled();

  UpdateManager getUpdateManager();

  void translateToAbsolute(Rectangle r);

  void translateToRelative(Point p);

  void add(IFigure figure);

  void remove(IFigure figure);

  void setBorder(Border border);

  void addFigureListener(FigureListener listener);

  void removeFigureListener(FigureListener listener);
}
