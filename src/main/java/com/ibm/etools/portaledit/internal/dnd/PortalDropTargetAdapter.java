package com.ibm.etools.portaledit.internal.dnd;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;

import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * Takes the drops on the design pane. While an element of the page is moved, the drag handler shows
 * where it can go and, on the drop, moves it there through the editing domain's command stack. An
 * entry dragged from the palette goes to the palette drop action, which adds the element it names
 * where the drag handler shows.
 */
public class PortalDropTargetAdapter extends DropTargetAdapter {
	private final DragHandler dragHandler;
	private final DropAction paletteDropAction = new PortalPaletteDropAction();

	public PortalDropTargetAdapter(PortalDesigner portalDesigner, DragHandler dragHandler) {
		this.dragHandler = dragHandler;
		dragHandler.setPortalDesigner(portalDesigner);
	}

	public Transfer[] getTransfers() {
		return new Transfer[] { LocalTransfer.getInstance(), TemplateTransfer.getInstance() };
	}

	public void dragEnter(DropTargetEvent event) {
		dragHandler.handleDragEnter();
		dragOver(event);
	}

	public void dragOver(DropTargetEvent event) {
		dragHandler.handleDragOver(event.x, event.y);
		DragObjectInfo info = dragHandler.isLocalMove() ? DragObjectInfo.create(dragHandler.getSource())
				: paletteDropAction.getDragObjectInfo(event);
		if (info != null && dragHandler.canDrop(event.x, event.y, info)) {
			event.detail = dragHandler.isLocalMove() ? DND.DROP_MOVE : DND.DROP_COPY;
		} else {
			event.detail = DND.DROP_NONE;
		}
	}

	public void dragLeave(DropTargetEvent event) {
		dragHandler.handleDragLeave();
	}

	public void drop(DropTargetEvent event) {
		if (event.detail != DND.DROP_NONE) {
			if (dragHandler.isLocalMove()) {
				dragHandler.doDrop();
			} else {
				paletteDropAction.run(event, dragHandler.getDropEditingInfo());
			}
		}
		dragHandler.handleDragLeave();
	}
}
