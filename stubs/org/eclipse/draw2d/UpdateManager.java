// Stand-in for draw2d's UpdateManager (org.eclipse.draw2d, which no registry serves): only the members the project calls.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Rectangle;

public abstract class UpdateManager {
  public abstract void performUpdate(Rectangle exposed);
}
