// Stand-in for draw2d's Figure (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/** A figure: its bounds in its parent's coordinates, its children, its border. */
public class Figure implements IFigure {
  private final Rectangle bounds = new Rectangle();
  private final List children = new ArrayList();
  private IFigure parent;
  private boolean visible = true;
  private Border border;
  private final List listeners = new ArrayList();

  public Rectangle getBounds() { return bounds; }

  public void setBounds(Rectangle rect) {
    bounds.x = rect.x; bounds.y = rect.y; bounds.width = rect.width; bounds.height = rect.height;
    for (Object l : listeners.toArray()) ((FigureListener) l).figureMoved(this);
  }

  public void addFigureListener(FigureListener listener) { listeners.add(listener); }

  public void removeFigureListener(FigureListener listener) { listeners.remove(listener); }

  public void setVisible(boolean visible) { this.visible = visible; }

  public boolean isVisible() { return visible; }

  public boolean isEnabled() { return true; }

  /**
   * Without a parent this returns null, unlike draw2d, which returns an update manager that does
   * nothing.
   */
  public UpdateManager getUpdateManager() {
    return parent != null ? parent.getUpdateManager() : null;
  }

  /**
   * Leaves the rectangle as it is, unlike draw2d, which shifts it through each parent's
   * coordinates.
   */
  public void translateToAbsolute(Rectangle r) {}

  public void translateToRelative(Point p) {}

  public void add(IFigure figure) {
    children.add(figure);
    if (figure instanceof Figure) ((Figure) figure).parent = this;
  }

  public void remove(IFigure figure) {
    if (children.remove(figure) && figure instanceof Figure) ((Figure) figure).parent = null;
  }

  public List getChildren() { return children; }

  public void setBorder(Border border) { this.border = border; }

  public Border getBorder() { return border; }

  protected void paintFigure(Graphics graphics) {}
}
