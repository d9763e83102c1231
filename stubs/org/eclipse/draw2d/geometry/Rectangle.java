// Stand-in for draw2d's Rectangle (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d.geometry;

/**
 * Without an equals override here, rectangles compare by identity, unlike draw2d's Rectangle,
 * which compares x, y, width and height.
 */
public class Rectangle {
  public int x;
  public int y;
  public int width;
  public int height;

  public Rectangle() {}

  public Rectangle(int x, int y, int width, int height) {
    this.x = x; this.y = y; this.width = width; this.height = height;
  }

  public Rectangle(Rectangle r) { this(r.x, r.y, r.width, r.height); }

  public Rectangle getCopy() { return new Rectangle(this); }

  /** The middle of the right side. */
  public Point getRight() { return new Point(right(), y + height / 2); }

  public int right() { return x + width; }

  public int bottom() { return y + height; }

  public boolean isEmpty() { return width <= 0 || height <= 0; }

  public Point getCenter() { return new Point(x + width / 2, y + height / 2); }

  public boolean contains(Point p) { return p.x >= x && p.y >= y && p.x < right() && p.y < bottom(); }

  public Rectangle shrink(int h, int v) {
    x += h; y += v; width -= h + h; height -= v + v;
    return this;
  }

  public Rectangle getIntersection(Rectangle r) {
    int x1 = Math.max(x, r.x), y1 = Math.max(y, r.y);
    int x2 = Math.min(right(), r.right()), y2 = Math.min(bottom(), r.bottom());
    return x2 - x1 < 0 || y2 - y1 < 0 ? new Rectangle() : new Rectangle(x1, y1, x2 - x1, y2 - y1);
  }

  public Rectangle getUnion(Rectangle r) {
    int x1 = Math.min(x, r.x), y1 = Math.min(y, r.y);
    return new Rectangle(x1, y1, Math.max(right(), r.right()) - x1, Math.max(bottom(), r.bottom()) - y1);
  }
}
