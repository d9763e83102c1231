package com.ibm.etools.portaledit.internal.dnd;

import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;

/**
 * Starts a move of the model element that the design pane's selection tool picked up: the drag
 * carries the element, the drag handler shows where it can go, and the drag state is reset when
 * the drag ends.
 */
public class PortalDragSourceAdapter implements DragSourceListener {
	private final DragHandler dragHandler;

	public PortalDragSourceAdapter(DragHandler dragHandler) {
		this.dragHandler = dragHandler;
	}

	public Transfer[] getTransfers() {
		return new Transfer[] { LocalTransfer.getInstance() };
	}

	public void dragStart(DragSourceEvent event) {
		event.doit = dragHandler.isEnabled() && dragHandler.getSource() != null;
		if (event.doit) {
			dragHandler.setStarted();
		}
	}

	public void dragSetData(DragSourceEvent event) {
		LocalTransfer.getInstance().javaToNative(dragHandler.getSource(), null);
		event.data = dragHandler.getSource();
	}

	public void dragFinished(DragSourceEvent event) {
		dragHandler.resetDrag();
	}
}
