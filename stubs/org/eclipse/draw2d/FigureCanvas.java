// Stand-in for draw2d's FigureCanvas (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class FigureCanvas extends Canvas {
  private final Viewport viewport = new Viewport();

  public FigureCanvas(Composite parent, int style) { super(parent, style); }

  public Viewport getViewport() { return viewport; }
}
