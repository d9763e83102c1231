package com.ibm.etools.portaledit.internal.dnd;

import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * run returns whether the next drop action should also run. getDragObjectInfo may return null when
 * no drag information is needed.
 */
public interface DropAction {
	/**
	 * Run the drop action.
	 * @param event
	 * @param editingInfo
	 * @return if the drop action need to be continue with the next drop action.
	 */
	public boolean run(DropTargetEvent event, DropEditingInfo editingInfo);
	/**
	 * Get an instance of DragObjectInfo in case this DropAction needs drag object information.
	 * @param event
	 * @return DragObjectInfo
	 */
	public DragObjectInfo getDragObjectInfo(DropTargetEvent event);
}
