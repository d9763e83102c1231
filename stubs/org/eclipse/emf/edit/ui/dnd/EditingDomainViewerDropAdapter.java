// Stand-in for EMF edit UI's EditingDomainViewerDropAdapter (org.eclipse.emf.edit.ui, which no
// registry serves): only the members the project calls. The dragged objects come from the drop
// data's structured selection, the target from the viewer item under the pointer.
package org.eclipse.emf.edit.ui.dnd;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Widget;

public class EditingDomainViewerDropAdapter extends DropTargetAdapter {
  protected EditingDomain domain;
  protected Viewer viewer;
  protected Collection source;
  protected Command command;

  public EditingDomainViewerDropAdapter(EditingDomain domain, Viewer viewer) {
    this.domain = domain;
    this.viewer = viewer;
  }

  public void dragOver(DropTargetEvent event) {
    event.feedback = DND.FEEDBACK_SELECT | DND.FEEDBACK_SCROLL;
  }

  protected Collection extractDragSource(Object object) {
    if (object == null) object = LocalTransfer.getInstance().nativeToJava(null);
    return object instanceof IStructuredSelection ? ((IStructuredSelection) object).toList() : null;
  }

  protected Object extractDropTarget(Widget item) {
    return item == null ? null : item.getData();
  }
}
