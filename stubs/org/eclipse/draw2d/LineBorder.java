// Stand-in for draw2d's LineBorder (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

import org.eclipse.swt.graphics.Color;

public class LineBorder implements Border {
  private final Color color;
  private final int width;

  public LineBorder(Color color, int width) { this.color = color; this.width = width; }

  public Color getColor() { return color; }

  public int getWidth() { return width; }
}
