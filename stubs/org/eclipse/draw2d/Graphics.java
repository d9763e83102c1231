// Stand-in for draw2d's Graphics (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

public abstract class Graphics {
  public static final int LINE_SOLID = 1;
  public static final int LINE_DOT = 3;

  public abstract void pushState();

  public abstract void popState();

  public abstract void setLineWidth(int width);

  public abstract void setLineStyle(int style);

  public abstract void drawLine(int x1, int y1, int x2, int y2);
}
