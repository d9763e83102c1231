// Stand-in for the page designer's HTMLViewerUtil (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.viewer.utils;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.RangeModel;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.SWT;

public class HTMLViewerUtil {
  /** Scrolls the viewer a page for the page keys, to the top or end for home and end; true if the key was one of these. */
  public static boolean scrollByKey(EditPartViewer viewer, int keyCode) {
    if (!(viewer.getControl() instanceof FigureCanvas)) return false;
    FigureCanvas canvas = (FigureCanvas) viewer.getControl();
    RangeModel v = canvas.getViewport().getVerticalRangeModel();
    int page = canvas.getClientArea().height;
    switch (keyCode) {
      case SWT.PAGE_UP: v.setValue(Math.max(0, v.getValue() - page)); return true;
      case SWT.PAGE_DOWN: v.setValue(v.getValue() + page); return true;
      case SWT.HOME: v.setValue(0); return true;
      default: return false;
    }
  }
}
