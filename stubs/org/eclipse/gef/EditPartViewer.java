// Stand-in for GEF's EditPartViewer (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

import java.util.Map;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Control;

public interface EditPartViewer {
  Control getControl();

  RootEditPart getRootEditPart();

  EditPart getContents();

  Map getEditPartRegistry();

  void reveal(EditPart part);

  void setCursor(Cursor cursor);

  void flush();

  void setContextMenu(MenuManager contextMenu);
}
