// Stand-in for draw2d's Viewport (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Point;

/** A viewport: the scrolled view of its contents, one range model a direction. */
public class Viewport extends Figure {
  private final RangeModel horizontal = new Model();
  private final RangeModel vertical = new Model();

  private static class Model implements RangeModel {
    private int value;

    public int getValue() { return value; }

    public void setValue(int value) { this.value = value; }
  }

  public RangeModel getHorizontalRangeModel() { return horizontal; }

  public RangeModel getVerticalRangeModel() { return vertical; }

  public Point getViewLocation() { return new Point(horizontal.getValue(), vertical.getValue()); }
}
