package com.ibm.etools.portaledit.internal.dnd;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;

import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * Takes the drops on the design pane: while an element of the page is moved, the drag handler
 * shows where it can go and, on the drop, moves it there through the editing domain's command stack.
 */
public class PortalDropTargetAdapter extends DropTargetAdapter {
	private final DragHandler dragHandler;

	public PortalDropTargetAdapter(PortalDesigner portalDesigner, DragHandler dragHandler) {
		this.dragHandler = dragHandler;
		dragHandler.setPortalDesigner(portalDesigner);
	}

	public Transfer[] getTransfers() {
		return new Transfer[] { LocalTransfer.getInstance() };
	}

	public void dragEnter(DropTargetEvent event) {
		dragHandler.handleDragEnter();
		dragOver(event);
	}

	public void dragOver(DropTargetEvent event) {
		dragHandler.handleDragOver(event.x, event.y);
		if (dragHandler.isLocalMove()
				&& dragHandler.canDrop(event.x, event.y, DragObjectInfo.create(dragHandler.getSource()))) {
			event.detail = DND.DROP_MOVE;
		} else {
			event.detail = DND.DROP_NONE;
		}
	}

	public void dragLeave(DropTargetEvent event) {
		dragHandler.handleDragLeave();
	}

	public void drop(DropTargetEvent event) {
		if (dragHandler.isLocalMove() && event.detail != DND.DROP_NONE) {
			dragHandler.doDrop();
		}
		dragHandler.handleDragLeave();
	}
}
