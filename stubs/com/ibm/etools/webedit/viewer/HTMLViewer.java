// Stand-in for the page designer's HTMLViewer (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.viewer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** The page designer's rendering viewer, a host: here a blank canvas that renders nothing. */
public class HTMLViewer {
  private Control control;

  public HTMLViewer(String id) {}

  public void init(Composite parent, DefaultHTMLViewerController controller, boolean visualize) {
    control = new Canvas(parent, SWT.NONE);
  }

  public Control getControl() { return control; }

  public void setFile(String file) {}

  public void dispose() {
    if (control != null) control.dispose();
    control = null;
  }
}
