// Stand-in for draw2d's Point (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d.geometry;

public class Point {
  public int x;
  public int y;

  public Point() {}

  public Point(int x, int y) { this.x = x; this.y = y; }

  public Point(Point p) { this(p.x, p.y); }
}
