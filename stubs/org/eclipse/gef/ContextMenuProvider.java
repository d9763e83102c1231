// Stand-in for GEF's ContextMenuProvider (org.eclipse.gef, which no registry serves): only the members the project calls.
package org.eclipse.gef;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

public abstract class ContextMenuProvider extends MenuManager {
  private final EditPartViewer viewer;

  public ContextMenuProvider(EditPartViewer viewer) {
    this.viewer = viewer;
    setRemoveAllWhenShown(true);
    addMenuListener(this::buildContextMenu);
  }

  public EditPartViewer getViewer() { return viewer; }

  public abstract void buildContextMenu(IMenuManager menu);
}
