// Stand-in for EMF edit UI's ViewerDragAdapter (org.eclipse.emf.edit.ui, which no registry
// serves): only the members the project calls. A drag from a viewer carries its selection.
package org.eclipse.emf.edit.ui.dnd;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

public class ViewerDragAdapter implements DragSourceListener {
  protected Viewer viewer;
  protected ISelection selection;

  public ViewerDragAdapter(Viewer viewer) { this.viewer = viewer; }

  public void dragStart(DragSourceEvent event) { selection = viewer.getSelection(); }

  public void dragSetData(DragSourceEvent event) {
    if (LocalTransfer.getInstance().isSupportedType(event.dataType)) event.data = selection;
  }

  public void dragFinished(DragSourceEvent event) { selection = null; }
}
