// Stand-in for GEF's SelectionTool (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef.tools;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.events.KeyEvent;

/** A viewer's selection tool: it takes the viewer's mouse and key events and hands them to its handlers. */
public class SelectionTool {
  /** The state of the mouse buttons and modifier keys of the last event. */
  public static class Input {
    int modifiers;

    public boolean isShiftKeyDown() { return (modifiers & org.eclipse.swt.SWT.SHIFT) != 0; }
  }

  private final Input input = new Input();
  private EditPartViewer viewer;
  private Object dragTracker;
  private final Point location = new Point();

  public void setViewer(EditPartViewer viewer) { this.viewer = viewer; }

  protected EditPartViewer getCurrentViewer() { return viewer; }

  protected Input getCurrentInput() { return input; }

  protected Object getDragTracker() { return dragTracker; }

  protected void setDragTracker(Object tracker) { dragTracker = tracker; }

  protected Point getLocation() { return new Point(location); }

  public void activate() {}

  public void deactivate() { dragTracker = null; }

  protected boolean handleButtonDown(int button) { return true; }

  protected boolean handleButtonUp(int button) { return true; }

  protected boolean handleDragInProgress() { return true; }

  protected boolean handleMove() { return true; }

  protected boolean handleKeyDown(KeyEvent e) { return false; }
}
